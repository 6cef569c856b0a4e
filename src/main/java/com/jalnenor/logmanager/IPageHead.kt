/*
 * Declares two PageHead getters that take the Activity, one of which also takes a click listener.
 */
package com.jalnenor.logmanager

import android.app.Activity

interface IPageHead {

    fun getPageHead(activity: Activity, listener: PageHead.OnPageHeadClickListener): PageHead
    fun getPageHead(activity: Activity): PageHead
}
