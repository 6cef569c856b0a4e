/*
 * Shows the add-device page and, when the Wi-Fi camera row is tapped, asks for the camera
 * permission through XXPermissions before opening ScanActivity. The grant callback opens the scan
 * screen only when every requested permission was granted. The denial callback stores the denied
 * list in the permissions field. If the denial is permanent, it shows a tip popup whose confirm
 * action opens the permission settings for that stored list, so showPop depends on permissions
 * being assigned first.
 */
package cn.com.jalnenor.module_index.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.ADD_DEVICE_ACTIVITY
import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_index.databinding.ActivityAddDeviceBinding
import cn.com.jalnenor.module_index.model.AddDeviceModel
import com.jalnenor.base.base.BaseMVActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.selrivia.widget.TipPopupWithoutCancel

/**
 * 添加设备界面
 */
@Route(path = ADD_DEVICE_ACTIVITY)
class AddDeviceActivity : BaseMVActivity<ActivityAddDeviceBinding, AddDeviceModel>() {

    // 被拒绝的权限
    lateinit var permissions: List<String>

    override fun initView() {
        super.initView()
        pageHead.setTitleText(getString(R.string.add_device))
    }

    override fun setListener() {
        super.setListener()

        binding.rlWifiCam.setOnClickListener {
            requestCameraPermission()
        }
    }

    /**
     * 请求照相机权限
     */
    fun requestCameraPermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // all is false when only part of the request was granted; with the single
                    // CAMERA permission asked here, the scan screen is then simply not opened.
                    if (!all)
                        return
                    val context: Context = this@AddDeviceActivity
                    val intent = Intent(context, ScanActivity::class.java)
                    if (context is Application) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    context.startActivity(intent)
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // Stored before showPop runs, because the popup's confirm action reads this
                    // list later to open the settings page.
                    this@AddDeviceActivity.permissions = permissions
                    // never is true once the user has denied permanently; a plain denial leaves
                    // the page as it is and the row can be tapped again.
                    if (never) {
                        showPop()
                    }
                }
            })
    }

    /**
     * 显示弹窗
     */
    fun showPop() {
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .enableDrag(false)
            .asCustom(
                TipPopupWithoutCancel(
                    this, getString(R.string.dialog_title), getString(R.string.camera_permission_tip)
                ) {
                    XXPermissions.startPermissionActivity(this, permissions)
                }
            ).show()
    }
}
