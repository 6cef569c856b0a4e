package com.jalnenor.base.base

import android.content.pm.PackageManager

/**
 * 视图基础接口
 * initParam 初始化参数
 * initView 初始化ui控件
 * initData 初始化数据
 * setListener 设置监听事件
 * initViewObservable 设置ViewModel监听
 */
interface IBaseView {
    fun initParam()
    /**
     * Java callers must handle NameNotFoundException here and in initData; Kotlin does not enforce
     * it.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun initView()
    fun setListener()
    @Throws(PackageManager.NameNotFoundException::class)
    fun initData()
    fun initViewObservable()
}
