/*
 * Wraps a PopupWindow whose content comes from a subclass binding and pairs it with a full-screen
 * mask view added to the host activity's content layout. Construction inflates the mask and the
 * binding, sizes the popup, attaches the hidden mask and then calls initViews. showAtBottom shows
 * the mask, tints the status bar and opens the popup 26 dp above the bottom, and dismiss reverses
 * these steps. The context must be an Activity, since it is cast to reach the window and content
 * view.
 */
package com.jalnenor.logmanager.util

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.jalnenor.logmanager.R

/**
 * PopupWindow工具类
 */
abstract class BasePopWindow<VB : ViewBinding>(
    context: Context
) {
    var context: Context

    // 弹窗
    val popupWindow: PopupWindow

    // 蒙版布局 View
    private val maskView: View

    // 这个泛型实例将由子类拿到
    var binding: VB

    init {
        this.context = context
        // 初始化蒙版布局：只初始化一次，加载的是用于显示蒙版的布局
        maskView = LayoutInflater.from(context).inflate(R.layout.layout_mask, null)

        // 通过 LayoutInflater 和子类的 inflateBinding() 来获取 bindingClass 的实例
        val layoutInflater = LayoutInflater.from(context)
        // 调用子类复写的 inflateBinding() 方法，返回绑定实例
        binding = inflateBinding(layoutInflater)

        // Example: on a 1080 px screen where 12 dp converts to 36 px, the popup is 1044 px wide.
        val popWidth = getScreenWidth(context) - dp2px(context, 12f) // 整体宽度减去12dp

        popupWindow = PopupWindow(
            binding.root, popWidth, WindowManager.LayoutParams.WRAP_CONTENT,
            true
        )

        // Tapping the mask goes through dismiss, so the status bar is reset and the mask is hidden
        // along with the popup.
        maskView.setOnClickListener { dismiss() }
        popupWindow.isOutsideTouchable = false
        popupWindow.isFocusable = true
        // The animation style plays when the popup is shown and when it is dismissed.
        popupWindow.animationStyle = R.style.PopWindowAnimation

        // 将 maskView 添加到 Activity 布局中
        val activity = context as Activity

        val contentView: ViewGroup =
            activity.window.decorView.findViewById(android.R.id.content)
        // The mask is added hidden on every construction and never removed; showAtBottom shows
        // it, dismiss hides it.
        maskView.visibility = View.GONE
        contentView.addView(maskView)

        // 绘制状态栏背景；showAtBottom 设为半透明黑色，dismiss 恢复白色
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Routes any other close, such as back press, through dismiss so the mask and status bar
        // are restored as well.
        popupWindow.setOnDismissListener { dismiss() }

        // This runs inside the base constructor, before any subclass property initializers, so
        // initViews must not rely on the subclass's own initialized fields.
        initViews()
    }

    // 子类必须实现 inflateBinding() 方法来获取用于内容展示的 bindingClass 实例
    abstract fun inflateBinding(layoutInflater: LayoutInflater): VB

    abstract fun initViews()

    /**
     * 打开popupwindow
     *
     * @param parent 用于获取窗口的父控件
     */
    fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        // Neither this nor showAtCenter shows the mask or changes the status bar; only
        // showAtBottom does.
        popupWindow.showAtLocation(parent, gravity, x, y)
    }

    fun showAtCenter(parent: View) {
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0)
    }

    fun showAtBottom(parent: View) {
        val activity = context as Activity

        activity.window.statusBarColor =
            ContextCompat.getColor(context, R.color.translucent_black_20)

        maskView.visibility = View.VISIBLE
        // With bottom gravity, the y offset raises the popup 26 dp above the bottom edge.
        popupWindow.showAtLocation(
            parent, Gravity.BOTTOM, 0,
            dp2px(context, 26f)
        )
    }

    /**
     * 关闭popupWindow
     */
    fun dismiss() {
        val activity = context as Activity

        activity.window.statusBarColor =
            ContextCompat.getColor(context, R.color.white)

        maskView.visibility = View.GONE
        popupWindow.dismiss()
    }
}
