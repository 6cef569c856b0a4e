package com.jalnenor.repository.api

/**
 * Second Retrofit service (apiService2 in NetworkApiKt.kt), on another base URL. Nothing calls it
 * yet, so it declares no endpoints.
 */
interface ApiService2
