/*
 * The splash screen runs full-screen and waits one second. It then shows a consent popup, with
 * tappable links to the agreement and privacy pages, when isCN() is true and no agreement has been
 * stored. Otherwise it goes straight to nextStep. Accepting the popup stores the flag and also
 * calls nextStep. nextStep initialises services through App, picks the next screen from the stored
 * login flag, and closes the splash.
 */
package cn.com.jalnenor.neutal

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import cn.com.jalnenor.module_login.activity.LoginActivity
import cn.com.jalnenor.module_login.activity.PrivacyPolicyActivity
import cn.com.jalnenor.module_login.activity.UserAgreementActivity
import cn.com.jalnenor.neutal.databinding.ActivitySplashBinding
import com.jalnenor.base.base.BaseMVActivity
import com.jalnenor.util.SpUtil
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.selrivia.widget.AgreePopup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseMVActivity<ActivitySplashBinding, MainModel>() {
    override fun isShowTitleBar(): Boolean {
        return false
    }

    override fun isShowNetTip(): Boolean {
        return false
    }

    /**
     * These window settings run before super.onCreate because requestWindowFeature only takes
     * effect before the content view is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
//隐藏状态栏
        //定义全屏参数
        val flag: Int = WindowManager.LayoutParams.FLAG_FULLSCREEN
        //设置当前窗体为全屏显示
        window.setFlags(flag, flag)
        // The cutout mode exists only from API 28. Short-edges mode lets the full-screen content
        // reach into a notch along the short screen edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val params = window.attributes
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * The hide flags are applied again each time the window regains focus, because the system bars
     * can reappear while focus is elsewhere.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val decorView = window.decorView
            val option = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
            decorView.systemUiVisibility = option
        }
    }

    override fun initView() {
        ImmersionBar.with(this, false)
            .statusBarColor(android.R.color.white)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .navigationBarAlpha(1.0f)
            .statusBarDarkFont(true)
            .init()

        // Tied to this activity's lifecycle, so closing or recreating it within the one-second
        // delay cancels the rest of this block.
        lifecycleScope.launch {
            delay(1000)
            val isAgreed = SpUtil.decodeBoolean("is_agreed")
            // The && short-circuits, so the stored agreement flag is only read with !! when isCN()
            // is true.
            if (isCN() && !isAgreed!!){
                val content =  SpannableString("欢迎您使用 DriveCam。根据相关法律法规要求，请您仔细阅读 《用户协议》 及《隐私政策》相关条款。为提供更好的服务，我们在需要时会向您获取相机、网络、存储等权限和信息，您有权拒绝或撤回授权，同时我们也会接入第三方服务商提供的SDK，如以车辆位置显示为目的接入的高德地图SDK(更多详细信息请参阅隐私政)，极光统计SDK会收集设备MAC地址和已安装APP列表，腾讯Bugly会获取ICCID，设备序列号。\n" +
                        " 在您同意并接受后，将可以正常使用 DriveCam 为您提供的全部功能。")
                // This span opens the user agreement page when tapped. It draws blue, with no
                // underline and no highlight background.
                val agreementSpan = object: ClickableSpan(){
                    override fun onClick(widget: View) {
                       startActivity(Intent(this@SplashActivity, UserAgreementActivity::class.java))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.run {
                            color = Color.BLUE
                            isUnderlineText = false
                            bgColor = Color.TRANSPARENT
                        }
                    }
                }
                // Same styling as the agreement span, but tapping opens the privacy policy page.
                val privacySpan = object: ClickableSpan(){
                    override fun onClick(widget: View) {
                        startActivity(Intent(this@SplashActivity, PrivacyPolicyActivity::class.java))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.run {
                            color = Color.BLUE
                            isUnderlineText = false
                            bgColor = Color.TRANSPARENT
                        }
                    }
                }

                // The offsets are character indices into the message text above, with the end
                // exclusive. Any edit to that text shifts them, so they must be recounted.
                content.setSpan(agreementSpan, 33, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                content.setSpan(privacySpan, 41, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // The confirm callback saves the agreement first, so the popup is skipped on later
                // launches, and then continues with nextStep.
                val popup = AgreePopup(this@SplashActivity, "个人隐私保护指引",content,{
                    SpUtil.encode("is_agreed",true)
                    nextStep()
                })

                // Touching outside the popup and dragging are both disabled, so only actions
                // inside AgreePopup can close it.
                XPopup.Builder(this@SplashActivity)
                    .dismissOnTouchOutside(false)
                    .enableDrag(false)
                    .asCustom(popup)
                    .show()
            } else {
                nextStep()
            }
        }
    }

    /**
     * If the login flag has never been stored (null), no activity is started and the splash just
     * finishes.
     */
    fun nextStep() {
        App.app.initJiGuangBugly()
        val isLoggedIn = SpUtil.decodeBoolean("logined_one_time")
        if (isLoggedIn != null) {
            if (isLoggedIn){
                // 已登录过，进入主页面
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                //跳转到登录页面
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        // finish runs on every path, which removes the splash from the back stack once routing is
        // done.
        finish()
    }


    override fun setListener() {
        super.setListener()
    }

    override fun initViewObservable() {
    }



}
