package com.jalnenor.repository.entity

/**
 * Answer to a snapshot request; eventId is then used to fetch the capture result.
 */
data class CaptureResponseEntity(
    val eventId: Int,
)
