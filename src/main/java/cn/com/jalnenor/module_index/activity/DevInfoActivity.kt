/*
 * Shows one device's details, decoded from a JSON extra, and lets the user unbind the device or
 * rename its car through popups that call the view model. initView must run first, because it
 * fills device, which the unbind and rename handlers read, and it registers observers on the view
 * model's result LiveData. On an unbind result, the isSingle extra decides the next step: either
 * return to the main route and finish all activities, or just finish this screen. A rename stores
 * the typed text in changedPlateNumber before the request, so the observer can show that text once
 * the update result arrives.
 */
package cn.com.jalnenor.module_index.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.DEV_INFO_ACTIVITY
import com.alibaba.android.arouter.launcher.ARouter
import com.jalnenor.base.base.ActivityManager
import com.jalnenor.base.base.BaseMVActivity
import com.jalnenor.repository.entity.DeviceListItemEntity
import com.jalnenor.util.LogHelper
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.selrivia.widget.TipPopup
import com.selrivia.widget.TipPopupWithEdit
import cn.com.jalnenor.module_index.onClick
import cn.com.jalnenor.module_index.databinding.ActivityDevInfoBinding
import cn.com.jalnenor.module_index.model.DevInfoModel

@Route(path = DEV_INFO_ACTIVITY)
class DevInfoActivity : BaseMVActivity<ActivityDevInfoBinding, DevInfoModel>() {
    /**
     * Filled in initView from the dev_info extra, so it must not be read before initView has run.
     */
    lateinit var device: DeviceListItemEntity
    var isSingle = false;
    var changedPlateNumber = "";
    override fun initView() {
        super.initView()
        pageHead.setTitleText(getString(cn.com.jalnenor.common_res.R.string.dev_detail))
        val devInfo = intent.getStringExtra("dev_info");
        LogHelper.e("devInfo = $devInfo")
        device = Gson().fromJson(devInfo, DeviceListItemEntity::class.java)
        // Defaults to false, so if the extra is missing, an unbind only finishes this screen.
        isSingle = intent.getBooleanExtra("isSingle",false);
        LogHelper.d("xxxdataList.isSingle${isSingle}")
        binding.tvCarNo.setText(device.carName)
        binding.tvCarType.setText(device.deviceModel)
        binding.tvImei.setText(device.imei)
        binding.tvSn.setText(device.deviceSn)
        binding.tvTime.setText(device.bindTime)

        // When the only device was unbound, return to the main page and close everything else
        viewModel.unbindDevRes.observe(this) {
            if(isSingle) {
                ARouter.getInstance().build("/main/activity").navigation()
                ActivityManager.getInstance().finishAllActivity()
            }else {
                finish()
            }
        }
        viewModel.updatePlateNumberRes.observe(this){
            LogHelper.d("updatePlateNumberRes")
            binding.tvCarNo.setText(changedPlateNumber)
        }

    }

    fun showPop() {
        XPopup.Builder(this)
            .asCustom(DevDetailPopup(this)).show()
    }
    override fun setListener() {
        super.setListener()
        binding.btnUnbindDevice.setOnClickListener {
           val pop = TipPopup(this,getString(cn.com.jalnenor.common_res.R.string.dialog_title),getString(cn.com.jalnenor.common_res.R.string.unbind_dev_tip)){
               viewModel.unbindDevice(device.deviceSn)
           }
            XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(pop).show()
        }
        binding.clCarNo.onClick {
            changeCarNo()
        }
    }

    fun changeCarNo() {
        val pop = TipPopupWithEdit(this,getString(cn.com.jalnenor.common_res.R.string.change_car_name),getString(cn.com.jalnenor.common_res.R.string.change_car_name_tip)){
            // Saved before the request because the updatePlateNumberRes observer shows this value,
            // and a later rename overwrites it.
            changedPlateNumber = it
            viewModel.changeCarName(it,device.deviceSn)
        }
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .enableDrag(false)
            .asCustom(pop).show()
    }

}
