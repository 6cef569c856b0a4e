/*
 * A bottom popup with two choices: just close, or close and go on to PowerGuideAty. The binding
 * comes from inflateBinding and the click handlers are attached in initViews, both hooks of
 * BasePopWindow; initViews also calls LocationUtils.getAddress with the popup's context.
 */
package com.jalnenor.logmanager.guide

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.jalnenor.logmanager.databinding.LayoutConnectErrorBinding
import com.jalnenor.logmanager.util.BasePopWindow
import com.jalnenor.logmanager.util.LocationUtils

class ConnectErrorPop(context: Context) : BasePopWindow<LayoutConnectErrorBinding>(context) {
    override fun inflateBinding(layoutInflater: LayoutInflater): LayoutConnectErrorBinding {
        return LayoutConnectErrorBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        LocationUtils.getAddress(context)
        // 退出键
        binding.tvConnectErrorDis.setOnClickListener {
            dismiss()
        }
        binding.tvConnectErrorNext.setOnClickListener {
            // The window is closed before the launch; NEW_TASK is added only for an Application
            // context, because starting an activity from outside an activity needs a new task.
            dismiss()
            context.startActivity(
                Intent(
                    context,
                    PowerGuideAty::class.java
                ).apply {
                    if (context is Application) {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                })
        }
    }
}
