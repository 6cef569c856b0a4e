/*
 * Holds one device entry parsed by Gson, with each annotated property bound to the JSON key named
 * in its @SerializedName.
 */
package com.jalnenor.repository.entity

import com.google.gson.annotations.SerializedName

data class DeviceListItemEntity(
    @SerializedName("deviceModel") val deviceModel: String,
    @SerializedName("deviceName") val deviceName: String,
    @SerializedName("deviceSn") val deviceSn: String,
    @SerializedName("deviceType") val deviceType: Int,
    @SerializedName("deviceWifi") val deviceWifi: String,
    @SerializedName("firmwareVersion") val firmwareVersion: String,
    @SerializedName("firstUseTime") val firstUseTime: String,
    @SerializedName("id") val id: Int,
    @SerializedName("lastUseTime") val lastUseTime: String,
    @SerializedName("carName") val carName: String,
    @SerializedName("status") var status: Int,
    @SerializedName("terminalPhone") val terminalPhone: String,
    @SerializedName("imei") val imei: String,
    @SerializedName("iccid") val iccid: String,
    @SerializedName("bindTime") val bindTime: String,

    var isSelect:Boolean =false
)
