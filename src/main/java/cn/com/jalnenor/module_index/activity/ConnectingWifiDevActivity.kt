/*
 * Sets the add-device title and starts a looping frame animation in ivProgress as soon as the view
 * is initialized.
 */
package cn.com.jalnenor.module_index.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.CONNECTING_WIFI_DEV_ACTIVITY
import android.graphics.drawable.AnimationDrawable
import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_index.databinding.ActivityConnectingWifiDevBinding
import cn.com.jalnenor.module_index.model.ConnectingWifiDevModel
import com.jalnenor.base.base.BaseMVActivity

@Route(path = CONNECTING_WIFI_DEV_ACTIVITY)
class ConnectingWifiDevActivity : BaseMVActivity<ActivityConnectingWifiDevBinding, ConnectingWifiDevModel>() {

    override fun initView() {
        super.initView()
        pageHead.setTitleText(getString(R.string.add_device))
        showAnimation()
    }

    /**
     * 显示动画
     */
    fun showAnimation() {
        // The cast requires progress_animation to be a frame animation drawable; isOneShot false
        // makes it restart from the first frame until stopped.
        val anim = getDrawable(R.drawable.progress_animation) as AnimationDrawable
        binding.ivProgress.setImageDrawable(anim)
        anim.isOneShot = false
        anim.start()
    }
}
