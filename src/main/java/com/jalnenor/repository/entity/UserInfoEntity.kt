package com.jalnenor.repository.entity

/**
 * 获取用户信息
 * @param account String
 * @param birthday String
 * @param headImage String?
 * @param lastLogin String
 * @param nickname String
 * @param receiptDate String
 * @param registrationId String
 */
data class UserInfoEntity(
    val account: String,
    val birthday: String,
    val headImage: String?,
    val lastLogin: String,
    val nickname: String,
    val receiptDate: String,
    val registrationId: String
)
