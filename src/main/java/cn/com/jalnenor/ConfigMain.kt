/*
 * Holds a compile-time string constant, BUGLY_APP_ID, readable without an instance.
 */
package cn.com.jalnenor

class ConfigMain {
    companion object {
        const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"
    }
}
