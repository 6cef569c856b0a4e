/*
 * Lists the user's devices in a two-column grid and opens a device's detail screen on tap, passing
 * the device as JSON along with whether it is the only one listed. The list is fetched again on
 * every resume as well as in initView. The deviceList observer replaces dataList's contents in
 * place, so the adapter, which holds that same list, picks up the change after
 * notifyDataSetChanged. Adding a device first asks for camera permission and opens the scan screen
 * only when the permission is fully granted, while a permanent denial shows a popup that leads to
 * the system permission page for the denied permissions.
 */
package cn.com.jalnenor.module_index.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.DEV_MANAGE_ACTIVITY
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.jalnenor.module_index.adapter.DevManageAdapter
import cn.com.jalnenor.module_index.databinding.ActivityDevManageBinding
import cn.com.jalnenor.module_index.model.DeviceFragmentModel
import com.jalnenor.base.base.BaseMVActivity
import com.jalnenor.repository.entity.DeviceListItemEntity
import com.jalnenor.util.LogHelper
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.selrivia.widget.TipPopupWithoutCancel

@Route(path = DEV_MANAGE_ACTIVITY)
class DevManageActivity : BaseMVActivity<ActivityDevManageBinding, DeviceFragmentModel>() {

    /**
     * Set by onDenied and read by showPop, so it holds the permissions from the most recent
     * denial.
     */
    lateinit var permissions: List<String>
    var dataList = mutableListOf<DeviceListItemEntity>()

    override fun onResume() {
        super.onResume()
        viewModel.getDeviceList()
    }
    override fun initView() {
        super.initView()

        pageHead.setTitleText(getString(cn.com.jalnenor.common_res.R.string.dev_manage))
        viewModel.getDeviceList()

        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        LogHelper.d("dataList.size = ${dataList.size}")
        val adapter = DevManageAdapter(dataList){
            LogHelper.d("xxxdataList.size${dataList.size}")
            val context: Context = this
            val intent = Intent(context, DevInfoActivity::class.java)
            intent.putExtras(
                Bundle().apply {
                    putString("dev_info",Gson().toJson(it))
                    // Worked out at tap time from the current list, so with exactly one device the
                    // detail screen goes back to the main route after unbinding.
                    putBoolean("isSingle",dataList.size == 1)
                }
            )
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
        binding.recyclerView.adapter = adapter

        viewModel.deviceList.observe(this) {response ->
            LogHelper.d("aaa BaseResponse = ${response?.size}")
            dataList.clear()
            // Clearing and refilling, rather than assigning a new list, keeps the same list object
            // that the adapter was built with.
            dataList.addAll(response!!)
            adapter.notifyDataSetChanged()
        }


    }

    override fun setListener() {
        super.setListener()
        binding.btnAddDevice.setOnClickListener {
            requestCameraPermission()
        }

    }

    fun requestCameraPermission() {
        XXPermissions.with(this)
            .permission("android.permission.CAMERA")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // A partial grant, where not every requested permission was given, does
                    // nothing.
                    if (!all){
                        return;
                    }
                    val context: Context = this@DevManageActivity
                    val intent = Intent(context, ScanActivity::class.java)
                    if (context is Application) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    context.startActivity(intent)

                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    this@DevManageActivity.permissions = permissions
                    // Only a permanent refusal shows the settings popup, and an ordinary denial
                    // does nothing further.
                    if (never) {
                        showPop()
                    }
                }
            })
    }

    fun showPop() {
        val pop = TipPopupWithoutCancel(this, getString(cn.com.jalnenor.common_res.R.string.dialog_title),
            getString(cn.com.jalnenor.common_res.R.string.camera_permission_tip)){
            XXPermissions.startPermissionActivity(this, permissions)
        }
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .enableDrag(false)
            .asCustom(pop).show()
    }
}
