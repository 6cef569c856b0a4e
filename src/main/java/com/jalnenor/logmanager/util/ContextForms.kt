package com.jalnenor.logmanager.util

import android.content.Context

// Extension forms of isGPSOpen and isFineLocationPermissionGranted (Utils.kt); in that file they
// would have the same JVM signatures.

fun Context.isGPSOpen(): Boolean = isGPSOpen(this)

/**
 * Same result as the plain function; only the call form differs.
 */
fun Context.isFineLocationPermissionGranted(): Boolean = isFineLocationPermissionGranted(this)
