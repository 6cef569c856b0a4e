/*
 * Collects app version, country code, IP address and phone details as seven required strings.
 */
package com.jalnenor.repository.entity

data class TrackingInfoEntity(
    val appVersion: String,
    val countryCode: String,
    val ipAddress: String,
    val osVersion: String,
    val phoneModel: String,
    val phoneOs: String,
    val phoneSn: String
)
