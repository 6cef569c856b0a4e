/*
 * Lets the user view and replace their avatar. The screen reads a JSON user record from the
 * launching intent and shows its head image, or a default one. The change button offers camera or
 * gallery. The camera path asks for permission first. Both routes hand their result to the shared
 * callBack, which resolves a file path, previews it and reveals the save button. Save uploads that
 * file as multipart form data and closes the screen when the reply code equals SUCCESS.
 */
package cn.com.jalnenor.module_user.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.AVATAR_ACTIVITY
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import cn.com.jalnenor.GlideEngine
import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_user.databinding.ActivityAvatarBinding
import cn.com.jalnenor.module_user.model.AvatarModel
import coil.load
import coil.request.CachePolicy
import coil.transform.RoundedCornersTransformation
import com.jalnenor.base.base.BaseMVActivity
import com.jalnenor.base.http.SUCCESS
import com.jalnenor.repository.apiService
import com.jalnenor.repository.entity.UserInfoEntity
import com.jalnenor.util.LogHelper
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.lxj.xpopup.XPopup
import com.selrivia.widget.ChoosingPopup
import com.selrivia.widget.FilePathUtil
import com.selrivia.widget.TipPopupWithoutCancel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

@Route(path = AVATAR_ACTIVITY)
class AvatarActivity : BaseMVActivity<ActivityAvatarBinding, AvatarModel>() {
    /**
     * Filled once in initView from the intent's "userInfoEntity" extra; only headImage is read
     * here.
     */
    lateinit var userInfoEntity: UserInfoEntity
    override fun initView() {
        super.initView()
        val userInfoEntityStr = intent.getStringExtra("userInfoEntity")
        LogHelper.d("zzz userInfoEntityStr: $userInfoEntityStr")
        // Gson maps the JSON string onto UserInfoEntity, so the extra must hold that class's
        // serialized form.
        userInfoEntity =
            Gson().fromJson(userInfoEntityStr, UserInfoEntity::class.java)
        // A present headImage is loaded with rounded corners and both caches off, so the picture
        // is fetched anew each time. A null one falls through the elvis to the bundled default
        // head.
        userInfoEntity.headImage?.let {
            binding.ivAvatar.load(it) {
                transformations(RoundedCornersTransformation(20f))
                memoryCachePolicy(CachePolicy.DISABLED)
                diskCachePolicy(CachePolicy.DISABLED)
            }
        } ?: binding.ivAvatar.load(R.mipmap.person_default_head)
    }

