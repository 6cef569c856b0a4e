/*
 * Shows how much space the app's cache folders take and empties them after confirmation. initView
 * measures the folders with getCacheSize, which walks them through the recursive getFolderSize.
 * Confirming the TipPopup calls clearCache, which walks the same folders through deleteFiles,
 * removing files but keeping directories.
 */
package cn.com.jalnenor.module_user.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.APP_CACHE
import android.content.Context
import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_user.databinding.ActivityCacheBinding
import cn.com.jalnenor.module_user.model.CacheModel
import com.jalnenor.base.base.BaseMVActivity
import com.lxj.xpopup.XPopup
import com.selrivia.widget.TipPopup
import java.io.File

@Route(path = APP_CACHE)
class CacheActivity : BaseMVActivity<ActivityCacheBinding, CacheModel>() {

    override fun initView() {
        super.initView()
        getPageHead().setTitleText(getString(R.string.app_cache_manage))

        val cacheSize = getCacheSize(this)
        println("cache size: $cacheSize")
        binding.tvCacheSize.text = cacheSize
    }

    override fun setListener() {
        super.setListener()
        binding.clCache.setOnClickListener {
            XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(TipPopup(this, getString(R.string.dialog_title), getString(R.string.app_cache_manage_tip3), {
                    clearCache(this)
                    // The label is written directly rather than by calling getCacheSize again.
                    binding.tvCacheSize.text = "0KB"
                }))
                .show()
        }
    }


    /**
     * 获取缓存大小
     *
     * @param context 上下文
     * @return 缓存大小
     */
    fun getCacheSize(context: Context): String {
        var  cacheSize = 0L
        // The size counts cacheDir and the external cache, the two folders clearCache empties.
        cacheSize += getFolderSize(context.cacheDir)
        context.externalCacheDir?.let {
            cacheSize += getFolderSize(it)
        }
        // Each unit uses integer division by 1024 and truncates, so 1536 bytes gives "1KB" and
        // 3,000,000 bytes gives "2MB".
        return when {
            cacheSize < 1024 -> "${cacheSize}B"
            cacheSize < 1024 * 1024 -> "${cacheSize / 1024}KB"
            else -> "${cacheSize / (1024 * 1024)}MB"
        }
    }

    /**
     * 获取文件夹大小
     *
     * @param file 文件夹
     * @return 文件夹大小
     */
    fun getFolderSize(file: File): Long {
        var size = 0L
        if (file.isDirectory) {
            // listFiles returns null when the directory cannot be listed, and that folder then
            // adds nothing.
            file.listFiles()?.forEach { child ->
                size += getFolderSize(child)
            }
        } else {
            // A path that does not exist is not a directory, and length reports 0 for it.
            size += file.length()
        }
        return size
    }
    /**
     * 清除缓存
     *
     * @param context 上下文
     */
    fun clearCache(context: Context) {
        deleteFiles(context.cacheDir)
        context.externalCacheDir?.let {
            deleteFiles(it)
        }
    }

    /**
     * 递归删除文件夹中的文件，文件夹本身保留
     *
     * @param file 文件或者文件夹
     */
    @Suppress("PLUGIN_WARNING")
    private fun deleteFiles(file: File) {
        if (file.isDirectory) {
            // Children are visited before anything else. Directories themselves are never deleted,
            // so the cache roots and their subfolders remain, empty.
            file.listFiles()?.forEach { child -> deleteFiles(child) } // 遍历文件夹中所有文件和文件夹
        } else {
            file.delete()
        }
    }




}
