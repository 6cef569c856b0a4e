package com.jalnenor.repository.entity

/**
 * 车牌
 */
data class PlateNumberEntity(
    val carName: String, //车牌
    val deviceSn: String, //设备序列号
)
