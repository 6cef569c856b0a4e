package com.jalnenor.repository.entity

/**
 * 日期状态响应模型 - 使用 data 类
 */
data class DateStatusResponse(
    val data: Map<String, Boolean>
)
