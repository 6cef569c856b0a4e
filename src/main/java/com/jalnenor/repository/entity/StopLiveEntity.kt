/*
 * Bundles deviceSn with channelNo and the integer type and useTraffic values, all required.
 */
package com.jalnenor.repository.entity

data class StopLiveEntity(
    val deviceSn: String,
    val channelNo: Int,
    val type: Int,
    val useTraffic:Int
)
