/*
 * Application subclass that, on creation, installs a logging crash handler, keeps itself in a
 * static field and makes an image loader resolving hosts through ApiDns Coil's process-wide
 * default. Push and Bugly setup live in a separate method that onCreate does not call.
 */
package cn.com.jalnenor.neutal

import android.content.Context
import android.util.Log

import cn.jpush.android.api.JPushInterface

import coil.Coil
import coil.ImageLoader
import coil.request.CachePolicy

import com.jalnenor.base.BaseApplication
import com.jalnenor.repository.ApiDns
import com.jalnenor.util.LogHelper

import okhttp3.OkHttpClient

class App : BaseApplication() {
     companion object{
         /**
          * Assigned in onCreate, so reading it before then throws
          * UninitializedPropertyAccessException.
          */
         lateinit var app :App
     }

   override fun onCreate() {
      super.onCreate()
      Thread.setDefaultUncaughtExceptionHandler(GlobalExceptionHandler(applicationContext))
      app=this
      initCoil()
   }


   // Logs uncaught exceptions, then hands them on to the default handler it replaces.
   class GlobalExceptionHandler(private val context: Context) :
      Thread.UncaughtExceptionHandler {
      /**
       * Read when the handler is constructed, before onCreate installs it, so it holds the earlier
       * default and chaining to it cannot call this handler again.
       */
      private val previous = Thread.getDefaultUncaughtExceptionHandler()
      override fun uncaughtException(t: Thread, e: Throwable) {

         LogHelper.d("****************************************************************")
         LogHelper.d("error: " + e.message)
         previous?.uncaughtException(t, e)
      }
   }

   fun initJiGuangBugly(){
      Log.d("goood", "*********************** initJiGuangBugly: ")
      JPushInterface.setDebugMode(true)
      JPushInterface.init(this)
      BuglyHelper.initBugly(this)
   }

   fun initCoil(){
      LogHelper.d( "initCoil")
      var client =OkHttpClient.Builder()
         .dns(ApiDns())
         .build()
      val imageLoader = ImageLoader.Builder(this)
         .diskCachePolicy(CachePolicy.ENABLED)
         .crossfade(true)
         .crossfade(300)
         .okHttpClient { client }
         .build()
      Coil.setImageLoader(imageLoader)
   }


}
