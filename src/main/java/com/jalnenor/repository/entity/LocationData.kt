/*
 * Holds one immutable location record: coordinates, time, address, and integer state and motion
 * readings.
 */
package com.jalnenor.repository.entity

/**
 * All fields are val, so copy() makes changed versions.
 */
data class LocationData(
    val accState: Int,
    val altitude: Int,
    val direction: Int,
    val drivingState: Int,
    val formattedAddress: String,
    val latitude: Double,
    val longitude: Double,
    val mileage: Int,
    val onlineState: Int,
    val positioningState: Int,
    val satelliteCount: Int,
    val signalStrength: Int,
    val speed: Int,
    val time: Long,
)
