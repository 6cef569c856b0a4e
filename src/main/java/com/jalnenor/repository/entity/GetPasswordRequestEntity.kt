/*
 * Bundles account, verification code and new password; all three are non-null.
 */
package com.jalnenor.repository.entity

data class GetPasswordRequestEntity(
    val account: String,
    val newPassword: String,
    val verificationCode: String
)
