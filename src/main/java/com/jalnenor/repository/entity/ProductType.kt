/*
 * Holds a product type name and a mutable selection flag that starts false.
 */
package com.jalnenor.repository.entity

data class ProductType(
    val name: String,
    var isSelect: Boolean = false,
)
