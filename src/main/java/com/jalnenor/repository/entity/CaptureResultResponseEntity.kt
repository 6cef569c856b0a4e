package com.jalnenor.repository.entity

/**
 * 抓拍结果响应实体
 */
data class CaptureResultResponseEntity(
    val alarmInfo: String,
    val alarmType: Int,
    val channelNo: Int,
    val deviceSn: String,
    val direction: Int,
    val eventTime: String,
    val eventType: Int,
    val fileSize: Int,
    val gpsTime: String,
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val mediaResult: Int,
    val mediaType: Int,
    val mediaUrl: String,
    val carName: String,
    val speed: Int,
    val thumbnail: String,
    val videoDuration: Int,
)
