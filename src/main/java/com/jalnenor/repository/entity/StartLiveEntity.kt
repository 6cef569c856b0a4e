/*
 * Bundles deviceSn with channelNo and the integer mediaType and streamType values, none defaulted.
 */
package com.jalnenor.repository.entity

data class StartLiveEntity(
    val deviceSn: String,
    val channelNo: Int,
    val mediaType: Int,
    val streamType: Int,
)
