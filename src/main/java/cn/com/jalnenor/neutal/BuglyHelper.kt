/*
 * Starts the Bugly SDK with a fixed app id and false flag.
 */
package cn.com.jalnenor.neutal

import android.content.Context

import com.tencent.bugly.Bugly

object BuglyHelper {
    fun initBugly(context: Context) {
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false)
    }
}
