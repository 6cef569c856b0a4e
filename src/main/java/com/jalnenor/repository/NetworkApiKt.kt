/*
 * Exposes two lazily built, thread-safe Retrofit proxies from the shared NetworkApi: ApiService on
 * the configured base URL, and ApiService2 on a fixed host.
 */
@file:JvmName("NetworkApiKt")

package com.jalnenor.repository

import com.jalnenor.repository.api.ApiService
import com.jalnenor.repository.api.ApiService2
import com.jalnenor.repository.api.Config

/**
 * 全局变量方式提供外部访问Api对象
 */

val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, Config.BASE_URL)
}
val apiService2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService2::class.java, "http://www.sogou.com")
}
