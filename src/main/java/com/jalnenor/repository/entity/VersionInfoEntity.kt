/*
 * Describes one app version record that Gson fills from JSON, each property read from the key
 * named in its SerializedName annotation.
 */
package com.jalnenor.repository.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson matches on the annotated keys, so renaming a property keeps parsing intact, but changing a
 * key string breaks it; versionNumber is the only numeric field, and the times stay as unparsed
 * strings.
 */
data class VersionInfoEntity(
    @SerializedName("appId") val appId: String,
    @SerializedName("appKey") val appKey: String,
    @SerializedName("appLogo") val appLogo: String,
    @SerializedName("appName") val appName: String,
    @SerializedName("appStoreUrl") val appStoreUrl: String,
    @SerializedName("appleAppStoreUrl") val appleAppStoreUrl: String,
    @SerializedName("applicationId") val applicationId: String,
    @SerializedName("bundleId") val bundleId: String,
    @SerializedName("createTime") val createTime: String,
    @SerializedName("googleAppStoreUrl") val googleAppStoreUrl: String,
    @SerializedName("remark") val remark: String,
    @SerializedName("updateTime") val updateTime: String,
    @SerializedName("versionName") val versionName: String,
    @SerializedName("versionNumber") val versionNumber: Int
)
