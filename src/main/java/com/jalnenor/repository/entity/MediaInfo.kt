/*
 * Immutable description of one media item: channel, type, URLs, size and duration.
 */
package com.jalnenor.repository.entity

data class MediaInfo(
    val channelNo: Int,
    val mediaType: Int,
    val mediaUrl: String,
    val thumbnail: String,
    val fileSize: Int,
    val videoDuration: Int
)
