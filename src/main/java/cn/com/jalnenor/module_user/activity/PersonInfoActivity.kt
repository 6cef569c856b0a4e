/*
 * Shows the signed-in user's avatar and nickname and opens the avatar and nickname screens. Each
 * resume asks the view model for user info. The userInfoRes observer stores the result in
 * userInfoEntity and renders it. The two click handlers send that stored entity as JSON to the
 * next screen, and returning from either screen triggers onResume and a fresh request.
 */
package cn.com.jalnenor.module_user.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.PERSON_INFO_ACTIVITY
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

import cn.com.jalnenor.module_user.databinding.ActivityPersonInfoBinding
import cn.com.jalnenor.module_user.model.PersonInfoModel

import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.jalnenor.base.base.BaseMVActivity
import com.jalnenor.repository.entity.UserInfoEntity
import com.jalnenor.util.LogHelper
import com.google.gson.Gson

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = PERSON_INFO_ACTIVITY)
class PersonInfoActivity : BaseMVActivity<ActivityPersonInfoBinding, PersonInfoModel>() {

    /**
     * Set only when userInfoRes first emits; the click handlers below read it, so a tap before the
     * first result does nothing.
     */
    lateinit var userInfoEntity: UserInfoEntity

    /**
     * Runs on every resume, so the data is fetched again after returning from the screens opened
     * below; the request runs in a new main-thread coroutine after a 10 ms delay rather than
     * directly inside onResume.
     */
    override fun onResume() {
        super.onResume()

        MainScope().launch {
            delay(10)
            viewModel.getUserInfo()
        }
    }

    override fun initViewObservable() {
        viewModel.userInfoRes.observe(this) {
            LogHelper.d("userInfoRes = $it")
            userInfoEntity = it

            // A non-null headImage is loaded with 20-pixel rounded corners and with memory and
            // disk caching both off, so a new picture at the same address is fetched again rather
            // than served from cache.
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
                    // enqueue returns a Disposable, so this block runs whenever headImage is
                    // non-null; the early return skips the default-image request below.
                    binding.tvNickname.text = userInfoEntity.nickname
                    return@observe
                }
            }

            // Reached only when headImage is null: the bundled default head is shown without
            // rounding or cache changes, and the nickname is still set.
            Coil.imageLoader(binding.ivHead.context).enqueue(
                ImageRequest.Builder(binding.ivHead.context)
                    .data(cn.com.jalnenor.common_res.R.mipmap.person_default_head)
                    .target(binding.ivHead)
                    .build()
            )
            binding.tvNickname.text = userInfoEntity.nickname

        }
    }

    override fun initView() {
        super.initView()

        pageHead.setTitleText(cn.com.jalnenor.common_res.R.string.user_person_info)
    }

    override fun setListener() {
        super.setListener()

        // Both handlers put the stored entity as a JSON string under the key "userInfoEntity", so
        // the opened screen must read it back with that same key.
        binding.llHead.setOnClickListener {
            if (!::userInfoEntity.isInitialized) return@setOnClickListener
            LogHelper.d("userInfoRes headImage= ${userInfoEntity.headImage}")
            val context: Context = this
            val intent = Intent(context, AvatarActivity::class.java)
            intent.putExtras(
                Bundle().apply {
                    putString("userInfoEntity",
                        Gson().toJson(userInfoEntity))
                }
            )
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        binding.clNickname.setOnClickListener {
            if (!::userInfoEntity.isInitialized) return@setOnClickListener
            val context: Context = this
            val intent = Intent(context, NicknameActivity::class.java)
            intent.putExtras(
                Bundle().apply {
                    putString("userInfoEntity",
                        Gson().toJson(userInfoEntity))
                }
            )
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
