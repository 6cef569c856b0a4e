package com.jalnenor.base.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Base of the MVVM ViewModels. It carries the UI event bus that request() fires and the views
 * (BaseMVActivity, BaseMVFragment) observe, and the coroutine scope the requests run in.
 */
open class BaseViewModel : ViewModel() {

    /**
     * One set per ViewModel; the view observes these events, and each event reaches only its first
     * observer.
     */
    val uiChangeLiveData = UIChangeLiveData()

    /**
     * Scope of this ViewModel's requests, on the main thread and cancelled in onCleared; it plays
     * the role of androidx viewModelScope, whose ktx artifact this project does not use.
     */
    val viewModelScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Called by the view from initViewObservable with itself as owner; a subclass observes its own
     * LiveData here. The base has nothing to observe.
     */
    open fun observeLiveData(owner: LifecycleOwner) {}

    override fun onCleared() {
        super.onCleared()
        // Cancels every request still running, so their callbacks do not run after the ViewModel
        // is cleared.
        viewModelScope.cancel()
    }

    /**
     * Events from a ViewModel to its view. Each is delivered once; the ones whose value the views
     * ignore carry null.
     */
    class UIChangeLiveData {
        /** Show the loading dialog. */
        val showDialogEvent = SingleLiveEvent<Void>()
        /**
         * Hide the loading dialog; posted at each end, success or failure, of a call that showed
         * it.
         */
        val dismissDialogEvent = SingleLiveEvent<Void>()
        /** Text to toast; an empty text is not shown. */
        val toastEvent = SingleLiveEvent<String>()
        val uiMessageEvent = SingleLiveEvent<UIMessage>()
        /** The server rejected the stored token. */
        val tokenExpiredEvent = SingleLiveEvent<Void>()
        /** The account was logged in on another phone. */
        val accLoginInOtherPhoneEvent = SingleLiveEvent<Void>()
        /** The account is banned. */
        val accBanEvent = SingleLiveEvent<Void>()
        /** Close the page. */
        val finishEvent = SingleLiveEvent<Void>()
        /** A call needed a token but none is stored (signed out). */
        val tokenEmptyEvent = SingleLiveEvent<Void>()
        /** The device has no location yet. */
        val haveNoLocation = SingleLiveEvent<Void>()
        /** A request timed out. */
        val timeoutEvent = SingleLiveEvent<Void>()
    }
}
