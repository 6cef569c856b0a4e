package com.jalnenor.base.request

/**
 * The server's envelope around every result: code 200 means success and data holds the result;
 * otherwise msg says why.
 */
data class BaseResponse<T>(
    val code: Int,
    val msg: String?,
    val data: T?,
)
