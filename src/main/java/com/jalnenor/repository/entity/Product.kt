/*
 * Immutable product record with id, name, serial, web list and image URL.
 */
package com.jalnenor.repository.entity

data class Product(
    val product_id: Int,
    val product_name: String,
    val serial: String,
    val webs: List<String>,
    val img_url: String
)
