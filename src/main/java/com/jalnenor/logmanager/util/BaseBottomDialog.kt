/*
 * Builds bottom-anchored dialog fragments backed by a view binding. onCreateDialog styles the
 * window: no title, transparent background, 0.5 dim, full width, bottom gravity. onCreateView
 * inflates the binding through the subclass's createBinding, and onViewCreated then calls
 * initView. onResume resizes the window again, using the two overridable flags to pick the side
 * margins and an optional bottom offset. The binding is valid only from onCreateView until
 * onDestroyView clears it.
 */
package com.jalnenor.logmanager.util

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseBottomDialog<T : ViewBinding> : DialogFragment() {
    private var _binding: T? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so touch it
     * only while the view exists.
     */
    protected val binding get() = _binding!!

    private var onDismissListener: (() -> Unit)? = null

    // 允许外部设置dismiss回调
    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding(inflater, container)
        // 返回 root view 即可
        return binding.root
    }

    /**
     * 在 onCreateDialog 中设置透明窗口背景、半透明遮罩 (dimAmount = 0.5f)、
     * 全宽并底部对齐。
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Window features must be requested before the dialog's content is set, which is why this
        // happens here rather than later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) // 无标题
        dialog.window?.apply {
            // 透明窗口背景
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 底部+全屏遮罩，背景透明度=0.5
            setDimAmount(0.5f)
            // 宽度铺满，高度自适应
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 底部居中
            setGravity(Gravity.BOTTOM)
        }

        return dialog
    }

    // dismiss 时回调外部监听
    // DialogFragment puts its own dismiss listener on the dialog, which calls this.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own dismiss handling; with no listener set, nothing extra
        // happens.
        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * 在 onResume 中重新设置窗口宽度和底部间距
     */
    override fun onResume() {
        super.onResume()
        val screenW = resources.displayMetrics.widthPixels
        // Example: on a 1080 px screen at density 3.0, dpToPx(24f) is 72, so the window is 1008 px
        // wide.
        if (!isCloseSpacing()) {
            // 左右留出一些边距，比如左右各12dp
            dialog?.window?.setLayout(screenW - dpToPx(24f), ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            dialog?.window?.setLayout(screenW, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        if (isSetBottom()) {
            // 设置底部间距
            val params = dialog?.window?.attributes
            // With bottom gravity, y lifts the window up from the bottom edge by this many pixels.
            params?.y = dpToPx(24f)
            // Reassigning the attributes makes the window apply the changed y; editing the object
            // alone is not enough.
            dialog?.window?.attributes = params
        }
    }

    // ==== 供外部自定义重写 ==== //

    /**
     * 外部自定义 binding
     */
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * 初始化UI
     */
    abstract fun initView()

    /**
     * 是否去掉左右间距（默认：false，左右留出间距；true表示宽度铺满屏幕）
     */
    protected open fun isCloseSpacing(): Boolean = false

    /**
     * 是否设置底部间距（默认：false；true表示距底部留出24dp）
     */
    protected open fun isSetBottom(): Boolean = false


    // dp -> px 工具
    fun dpToPx(dp: Float): Int {
        val scale = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to nearest, e.g. 12 dp at density 2.625 gives 31.5 +
        // 0.5 = 32 px.
        return (dp * scale + 0.5f).toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view hierarchy from being held while the
        // fragment itself lives on.
        _binding = null
    }
}
