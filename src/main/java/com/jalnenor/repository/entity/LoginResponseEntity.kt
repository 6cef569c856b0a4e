package com.jalnenor.repository.entity

/**
 * 登录返回实体类
 */
data class LoginResponseEntity(
    var user: User?,
    var token: String?

)
