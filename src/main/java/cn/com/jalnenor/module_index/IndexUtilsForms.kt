package cn.com.jalnenor.module_index

// Extension form of convertTimestampToDateString (IndexUtils.kt); in that file it would have the
// same JVM signature.

fun Long.convertTimestampToDateString(): String = convertTimestampToDateString(this)
