/*
 * Holds one SIM card's plan name, ICCID, service period, flow figures and status, all as plain
 * string values.
 */
package com.jalnenor.repository.entity

/**
 * Flow figures are strings, so comparing or summing them needs parsing first.
 */
data class FlowInfoEntity(
    val comboName: String,             // 套餐名称
    val iccid: String,                 // ICCID
    val serviceBeginTime: String,      // 服务开始时间
    val serviceEndTime: String,        // 服务结束时间
    val simTotalFlow: String,          // SIM总流量
    val simUsableFlow: String,         // SIM可用流量
    val simUsedFlow: String,           // SIM已用流量
    val status: String                 // 状态
)
