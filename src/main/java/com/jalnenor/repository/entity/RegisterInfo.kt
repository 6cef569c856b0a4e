/*
 * Groups the five registration strings; every field is required and none has a default.
 */
package com.jalnenor.repository.entity

data class RegisterInfo(
    val account: String,
   val password: String,
   val verificationCode: String,
   val region: String,
   val lan: String
)
