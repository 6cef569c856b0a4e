/*
 * Configures the single OkHttp client and Retrofit builder that the base class uses to build API
 * proxies. setHttpClientBuilder adds a 10 MB disk cache, cookies persisted in SharedPreferences, a
 * header interceptor, a logging interceptor, timeouts and a custom DNS resolver.
 * setRetrofitBuilder adds Gson conversion. The header interceptor is added before the logger, so
 * the logger sees the finished request.
 */
package com.jalnenor.repository

import com.jalnenor.base.BaseApplication
import com.jalnenor.base.http.BaseNetworkApi
import com.jalnenor.util.LogHelper
import com.jalnenor.util.SpUtil
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 网络请求的入口类
 */
class NetworkApi : BaseNetworkApi() {

    companion object {
        /**
         * The SYNCHRONIZED lazy creates exactly one NetworkApi, even when threads touch INSTANCE
         * at the same time.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi() }
    }

    /**
     * Built on first use and reads BaseApplication.instance, so the application object must exist
     * before the client is built; cookies then survive app restarts.
     */
    private val cookieJar by lazy {
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(BaseApplication.instance))
    }

    /**
     * 对OkHttp的builder进行配置，设置缓存、拦截器、超时等
     */
    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        LogHelper.d("setHttpClientBuilder xxx")
        val interceptor = HttpLoggingInterceptor { message -> LogHelper.e(message)
            println("retrofit$message") }
        interceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // The logger runs after MyHeadInterceptor and so sees the stored token; redacting it keeps
        // the token out of logs.
        interceptor.redactHeader("Authorization")
        builder.apply {
            //设置缓存路径
            cache(Cache(File(BaseApplication.instance.cacheDir, "cache"), 10 * 1024 * 1024))
            cookieJar(cookieJar)
            addInterceptor(MyHeadInterceptor())
            addInterceptor(interceptor)
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            dns(ApiDns())
        }
        return builder
    }

    class MyHeadInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val builder = request.newBuilder()
            builder.addHeader("Accept-Language", "cn").build()
            builder.addHeader("App-Key", "DriveCam").build()
            // Authorization is added only when a token is stored, and it is sent as the raw stored
            // string.
            SpUtil.decodeString("token")?.let { builder.addHeader("Authorization", it).build() }
            return chain.proceed(builder.build())
        }
    }

    /**
     * 对Retrofit的builder进行配置，设置Gson转换器
     */
    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        val gson = GsonBuilder()
            .create()
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        return builder
    }
}
