package com.jalnenor.repository

import com.jalnenor.repository.api.ApiService

// Function form of apiService (NetworkApiKt.kt). It lives in this file because the getter of
// apiService already has this JVM signature in NetworkApiKt.

fun getApiService(): ApiService = apiService
