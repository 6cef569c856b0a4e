/*
 * A test screen with two buttons: one opens LogActivity, the other shows a ConnectErrorPop
 * anchored to the bottom of the root view. initView calls LocationUtils.getAddress once with this
 * activity, and no result from it is used here.
 */
package com.jalnenor.logmanager

import android.app.Application
import android.content.Context
import android.content.Intent
import com.jalnenor.logmanager.databinding.ActivityTestBinding
import com.jalnenor.logmanager.guide.ConnectErrorPop
import com.jalnenor.logmanager.util.LocationUtils

class TestActivity : BaseMVActivity<ActivityTestBinding>(ActivityTestBinding::inflate) {

    var errorPop: ConnectErrorPop? = null
    override fun initExtra() {

    }

    override fun initView() {
        LocationUtils.getAddress(this)
    }

    override fun setListener() {
        binding.btnLog.setOnClickListener {
            val context: Context = this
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
        binding.btnGuide.setOnClickListener {
            // The window is built on the first tap and kept in errorPop, so later taps show the
            // same instance again.
            if (errorPop == null) {
                errorPop = ConnectErrorPop(this)
            }
            // 显示在 root 底部
            errorPop?.showAtBottom(binding.root)

        }
    }

}
