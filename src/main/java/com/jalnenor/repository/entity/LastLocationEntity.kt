/*
 * Holds one position snapshot with coordinates, motion, state codes and signal data; time is a
 * Long and only formattedAddress may be null.
 */
package com.jalnenor.repository.entity

data class LastLocationEntity(
    val accState: Int,
    val positioningState: Int,
    val drivingState: Int,
    val latitude: Double,
    val longitude: Double,
    val altitude: Int,
    val speed: Double,
    val direction: Int,
    val time: Long,
    val mileage: Double,
    val signalStrength: Int,
    val satelliteCount: Int,
    val formattedAddress: String?,
    val onlineState: Int
)
