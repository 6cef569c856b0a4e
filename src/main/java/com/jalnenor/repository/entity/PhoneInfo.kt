/*
 * Immutable holder of city, province and sp strings, all non-null.
 */
package com.jalnenor.repository.entity

data class PhoneInfo(
    val city: String,
    val province: String,
    val sp: String
)
