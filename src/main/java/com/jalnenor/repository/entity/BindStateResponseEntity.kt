package com.jalnenor.repository.entity

/**
 * Bind state of a scanned or typed device: bindState 0 not bound yet, 1 already bound, 2 unknown
 * product; deviceModel may be missing.
 */
data class BindStateResponseEntity(
    val bindState: Int,
    val deviceModel: String?,
)
