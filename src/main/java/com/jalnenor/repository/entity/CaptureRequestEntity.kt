package com.jalnenor.repository.entity

/**
 * Body of the snapshot request (monitoring/snap).
 */
data class CaptureRequestEntity(
    val channelNo: Int,
    val deviceSn: String,
    val mediaType: Int,
)
