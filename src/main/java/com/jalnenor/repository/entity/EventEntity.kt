package com.jalnenor.repository.entity

/**
 * Event record with per-field notes; readState is the only var, so it can be changed in place, and
 * since data class equality covers it, two copies of one event compare unequal once only one is
 * marked read.
 */
data class EventEntity(
    val id: Int, // 事件的唯一标识
    val deviceSn: String, // 设备的序列号
    val carName: String, // 车辆或设备的名称
    val eventTime: String, // 事件发生的时间
    val eventType: Int, // 事件的类型
    val alarmType: Int, // 报警的类型
    val alarmInfo: String, // 报警的详细信息
    val longitude: Double, // 事件发生时的经度
    val latitude: Double, // 事件发生时的纬度
    val gpsTime: String, // GPS时间
    val speed: Double, // 事件发生时的车辆速度
    val direction: Int, // 事件发生时的车辆方向
    var readState: Int, // 事件的阅读状态
    val formattedAddress: String, // 格式化的地址信息
    val mediaInfo: List<MediaInfo>// 事件关联的媒体信息列表
)
