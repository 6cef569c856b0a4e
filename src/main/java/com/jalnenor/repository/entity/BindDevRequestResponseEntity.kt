package com.jalnenor.repository.entity

/**
 * Body of the bind-device request: the device serial number and the plate number given to it.
 */
data class BindDevRequestResponseEntity(
    val deviceSn: String,
    val carName: String,
)
