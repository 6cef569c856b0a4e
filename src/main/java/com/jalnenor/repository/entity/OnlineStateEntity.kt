/*
 * Pairs a device serial number with its integer online status value.
 */
package com.jalnenor.repository.entity

data class OnlineStateEntity(
    val deviceSn: String,
    val status: Int
)
