package com.jalnenor.base.http

import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.request.BaseResponse
import com.jalnenor.util.SpUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

/** Envelope codes (BaseResponse.code). */
const val SUCCESS = 200
const val TOKEN_EXPIRED = 401
const val LOGIN_ELSEWHERE = 402
const val ACCOUNT_BANNED = 403
const val NO_LOCATION = 2006

/**
 * Runs block on the IO dispatcher in the ViewModel's scope and, back on the main thread, calls
 * success with the envelope's data when its code is 200. Other codes go to the view through
 * uiChangeLiveData: token expired (or, when no token is stored, token empty), logged in on another
 * phone, account banned, the device has no location yet, or a toast with the envelope's message.
 * An exception (from block, or thrown by success) is toasted and passed to error; a
 * SocketTimeoutException also fires timeoutEvent. isShowHud shows the loading dialog for the
 * duration of the call; loadingMessage is taken from the callers that pass it, and no view shows it.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T?) -> Unit,
    isShowHud: Boolean = false,
    loadingMessage: String? = null
): Job = launchRequest(block, { checkResponse(it, success) }, {}, isShowHud)

/**
 * The same as the other form, with an error callback for exceptions.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T?) -> Unit,
    error: (Throwable) -> Unit,
    isShowHud: Boolean = false
): Job = launchRequest(block, { checkResponse(it, success) }, error, isShowHud)

/**
 * Like request, but passes whatever block returns to success without looking at it.
 */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (Throwable) -> Unit = {},
    isShowHud: Boolean = false
): Job = launchRequest(block, success, error, isShowHud)

/**
 * Runs on the main thread after block returns; success may get null data even for code 200.
 */
private fun <T> BaseViewModel.checkResponse(response: BaseResponse<T>, success: (T?) -> Unit) {
    val ui = uiChangeLiveData
    when (response.code) {
        SUCCESS -> success(response.data)
        // An expired token and a missing one come back with the same code; the stored token tells
        // them apart.
        TOKEN_EXPIRED ->
            if (SpUtil.decodeString("token").isNullOrEmpty()) ui.tokenEmptyEvent.postValue(null)
            else ui.tokenExpiredEvent.postValue(null)
        LOGIN_ELSEWHERE -> ui.accLoginInOtherPhoneEvent.postValue(null)
        ACCOUNT_BANNED -> ui.accBanEvent.postValue(null)
        NO_LOCATION -> ui.haveNoLocation.postValue(null)
        else -> ui.toastEvent.postValue(response.msg ?: "")
    }
}

private fun <R> BaseViewModel.launchRequest(
    block: suspend () -> R,
    onResult: (R) -> Unit,
    error: (Throwable) -> Unit,
    isShowHud: Boolean
): Job {
    val ui = uiChangeLiveData
    // Posted before the coroutine starts; postValue delivers it on a later pass of the main loop.
    if (isShowHud) ui.showDialogEvent.postValue(null)
    return viewModelScope.launch {
        try {
            // Only block runs on IO; onResult and error run on the scope's main dispatcher.
            val result = withContext(Dispatchers.IO) { block() }
            // Dismissed before onResult, so a success callback that throws still leaves no dialog
            // open.
            if (isShowHud) ui.dismissDialogEvent.postValue(null)
            onResult(result)
        } catch (e: CancellationException) {
            // Rethrown so a cancelled request is neither toasted nor passed to error.
            throw e
        } catch (e: Throwable) {
            if (isShowHud) ui.dismissDialogEvent.postValue(null)
            if (e is SocketTimeoutException) ui.timeoutEvent.postValue(null)
            // The view's toast drops texts starting with "HTTP", "Unable" or "timeout".
            ui.toastEvent.postValue(e.message ?: "")
            error(e)
        }
    }
}
