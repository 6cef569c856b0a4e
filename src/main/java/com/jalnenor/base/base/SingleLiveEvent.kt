package com.jalnenor.base.base

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * MutableLiveData that hands each value out once: an observer that subscribes again later (for
 * example after a configuration change) does not get the last value replayed. With several
 * observers only the first one is notified.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Set by setValue and cleared by the first delivery; true means a value is still waiting.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer { t ->
            // Cleared by the first delivery, so the value is consumed once.
            if (pending.compareAndSet(true, false)) observer.onChanged(t)
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // postValue ends up here on the main thread too, so both ways of setting mark the value
        // as not yet delivered.
        pending.set(true)
        // super.setValue notifies the observers right away, so the flag must be set before it.
        super.setValue(value)
    }
}
