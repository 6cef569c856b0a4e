package com.jalnenor.base.base

/**
 * A message a ViewModel sends to its view through uiChangeLiveData.uiMessageEvent; the view reads
 * it in handleEvent.
 */
data class UIMessage(val code: Int, val msg: String? = null, val obj: Any? = null)
