/*
 * Shows the user's devices in a two-column grid, fetching the list from the view model every five
 * seconds while the fragment is resumed and again on pull-to-refresh. The view model's deviceList
 * LiveData decides whether the empty or the populated layout is visible, and it refills dataList,
 * which the adapter was built with. Tapping a device sends that device and the whole list as JSON
 * to a detail activity. The add controls request the camera permission before opening the scanner,
 * and a permanent denial leads to a prompt that opens the permission settings.
 */
package cn.com.jalnenor.module_index.fragment

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import cn.com.jalnenor.module_index.activity.DevHomePageActivity
import cn.com.jalnenor.module_index.activity.ScanActivity
import cn.com.jalnenor.module_index.adapter.DevAdapter
import cn.com.jalnenor.module_index.databinding.FragmentDeviceBinding
import cn.com.jalnenor.module_index.model.DeviceFragmentModel
import cn.com.jalnenor.module_index.onClick

import com.alibaba.android.arouter.launcher.ARouter
import com.jalnenor.base.base.BaseMVFragment
import com.jalnenor.repository.entity.DeviceListItemEntity
import com.jalnenor.util.LogHelper
import com.jalnenor.util.SpUtil
import com.jalnenor.util.toastStr
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.selrivia.widget.TipPopupWithoutCancel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class DeviceFragment : BaseMVFragment<FragmentDeviceBinding, DeviceFragmentModel>() {

    /**
     * Assigned only in onDenied and read by showPop's confirm action, which runs only after a
     * permanent denial has set it.
     */
    lateinit var permissions: MutableList<String>
    /**
     * Passed to the adapter and refilled in place by the deviceList observer, followed by
     * notifyDataSetChanged.
     */
    var dataList: MutableList<DeviceListItemEntity> = arrayListOf()

    /**
     * The polling coroutine: onResume replaces it, and both onPause and onStop cancel it.
     */
    var job: Job? = null

    override fun onPause() {
        super.onPause()
        LogHelper.d("aabbcc onPause")
        job?.cancel()
    }

    override fun onResume() {
        super.onResume()
        LogHelper.d("aabbcc onResume")
        // Poll the device list every 5 seconds while visible
        job = MainScope().launch {
            while (true) {
                viewModel.getDeviceList()
                delay(5000)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        LogHelper.d("aabbcc onStop")
        job?.cancel()
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .init()

        binding.recyclerView.layoutManager = GridLayoutManager(activity, 2)

        LogHelper.d("dataList.size = ${dataList.size}")
        val adapter = DevAdapter(dataList) {
            MainScope().launch(Dispatchers.Default) {
                // A click handled after the fragment detaches is dropped.
                if (!NetworkUtils.isAvailable()) {
                    if (isAdded) toastStr(getString(cn.com.jalnenor.common_res.R.string.network_unavailable))
                } else {
                    // A detached fragment has no activity, so the click ends here.
                    val context: Context = activity ?: return@launch
                    val bundle = Bundle()
                    // The tapped item goes under "dev_info" and the full current list under
                    // "dev_list", both as Gson JSON strings.
                    bundle.putString("dev_info", Gson().toJson(it))
                    bundle.putString("dev_list", Gson().toJson(dataList))
                    val intent = Intent(context, DevHomePageActivity::class.java)
                    intent.putExtras(bundle)
                    if (context is Application) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    context.startActivity(intent)
                }
            }
        }
        binding.recyclerView.adapter = adapter

        binding.pullRefreshLayout.setOnRefreshListener({
            viewModel.getDeviceList()
            // The spinner is cleared straight away rather than when data arrives, and the fetched
            // list reaches the screen later through the deviceList observer.
            binding.pullRefreshLayout.isRefreshing = false
        })

        viewModel.deviceList.observe(this, Observer {
            // update UI
            LogHelper.d("aaa BaseResponse = ${it?.size}")
            // Only a non-null empty list shows the no-device layout. Any other value shows the
            // grid and replaces the list's contents: a 3-item response drops the old items and
            // leaves exactly those three.
            if (it != null && it.size == 0) {
                binding.clNoDevice.visibility = View.VISIBLE
                binding.llGotDevice.visibility = View.GONE
            } else {
                binding.clNoDevice.visibility = View.GONE
                binding.llGotDevice.visibility = View.VISIBLE
                dataList.clear()
                dataList.addAll(it!!)
                adapter.notifyDataSetChanged()
            }
        })

        // Shows the no-device layout but leaves dataList and the adapter as they are.
        viewModel.uiChangeLiveData.tokenEmptyEvent.observe(this, Observer {
            binding.clNoDevice.visibility = View.VISIBLE
            binding.llGotDevice.visibility = View.GONE
        })
    }

    override fun setListener() {
        super.setListener()

        binding.btnAddDevice.onClick {
            //没有登录提示登录
            if (SpUtil.decodeString("token")!!.isBlank()) {
                // A blank saved token opens the login route and finishes the hosting activity, and
                // in that case no permission request is made.
                ARouter.getInstance().build("/app/login").navigation()
                (requireContext() as Activity).finish()
            } else {
                requestCameraPermission()
            }
        }
        // Unlike the button, the icon skips the token check.
        binding.ivAddDevice.setOnClickListener {
            requestCameraPermission()
        }
    }

    fun requestCameraPermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {

                    // The scanner opens only when every requested permission is granted, and
                    // CAMERA is the only one requested.
                    if (!allGranted) {
                        return
                    }
                    activity?.apply {
                        startActivity(Intent(this, ScanActivity::class.java))
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    this@DeviceFragment.permissions = permissions
                    // An ordinary denial does nothing. Only when the system will no longer ask
                    // does the settings prompt appear.
                    if (doNotAskAgain) {
                        showPop()
                    }
                }
            })
    }

    fun showPop() {
        // The popup stays null when no activity is attached.
        var tipPopupWithoutCancel: TipPopupWithoutCancel? = null
        activity?.apply {
            tipPopupWithoutCancel = TipPopupWithoutCancel(
                this,
                getString(cn.com.jalnenor.common_res.R.string.dialog_title),
                getString(cn.com.jalnenor.common_res.R.string.camera_permission_tip)
            ) {
                // Opens the system permission page for the permissions stored in onDenied.
                XXPermissions.startPermissionActivity(this, permissions)
            }
        }

        val popup = XPopup.Builder(activity).apply {
            // Tapping outside closes the popup, and dragging it is disabled.
            dismissOnTouchOutside(true)
            enableDrag(false)
        }.asCustom(tipPopupWithoutCancel)
        popup.show()
    }

}
