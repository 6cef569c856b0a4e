package com.jalnenor.base.http

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.ConcurrentHashMap

/**
 * Retrofit factory. A subclass configures the OkHttp client and Retrofit through the two hooks;
 * getApi builds each service once per interface and base URL, all on one shared client.
 */
open class BaseNetworkApi {

    /**
     * The key is interface name plus base URL, so one interface used with two base URLs gets two
     * services.
     */
    private val services = ConcurrentHashMap<String, Any>()

    /**
     * Built on the first getApi call, after construction, so a subclass's setHttpClientBuilder
     * sees its own fields set.
     */
    private val okHttpClient: OkHttpClient by lazy {
        setHttpClientBuilder(OkHttpClient.Builder()).build()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {
        // Two threads may both build a service for a new key; getOrPut keeps only one of them in
        // the map.
        return services.getOrPut(serviceClass.name + "@" + baseUrl) {
            setRetrofitBuilder(Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient))
                .build()
                .create(serviceClass) as Any
        } as T
    }

    /**
     * Configures the client (interceptors, timeouts, cache ...); called once.
     */
    open fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder

    /**
     * Configures Retrofit (converters ...); called for each new service.
     */
    open fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder = builder
}
