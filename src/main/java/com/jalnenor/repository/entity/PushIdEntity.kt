/*
 * Wraps a single registrationId string as a data class.
 */
package com.jalnenor.repository.entity

data class PushIdEntity(
    val registrationId:String
)
