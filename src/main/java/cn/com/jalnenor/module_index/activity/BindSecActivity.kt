/*
 * Second bind step: shows the serial number and device type passed in the extras, takes a licence
 * plate number and asks the model to bind the device to it. The Bind button is enabled only while
 * the plate field holds non-blank text, and its click sends the serial together with the typed
 * plate. When bindRes emits, the page routes to /main/activity and then asks ActivityManager to
 * finish all activities.
 */
package cn.com.jalnenor.module_index.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.BIND_SEC_ACTIVITY
import android.text.Editable
import android.text.TextWatcher
import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_index.databinding.ActivityBindSecBinding
import cn.com.jalnenor.module_index.model.BindSecModel
import com.alibaba.android.arouter.launcher.ARouter
import com.jalnenor.base.base.ActivityManager
import com.jalnenor.base.base.BaseMVActivity
import com.jalnenor.util.toastStr

/**
 * 绑定第二步的界面
 */
@Route(path = BIND_SEC_ACTIVITY)
class BindSecActivity : BaseMVActivity<ActivityBindSecBinding, BindSecModel>() {

    var deviceSn: String? = ""
    var devType: String? = ""

    override fun initView() {
        super.initView()
        pageHead.setTitleText(getString(R.string.dev_bind_info))

        // Keys written by BindManualActivity; a missing key leaves the matching field null.
        deviceSn = intent.extras?.getString("deviceSn")
        devType = intent.extras?.getString("devType")
        binding.tvDevSn.text = "SN:$deviceSn"
        binding.tvDevType.text = devType

        // Any emitted value is taken as the end of binding; the value itself is not read.
        viewModel.bindRes.observe(this) {
            ARouter.getInstance().build("/main/activity").navigation()
            ActivityManager.getInstance().finishAllActivity()
        }

        binding.btnBind.isEnabled = false

        binding.etCarNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!binding.etCarNo.text.toString().isBlank()) {
                    binding.btnBind.setBgColor(getColor(R.color.main_red))
                    binding.btnBind.isEnabled = true
                } else {
                    binding.btnBind.setBgColor(getColor(R.color.main_gray))
                    binding.btnBind.isEnabled = false
                }
            }

        })

    }

    override fun setListener() {
        super.setListener()

        binding.btnBind.setOnClickListener {
            val carNo = binding.etCarNo.text.toString()
            // isEmpty is looser than the isBlank check in the watcher, so this only catches a
            // click on an empty field.
            if (carNo.isEmpty()) {
                toastStr(this, getString(R.string.pls_input_lpn))
                return@setOnClickListener
            }
            // A missing serial is replaced by an empty string so the non-null call below can be
            // made.
            if (deviceSn == null) {
                deviceSn = ""
            }
            viewModel.bindDevice(deviceSn!!, carNo)
        }
    }
}
