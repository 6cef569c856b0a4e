/*
 * Exposes two app-wide string LiveData channels, each created lazily on first access and shared by
 * every caller.
 */
package com.jalnenor.base.base

import androidx.lifecycle.MutableLiveData

/**
 * 全局共享的广播数据及跳转详情数据
 * @see MutableLiveData
 */
class BroadcastUtils {
    companion object {
        /**
         * Default lazy is synchronized, so concurrent first reads share one instance; late
         * observers receive the last value set.
         */
        val BroadcastLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
        val JumpToDetailLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    }
}
