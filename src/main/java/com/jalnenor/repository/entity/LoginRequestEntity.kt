/*
 * Immutable login request payload carrying account, password and registration ID.
 */
package com.jalnenor.repository.entity

data class LoginRequestEntity(
    val account: String,   // 账号
    val password: String,  // 密码
    val registrationId: String, // 设备注册ID
)
