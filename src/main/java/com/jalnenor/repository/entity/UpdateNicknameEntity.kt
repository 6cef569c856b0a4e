/*
 * Wraps a single nickname string in an immutable data class, which generates value equality,
 * hashCode and copy.
 */
package com.jalnenor.repository.entity

data class UpdateNicknameEntity(
    val nickname: String
)
