/*
 * Holds a user record as thirteen mutable, non-null String properties, so any field can be
 * reassigned in place; the generated toString prints every field, including password.
 */
package com.jalnenor.repository.entity

data class User(
    var appId: String,
    var account: String,
    var password: String,
    var headImage: String,
    var nickname: String,
    var birthday: String,
    var receiptDate: String,
    var appleId: String,
    var facebookId: String,
    var lastLogin: String,
    var createTime: String,
    var updateTime: String,
    var registrationId: String
)
