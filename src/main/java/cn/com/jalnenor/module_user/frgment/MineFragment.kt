/*
 * The "mine" tab shows the logged-in user's name, account and avatar, and leads to settings,
 * about, feedback log and cache screens. Login state comes from the "user" JSON saved through
 * SpUtil, which is read in initData and again on each settings tap. initData also registers the
 * observers for user info and version results; onResume and the update row trigger those requests.
 * A server versionCode above the installed one opens the returned store URL, and otherwise a toast
 * says the app is current.
 */
package cn.com.jalnenor.module_user.frgment

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View

import cn.com.jalnenor.module_login.model.MineFragmentModel
import cn.com.jalnenor.module_user.AppSettingActivity
import cn.com.jalnenor.module_user.activity.AboutActivity
import cn.com.jalnenor.module_user.activity.CacheActivity
import cn.com.jalnenor.module_user.activity.PersonInfoActivity
import cn.com.jalnenor.module_user.databinding.FragmentMineBinding

import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.alibaba.android.arouter.launcher.ARouter
import com.jalnenor.base.BaseApplication
import com.jalnenor.base.base.BaseMVFragment
import com.jalnenor.logmanager.LogActivity
import com.jalnenor.repository.entity.LoginResponseEntity
import com.jalnenor.repository.entity.UserInfoEntity
import com.jalnenor.util.LogHelper
import com.jalnenor.util.SpUtil
import com.jalnenor.util.toastStr
import com.google.gson.Gson

class MineFragment : BaseMVFragment<FragmentMineBinding, MineFragmentModel>() {

    /**
     * Set by the userInfoRes observer when a non-null result arrives; it is only read inside that
     * observer.
     */
    lateinit var userInfoEntity: UserInfoEntity
    /**
     * Parsed saved login; Gson returns null here when nothing is stored, so every read goes
     * through ?. calls.
     */
    var user: LoginResponseEntity? = null

    override fun setListener() {
        super.setListener()

        binding.clSetting.setOnClickListener {
            // Re-reads the saved user on each tap, so a login or logout since initData is taken
            // into account.
            val userJson = SpUtil.decodeString("user")
            user = Gson().fromJson(
                userJson,
                LoginResponseEntity::class.java
            )

            // A missing or empty saved user blocks settings with a login prompt, as in initData.
            if (userJson.isNullOrEmpty()){
                toastStr(getString(cn.com.jalnenor.common_res.R.string.login_in_to_watch))
            }else{
                //设置
                val context: Context = activity!!
                val intent = Intent(context, AppSettingActivity::class.java)
                if (context is Application) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }

        }

        binding.clAbout.setOnClickListener {
            //关于
            val context: Context = activity!!
            val intent = Intent(context, AboutActivity::class.java)
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        binding.clFeedback.setOnClickListener {
            //问题反馈
            val context: Context = activity!!
            val intent = Intent(context, LogActivity::class.java)
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        binding.clAppCache.setOnClickListener {
            //应用缓存
            val context: Context = activity!!
            val intent = Intent(context, CacheActivity::class.java)
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        binding.clAppUpdate.setOnClickListener {
            //软件更新
            viewModel.getVersionInfo()
        }
    }

    override fun initData() {
        super.initData()


        // The JSON is parsed before the empty check, so user is refreshed (possibly to null) even
        // when logged out.
        val userJson = SpUtil.decodeString("user")
        user = Gson().fromJson(userJson, LoginResponseEntity::class.java)
        if (!userJson.isNullOrEmpty()) {
            // The hint line is the mine_acc string followed directly by the account, with no
            // separator added here.
            binding.tvSignIn.text = user?.user?.nickname
            binding.tvSignInTip.text = getString(cn.com.jalnenor.common_res.R.string.mine_acc) + user?.user?.account

            // Only a logged-in user gets an avatar tap that opens PersonInfoActivity; when logged
            // out, the avatar has no handler from here.
            binding.ivHead.setOnClickListener {
                val context: Context = activity!!
                val intent = Intent(context, PersonInfoActivity::class.java)
                if (context is Application) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
            binding.ivDrivingYears.visibility = View.VISIBLE
        } else {
            // When logged out, tapping the sign-in text routes to "/app/login" and finishes the
            // host activity, so the user does not come back to this tab with stale state.
            binding.tvSignIn.setOnClickListener {
                ARouter.getInstance().build("/app/login").navigation()
                activity!!.finish()
            }
            binding.ivDrivingYears.visibility = View.GONE
        }

        // Same rendering as PersonInfoActivity: a non-null headImage loads rounded with caching
        // off and returns early, otherwise the default head is used. The server nickname replaces
        // the saved one in tvSignIn, and null results are ignored.
        viewModel.userInfoRes.observe(this) {
            if (it!=null) {
                userInfoEntity = it
                println("xx BaseResponse =111 $it")

                it.headImage?.let { headImage ->
                    Coil.imageLoader(binding.ivHead.context).enqueue(
                        ImageRequest.Builder(binding.ivHead.context)
                            .data(headImage)
                            .target(binding.ivHead)
                            .transformations(RoundedCornersTransformation(20f))
                            .memoryCachePolicy(CachePolicy.DISABLED)
                            .diskCachePolicy(CachePolicy.DISABLED)
                            .build()
                    )?.let {
                        binding.tvSignIn.text = userInfoEntity.nickname
                        return@observe
                    }
                }

                Coil.imageLoader(binding.ivHead.context).enqueue(
                    ImageRequest.Builder(binding.ivHead.context)
                        .data(cn.com.jalnenor.common_res.R.mipmap.person_default_head)
                        .target(binding.ivHead)
                        .build()
                )
                binding.tvSignIn.text = userInfoEntity.nickname
            }
        }

        viewModel.getVersionInfoRes.observe(this) {
            if (it!=null) {
                println("xx BaseResponse =111 $it")


                // Compares integer version codes: a server versionNumber of 12 against an
                // installed code of 11 opens appStoreUrl, while 11 or lower shows the
                // already-latest toast.
                if (it.versionNumber > getAppVersionNo()) {
                    openBrowser(activity!!, it.appStoreUrl)
                }else{
                    toastStr(getString(cn.com.jalnenor.common_res.R.string.already_latest))
                }

            }
        }

    }

    /**
     * Returns the installed versionName string; getPackageInfo throws NameNotFoundException if the
     * package lookup fails, and the fragment must be attached for getContext() to be non-null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppVersion(): String {
        val packageManager = getContext()?.packageManager
        val packageInfo = packageManager?.getPackageInfo(BaseApplication.getInstance().packageName, 0)
        return packageInfo!!.versionName
    }

    /**
     * Returns the installed integer versionCode used in the update comparison; it has the same
     * attachment requirement as getAppVersion.
     */
    fun getAppVersionNo(): Int {
        val packageManager = getContext()?.packageManager
        val packageInfo = packageManager?.getPackageInfo(BaseApplication.getInstance().packageName, 0)
        return packageInfo!!.versionCode
    }

    override fun onResume() {
        super.onResume()

        LogHelper.e("xxxonResume")
        // Requesting on every resume keeps the name and avatar current after returning from
        // PersonInfoActivity.
        viewModel.getUserInfo()

    }

    fun openTencentAppStore(context: Context, yourAppPackageName: String) {
        // Builds a market details link for the given package and restricts it to the store app
        // package set below; if that app cannot handle it, nothing is started.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$yourAppPackageName"))
        intent.setPackage("com.tencent.android.qqdownloader")
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    fun openBrowser(context: Context, url: String) {
        // Hands the URL to whatever app handles ACTION_VIEW for it, for example a browser for an
        // https store link.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }
}
