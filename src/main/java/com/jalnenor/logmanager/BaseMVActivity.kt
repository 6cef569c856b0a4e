/*
 * Base activity that inflates a view binding and places its root below a shared title bar. Both
 * sit inside a white vertical LinearLayout that replaces everything under android.R.id.content.
 * onCreate fixes the order: bind, build the container, attach the binding root, wrap the title
 * view in a PageHead, then run initExtra, initView and setListener. When the flag is on, a touch
 * down outside the focused EditText hides the soft keyboard.
 */
package com.jalnenor.logmanager

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseMVActivity<V : ViewBinding>(  val bindingFactory: (LayoutInflater) -> V) : AppCompatActivity(), IPageHead  {

    /**
     * Assigned in onCreate before any subclass hook runs; reading it earlier throws.
     */
    protected lateinit var binding: V
    /**
     * Renamed because the property setter would otherwise get the same JVM name as
     * setEnableHideSoftInputFromWindow. It defaults to false, which leaves the keyboard alone.
     */
    @set:JvmName("setEnableHideSoftInputFromWindowProperty")
    var isEnableHideSoftInputFromWindow: Boolean = false
    fun setEnableHideSoftInputFromWindow(enable: Boolean) { isEnableHideSoftInputFromWindow = enable }
    /**
     * Child 0 is the title bar and child 1 is the binding root; getPageHead depends on this order.
     */
    private lateinit var contentLayout: LinearLayout
    lateinit var pageHead: PageHead

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingFactory.invoke(layoutInflater)
        // Must run before setContentView, which adds to contentLayout, and before getPageHead,
        // which reads its first child.
        initContentView()
        setContentView(binding.root)
        getPageHead(this)
        initExtra()
        initView()
        setListener()
    }
    /**
     * An override that skips this body leaves the private contentLayout unset, and setContentView
     * then throws.
     */
    open fun initContentView() {
        val content = findViewById<ViewGroup>(android.R.id.content)
        content.removeAllViews()

        contentLayout = LinearLayout(this)
        contentLayout.orientation = LinearLayout.VERTICAL
        contentLayout.setBackgroundResource(android.R.color.white)
        content.addView(contentLayout)

        LayoutInflater.from(this).inflate(R.layout.layout_title, contentLayout, true)
    }
    override fun setContentView(view: View) {
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        contentLayout.addView(view, layoutParams)
    }
    abstract fun initExtra()
    abstract fun initView()
    abstract fun setListener()

    /**
     * Each call builds a new PageHead around the view at index 0 and replaces the stored pageHead.
     */
    override fun getPageHead(activity: Activity, listener: PageHead.OnPageHeadClickListener): PageHead {
        val root = contentLayout.getChildAt(0)

        pageHead = PageHead(root, listener)
        return pageHead
    }

    override fun getPageHead(activity: Activity): PageHead {
        val root = contentLayout.getChildAt(0)
        pageHead = PageHead(root)
        return pageHead
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isEnableHideSoftInputFromWindow) {
                // 获得当前得到焦点的View,一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
                val v = this.currentFocus
                // Only ACTION_DOWN is checked, and the event always goes on to super, so the touch
                // still reaches its target.
                if (v != null && isShouldHideKeyboard(v, ev)) {
                    //软键盘管理类
                    val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                    // 隐藏键盘
                    inputMethodManager?.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            // 获取输入框当前的location位置
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // Edges count as outside. For example, an EditText at left 100, top 200, 300 wide and
            // 50 tall spans 100..400 by 200..250. A touch at (150, 220) keeps the keyboard, while
            // one at (100, 220) hides it. When the focused view is not an EditText, the keyboard
            // is never hidden.
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }
}