    override fun setListener() {
        super.setListener()
        binding.btnChangeAvatar.setOnClickListener {
            // The popup cannot be closed by touching outside or dragging, so the user must pick an
            // option. ChoosingPopup gets two actions: the lambda in its argument list handles the
            // camera choice, and the trailing lambda opens the gallery.
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(
                    ChoosingPopup(this,{
                        // Both branches end in the same permission request. When the camera is not
                        // yet granted, a tip explaining why is shown first, and the request starts
                        // only from its confirm action.
                        if (XXPermissions.isGranted(this, arrayOf(Permission.CAMERA))) {
                            requestCameraPermissionTakePhoto()
                        } else {
                            val takePhotoTip = getString(R.string.take_photo_permission_tip)
                            val popup = TipPopupWithoutCancel(this, getString(R.string.dialog_title), takePhotoTip) {
                                requestCameraPermissionTakePhoto()
                            }
                            XPopup.Builder(this)
                                .dismissOnTouchOutside(false)
                                .enableDrag(false)
                                .asCustom(popup)
                                .show()
                        }
                    }) {
                        initPhoto()
                    }
                )
                .show()
        }
        binding.tvSave.setOnClickListener {
            // The upload runs on the IO dispatcher. file is set before this button can be tapped,
            // because tvSave is made visible only right after file is assigned in callBack.
            MainScope().launch(Dispatchers.IO) {
                val compressedFile = file
                // The part is sent as image/jpeg under form field "file" with the file's own name,
                // whatever its real extension.
                val requestFile = compressedFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
                val requestBody = MultipartBody.Part.createFormData("file", compressedFile.name, requestFile)
                // runCatching turns any thrown error into null, so a network failure compares
                // unequal to SUCCESS just as a non-success code does.
                val deferredRequest = async { runCatching { apiService.uploadHeadImage(requestBody).code }.getOrNull() }
                LogHelper.d("xxx response: ${deferredRequest.await()}")
                if (deferredRequest.await() == SUCCESS) {
                    // A short pause before finishing after a 200 reply; any other code, or a failed
                    // upload, leaves the screen open with no message.
                    delay(100)
                    finish()
                }
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }


    /**
     * Assigned only in callBack once a non-empty path is resolved; read by the save handler.
     */
    lateinit var file: File

    /**
     * Answers false to the base class's title-bar query; this screen is closed through ivBack
     * instead.
     */
    override fun isShowTitleBar(): Boolean {
        return false
    }

    /**
     * Holds the denied list from the last onDenied, which showPop passes to the settings screen.
     */
    lateinit var permissions: List<String>
    fun requestCameraPermissionTakePhoto() {
        XXPermissions.with(this).permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // The camera opens only when every requested permission was granted; a partial
                    // grant does nothing.
                    if (!all) {
                        return
                    }
                    initCamera()
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    this@AvatarActivity.permissions = permissions
                    // never marks a permanent denial. Only then is the settings tip shown; an
                    // ordinary denial leaves the screen as it is.
                    if (never) {
                        showPop()
                    }
                }
            })
    }

    /**
     * Shows a dismissible tip whose confirm action opens the system permission settings for the
     * stored permissions, so it relies on onDenied having set permissions first.
     */
    fun showPop() {
        val popup = TipPopupWithoutCancel(this, getString(R.string.dialog_title), getString(R.string.camera_permission_tip)) {
            // 跳转到权限设置
            XXPermissions.startPermissionActivity(this, permissions)
        }
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .enableDrag(false)
            .asCustom(popup)
            .show()
    }

    /**
     * Opens the camera for one image, compressed by ImageFileCompressEngine, with the result
     * delivered to callBack.
     */
    private fun initCamera() {
        PictureSelector.create(this@AvatarActivity)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(callBack)
    }

    /**
     * Shared by camera and gallery. It reads only result[0], so it relies on at least one item,
     * which the gallery's min and max of one provide.
     */
    val callBack = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            var path: String? = ""
            // Prefer the compressed file; fall back to the original path when there is none
            result[0]?.compressPath?.let { compressPath ->
                path = if (FilePathUtil.isUriFile(compressPath)) {
                    FilePathUtil.getFileFromUri(this@AvatarActivity, Uri.parse(compressPath))
                        .toString()
                } else {
                    compressPath
                }
            } ?: run {
                path = if (FilePathUtil.isUriFile(result[0]?.path)) {
                    FilePathUtil.getFileFromUri(
                        this@AvatarActivity,
                        Uri.parse(result[0]?.path)
                    ).toString()
                } else {
                    result[0]?.path
                }
            }

            // A null or empty path leaves file unset and the save button hidden.
            path?.let {
                if (it.isNotEmpty()) {
                    file = File(it)
                    LogHelper.d("gooood cam file size: ${file.length()}")
                    binding.ivAvatar.load(file) {
                        transformations(RoundedCornersTransformation(20f))
                        memoryCachePolicy(CachePolicy.DISABLED)
                        diskCachePolicy(CachePolicy.DISABLED)
                    }
                    // Save appears only now, after file holds the picked image.
                    binding.tvSave.visibility = View.VISIBLE
                }
            }
        }

        // Cancelling changes nothing: any earlier pick and its preview remain.
        override fun onCancel() {
        }
    }

    /**
     * Compresses picked images with Luban and reports each result back to the picker, keyed by its
     * source.
     */
    internal class ImageFileCompressEngine : CompressFileEngine {
        override fun onStartCompress(
            context: Context,
            source: ArrayList<Uri>,
            call: OnKeyValueResultCallbackListener
        ) {
            Luban.with(context)
                .load(source)
                .setRenameListener { filePath ->
                    val indexOf = filePath.lastIndexOf(".")
                    val postfix = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"
                    DateUtils.getCreateFileName("CMP_") + postfix
                }
                .filter { path ->
                    if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                        return@filter true
                    } else {
                        return@filter !PictureMimeType.isUrlHasGif(path)
                    }
                }
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {
                        LogHelper.d("gooood *** compress start")
                    }

                    override fun onSuccess(source: String, compressFile: File) {
                        LogHelper.d("gooood *** compress onSuccess")
                        call.onCallback(source, compressFile.absolutePath)
                    }

                    override fun onError(source: String, e: Throwable) {
                        LogHelper.d("gooood *** compress error")
                        // On failure the source is reported with null in place of a compressed
                        // path.
                        call.onCallback(source, null)
                    }

                }).launch()
        }
    }

    /**
     * Opens the gallery in single mode with exactly one image required and no camera tile. Glide
     * loads thumbnails, images are compressed, and the sandbox engine copies each pick into app
     * storage before callBack gets it.
     */
    fun initPhoto() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setMaxSelectNum(1)
            .setMinSelectNum(1)
            .isDisplayCamera(false)
            .forResult(callBack)
    }

    /**
     * Copies the chosen item into the app sandbox via SandboxTransformUtils and reports the copy's
     * path keyed by the original srcPath.
     */
    private class MeSandboxFileEngine : UriToFileTransformEngine {
        override fun onUriToFileAsyncTransform(
            context: Context,
            srcPath: String,
            mineType: String,
            call: OnKeyValueResultCallbackListener
        ) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
        }
    }

    /**
     * Only defers to the base class; picker results arrive through callBack rather than here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onResume() {
        super.onResume()
        // Logs each return to this screen, for example after the camera or the settings page
        // closes.
        LogHelper.d("gooood cam onResume ")
    }
}
