/*
 * Wraps a single deviceSn string in an immutable data class, which generates value equality,
 * hashCode and copy.
 */
package com.jalnenor.repository.entity

data class UnbindDevEntity(
    val deviceSn: String
)
