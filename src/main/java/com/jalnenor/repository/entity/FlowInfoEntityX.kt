/*
 * Immutable record of flow totals, service period, status and iccid, plus a nested FlowDetail
 * list; only deviceType may be null.
 */
package com.jalnenor.repository.entity

data class FlowInfoEntityX(
    val deviceType: Int?,
    val comboName: String,
    val flowList: List<FlowDetail>,
    val iccid: String,
    val serviceBeginTime: String,
    val serviceEndTime: String,
    val simTotalFlow: String,
    val simUsableFlow: String,
    val simUsedFlow: String,
    val status: String
) {
    /**
     * Each entry keeps its own total and residual flow.
     */
    data class FlowDetail(
        val combo: String,
        val comboName: String,
        val createDate: String,
        val expireDate: String,
        val residualFlow: String,
        val totalFlow: String
    )
}
