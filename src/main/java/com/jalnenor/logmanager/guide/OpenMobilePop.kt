/*
 * A popup whose confirm button depends on whether mobile data is on: with data on it leads to
 * MobileDataAty, with data off to LogActivity. setNextButtonText is a separate public call that
 * sets the matching label, and the click handler checks the state again on its own. The dismiss
 * button only closes the window.
 */
package com.jalnenor.logmanager.guide

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.jalnenor.logmanager.LogActivity
import com.jalnenor.logmanager.R
import com.jalnenor.logmanager.databinding.LayoutMobilePopBinding
import com.jalnenor.logmanager.util.BasePopWindow
import com.jalnenor.logmanager.util.SimpleConfig
import com.jalnenor.logmanager.util.isMobileDataEnabled

class OpenMobilePop(context: Context) : BasePopWindow<LayoutMobilePopBinding>(context) {
    override fun inflateBinding(layoutInflater: LayoutInflater): LayoutMobilePopBinding {
        return LayoutMobilePopBinding.inflate(layoutInflater)
    }

    override fun initViews() {

        // 退出键
        binding.tvConnectErrorDis.setOnClickListener {
            dismiss()
        }
        binding.tvConnectErrorNext.setOnClickListener {
            // The window is closed before the launch; as in ConnectErrorPop, NEW_TASK is added
            // only when the context is an Application.
            dismiss()
            // The target is chosen at click time, so it follows the current network state even if
            // setNextButtonText ran earlier with a different state.
            if (isMobileDataEnabled(context)) {
                context.startActivity(
                    Intent(
                        context,
                        MobileDataAty::class.java
                    ).apply {
                        if (context is Application) {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    })
            } else {
                context.startActivity(
                    Intent(
                        context,
                        LogActivity::class.java
                    ).apply {
                        if (context is Application) {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    })
            }

        }
    }
    fun setNextButtonText(){
        // With data off, it also stores open_link_num as 1 through SimpleConfig before showing the
        // feedback label; with data on, nothing is stored.
        if (isMobileDataEnabled(context)) {
            binding.tvConnectErrorNext.text = context.getString(R.string.go_setting)
        } else {
            SimpleConfig.setParam(context, "open_link_num", 1)
            binding.tvConnectErrorNext.text = context.getString(R.string.feedback_problem)
        }
    }

}
