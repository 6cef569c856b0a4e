/*
 * Sets up app-wide services at process start. attachBaseContext hands the app to DefenseCrash and
 * installs a handler that logs every uncaught exception it reports. onCreate then stores the
 * instance and initialises LogHelper, ARouter and MMKV.
 */
package com.jalnenor.base

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.android.tony.defenselib.DefenseCrash
import com.jalnenor.util.LogHelper
import com.tencent.mmkv.MMKV

abstract class BaseApplication : Application() {

    companion object {
        /**
         * Renaming the property getter keeps it from clashing on the JVM with the explicit
         * getInstance function below.
         */
        @get:JvmName("instanceProperty")
        lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = instance
    }

    override fun onCreate() {
        super.onCreate()
        // This must be assigned before anything reads instance, such as getMetaData; reading the
        // lateinit property earlier throws UninitializedPropertyAccessException.
        instance = this
        LogHelper.init(instance)
        ARouter.init(instance)
        MMKV.initialize(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        DefenseCrash.initialize(this)
        // 拦截未捕获异常并记录日志
        DefenseCrash.install { thread, throwable, isSafeMode, isCrashInChoreographer ->
            LogHelper.e(
                "Exceptionhandlerthread:${thread.name} exception:${throwable.stackTraceToString()} isCrashInChoreographer:$isCrashInChoreographer isSafeMode:$isSafeMode"
            )
        }
    }
}
