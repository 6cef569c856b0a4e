/*
 * Application subclass exposing its own instance statically; reading app before onCreate throws.
 */
package cn.com.jalnenor

import com.jalnenor.base.BaseApplication

class LoginApp : BaseApplication() {

    companion object {
        lateinit var app: LoginApp
    }

    override fun onCreate() {
        super.onCreate()
        app = this
    }
}
