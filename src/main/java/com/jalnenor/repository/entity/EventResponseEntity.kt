package com.jalnenor.repository.entity

/**
 * One page of events; pageRecords holds at most pageSize entries.
 */
data class EventResponseEntity(
    val pageNumber: Int, // 当前页码
    val pageSize: Int, // 每页大小
    val totalPage: Int, // 总页数
    val totalRecord: Int, // 总记录数
    val pageRecords: List<EventEntity> // 事件列表，每个元素代表一个事件
)
