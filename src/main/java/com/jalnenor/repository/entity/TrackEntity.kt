/*
 * Holds one track point: position, altitude, speed, direction, mileage, address, signal and state
 * readings, and a Long time.
 */
package com.jalnenor.repository.entity

data class TrackEntity(
    val accState: Int,
    val altitude: Int,
    val direction: Float,

    val drivingState: Int,
    val formattedAddress: String,
    val latitude:Double,
    val longitude:Double,
    val mileage: Double,
    val positioningState: Int,
    val satelliteCount: Int,
    val signalStrength: Int,
    val speed: Float,
    val time: Long
)
