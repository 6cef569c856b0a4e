/*
 * Declares two overloads that return a PageHead, one of which also takes a click listener.
 */
package com.jalnenor.base.title

interface IPageHead {

    fun getPageHead( listener: PageHead.OnPageHeadClickListener): PageHead
    fun getPageHead(): PageHead
}
