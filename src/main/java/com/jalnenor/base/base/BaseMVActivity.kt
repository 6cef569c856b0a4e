/*
 * Base activity for screens that pair a view binding with a view model, both found by reflection
 * from the concrete subclass's type arguments. onCreate registers the activity, inflates the
 * binding and gets the view model. It then wraps the screen under a title layout and calls
 * onViewCreated. onViewCreated runs the subclass hooks in a fixed order and subscribes to the view
 * model's shared UI events for dialogs, toasts, messages and the session popups that lead to the
 * login page. A static counter shared by all instances turns the first start and last stop into
 * foreground and background callbacks.
 */
package com.jalnenor.base.base

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.com.jalnenor.common_res.R
import com.alibaba.android.arouter.launcher.ARouter
import com.jalnenor.base.getMetaData
import com.jalnenor.base.title.IPageHead
import com.jalnenor.base.title.PageHead
import com.jalnenor.util.LogHelper
import com.jalnenor.util.toastStr
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.selrivia.widget.TipPopupWithoutCancel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 使用MVVM模式的BaseActivity类
 *
 * @param <V> ViewBinding的子类型，需要是1个具体的类型，以便通过反射获取
 * @param <VM> 这个VM是ViewModel的子类型
 */
abstract class BaseMVActivity<V : ViewBinding, VM : BaseViewModel> :
    AppCompatActivity(), IBaseView, IPageHead {
    /**
     * Backing field for binding; it stays null until onCreate inflates it, so reading binding
     * earlier throws IllegalStateException.
     */
    private var _binding: V? = null
    val binding: V get() = _binding ?: throw IllegalStateException("ViewBinding is not initialized")
    /**
     * Vertical container built in initContentView; it holds the title layout first and the
     * screen's binding root below it.
     */
    private lateinit var contentLayout: LinearLayout
    protected var progressDialog: ProgressDialog? = null
    /**
     * The JvmName keeps this getter from clashing with the explicit getViewModel() below, which
     * has the same JVM signature.
     */
    @get:JvmName("viewModelProperty")
    lateinit var viewModel: VM
    private lateinit var noInternetView: View
    /**
     * Renamed for the same reason: the explicit isCN() function below would otherwise share its
     * JVM signature.
     */
    @get:JvmName("isCNProperty")
    var isCN = true
    /**
     * Set once in onCreate and not refreshed afterwards.
     */
    var hasInternet = true
    companion object {
        /**
         * Shared by every subclass instance in the process; it counts activities between onStart
         * and onStop, not activities that have been created.
         */
        private var activeActivityCount = 0 // 已启动的 Activity 数量，用于判断应用是否在前台
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState) //调用基类（AppCompatActivity 或 ComponentActivity）的 onCreate(),进行所有必要的初始化。
        ActivityManager.getInstance().addActivity(this)
        // True only when the "CHANNEL" metadata equals "domestic"; any other value or a missing
        // entry gives false.
        isCN = getMetaData("CHANNEL") == "domestic"
        hasInternet = hasInternetConnection()
        //使用反射，根据泛型信息，生成具体的binding
        val bindingClass = getBindingClass()
        // inflate is static on generated binding classes, so it is invoked with a null receiver; a
        // class without inflate(LayoutInflater) makes getMethod throw NoSuchMethodException.
        val inflateMethod = bindingClass.getMethod("inflate", LayoutInflater::class.java)
        _binding = inflateMethod.invoke(null, layoutInflater) as V
        // Scoped to this activity, so the same instance is returned after a configuration change.
        viewModel = ViewModelProvider(this).get(getViewModelClass())

        // Must run before setContentView, because the override below adds to contentLayout, and
        // that lateinit field would throw if it were still unset.
        initContentView()//添加了标题布局
        setContentView(binding.root)//加入 ViewBinding 的 binding.root

        // 初始化状态栏配置
        if (isInitBar) initBar()
        // 根据需求显示或隐藏标题栏
        getPageHead().getLayoutTitle().visibility = if (!isShowTitleBar()) View.GONE else
            View.VISIBLE

        // 初始化其它内容
        initParam()
        // Runs after the content view and status bar are set up, so the subclass hooks can already
        // reach views through binding.
        onViewCreated()
        progressDialog = ProgressDialog.Builder(this).noClose().get()
     }
    /**
     * 获取当前类绑定的泛型ViewModel-clazz
     * @return
     */
    private fun getViewModelClass(): Class<VM> {
        // Reads the direct superclass of the runtime class. For class A :
        // BaseMVActivity<ActivityABinding, AViewModel>() the arguments are [ActivityABinding,
        // AViewModel] and index 1 is returned. A non-parameterized superclass makes the cast throw
        // ClassCastException, and a type variable fails the Class check.
        var superClass: Type? = javaClass.genericSuperclass
        val actualTypeArguments = (superClass as ParameterizedType).actualTypeArguments
        // 确保泛型类型为 ViewModel
        if (actualTypeArguments.size > 1 && actualTypeArguments[1] is Class<*>) {
            return actualTypeArguments[1] as Class<VM>
        }
        throw IllegalArgumentException("Invalid ViewModel type parameter")
    }

    /**
     * 获取当前类绑定的泛型ViewBinding-clazz
     * @return
     */
    private fun getBindingClass(): Class<V> {
        // Same lookup as getViewModelClass, taking index 0, the binding type.
        var superClass: Type? = javaClass.genericSuperclass
        val actualTypeArguments = (superClass as ParameterizedType).actualTypeArguments
        if (actualTypeArguments.isNotEmpty() && actualTypeArguments[0] is Class<*>) {
            return actualTypeArguments[0] as Class<V>
        }
        throw IllegalArgumentException("Invalid ViewBinding type parameter")
    }

    /**
     * Every observer below uses this activity as lifecycle owner, so callbacks stop once it is
     * destroyed.
     */
    fun onViewCreated() {
        // Only starts an asynchronous check; the no-network banner may appear after the other
        // hooks have run.
        judgeInternet(isShowNetTip())
        initView()
        setListener()
        initData()
        //注册 LiveData 监听并在生命周期变化时更新 UI
        initViewObservable()
        //注册默认的UI回调
        viewModel.uiChangeLiveData.showDialogEvent.observe(this) {
            // Shows the dialog that already exists, or builds a non-closable one if there is none.
            if (progressDialog != null) progressDialog?.show() else {
                progressDialog = ProgressDialog.newBuilder(this).noClose().get()
                progressDialog?.show()
            }
        }
        viewModel.uiChangeLiveData.dismissDialogEvent.observe(this) { progressDialog?.dismiss() }
        viewModel.uiChangeLiveData.toastEvent.observe(this) { text ->
            if (text.isNotEmpty()) toastStr(this, text)
        }
        viewModel.uiChangeLiveData.uiMessageEvent.observe(this) { handleEvent(it) }
        // The popup ignores outside taps and drags, so the user can only confirm; confirming
        // routes to "/app/login" and finishes this activity.
        viewModel.uiChangeLiveData.tokenExpiredEvent.observe(this) {
            val noCancel = TipPopupWithoutCancel(
                this,
                getString(R.string.dialog_title),
                getString(R.string.dialog_token_expired)
            ) {
                //跳转到登录页面
                ARouter.getInstance().build("/app/login").navigation()
                finish()
            }
            XPopup.Builder(this)
                //点击 空白背景，是否消失
                .dismissOnTouchOutside(false)
                //弹窗是否有拖动效果
                .enableDrag(false)
                .asCustom(noCancel).show()
        }
        // Same flow as the token-expired popup, with the login-on-another-device message.
        viewModel.uiChangeLiveData.accLoginInOtherPhoneEvent.observe(this) {
            val noCancel = TipPopupWithoutCancel(
                this,
                getString(R.string.dialog_title),
                getString(R.string.acc_login_in_other_phone)
            ) {
                //跳转到登录页面
                ARouter.getInstance().build("/app/login").navigation()
                finish()
            }
            XPopup.Builder(this)
                //点击 空白背景，是否消失
                .dismissOnTouchOutside(false)
                //弹窗是否有拖动效果
                .enableDrag(false)
                .asCustom(noCancel).show()
        }
        // Same flow again, with the account-ban message.
        viewModel.uiChangeLiveData.accBanEvent.observe(this) {
            val noCancel = TipPopupWithoutCancel(
                this,
                getString(R.string.dialog_title),
                getString(R.string.acc_ban)
            ) {
                //跳转到登录页面
                ARouter.getInstance().build("/app/login").navigation()
                finish()
            }
            XPopup.Builder(this)
                //点击 空白背景，是否消失
                .dismissOnTouchOutside(false)
                //弹窗是否有拖动效果
                .enableDrag(false)
                .asCustom(noCancel).show()
        }
    }

    /**
     * When false, nothing happens. Otherwise the check runs on the IO dispatcher and switches to
     * Main to touch views. lifecycleScope cancels the work once the activity is destroyed.
     */
    fun judgeInternet(isShowNetTip: Boolean) {
        if (!isShowNetTip) return //isShowNetTip: 是否显示网络检测
        //网路连接检测
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                if (!NetworkUtils.isAvailable()) {
                    withContext(Dispatchers.Main) { addNoInternetView() }
                    return@withContext
                }
            }
        }
    }

    /**
     * 注册 ViewModel 中的 LiveData 观察
     */
    override fun initViewObservable() { viewModel.observeLiveData(this) }

    /**
     * Unregisters from ActivityManager before the superclass teardown, then cancels any dialog.
     */
    override fun onDestroy() {
        ActivityManager.getInstance().removeActivity(this)
        super.onDestroy()
        progressDialog?.cancel()
    }

    /**
     * 初始化沉浸式状态栏
     */
    private fun initBar() {

        // White status bar with dark icons keeps the icons readable; fitsSystemWindows keeps
        // content from drawing under the status bar.
        val immersionBar = ImmersionBar.with(this, false).statusBarColor(android.R.color.white)
            .fitsSystemWindows(true)
        immersionBar.statusBarDarkFont(true).init()
    }

    /**
     *  点击输入框外时隐藏软键盘
     * @param ev
     * @return
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Checks only ACTION_DOWN, so keyboard hiding happens at the start of a gesture; the event
        // is always passed on to super either way.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isEnableHideSoftInputFromWindow) {
                //获取当前获得焦点的 View
                val currentFocus = currentFocus
                    ?: return super.dispatchTouchEvent(ev) //当前没有焦点时直接分发事件
                //是否需要隐藏软键盘
                if (isShouldHideKeyboard(currentFocus, ev)) {
                    //隐藏软键盘
                    val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(
                        currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 点击软键盘外层隐藏键盘 是 enableHideSoftInputFromWindow == true 时起作用
     * @return 返回 false 不隐藏键盘
     */
    protected open val isEnableHideSoftInputFromWindow: Boolean
        get() = false


    /**
     * 检查当前获得焦点的 View 是否需要隐藏软键盘
     * @param view
     * @param event
     * @return
     */
    private fun isShouldHideKeyboard(view: View, event: MotionEvent): Boolean {
        // Compares the touch with the EditText bounds in window coordinates. Example: a view at
        // (40,200) sized 300x50 spans x 40–340 and y 200–250, so a touch at (100,300) lies outside
        // and gives true. Touches exactly on an edge also count as outside.
        if (view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.getHeight()
            val right = left + view.getWidth()
            //是否在输入框内，若是则不需要隐藏键盘
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        //如果焦点不是 EditText 则忽略
        return false
    }

    /**
     * 初始化contentLayout: 标题布局 + 内容布局
     * 首先移除 content 原有的所有内容，创建自定义的 contentLayout，并将其添加到 content 中，
     * 然后加载标题布局 layout_titlex，作为顶部 UI 部分，再将传入的内容布局加入 contentLayout 中。
     */
    private fun initContentView() {
        // Clears the system content frame, so contentLayout becomes its child at index 0.
        var content = this.findViewById<View>(android.R.id.content) as ViewGroup
        content.removeAllViews()
        contentLayout = LinearLayout(this)
        contentLayout.orientation = LinearLayout.VERTICAL
        contentLayout.setBackgroundResource(android.R.color.white)
        content.addView(contentLayout)
        // attachToRoot is true, so the title layout becomes the first child of contentLayout.
        LayoutInflater.from(this)
            .inflate(com.jalnenor.base.R.layout.layout_titlex, contentLayout, true)
    }

    /**
     * 封装的contentLayout可以控制是否显示标题栏
     *
     * @param view
     */
    override fun setContentView(view: View) {
        // Only this View overload is overridden; the view is appended after the title inside
        // contentLayout.
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        contentLayout.addView(view, params)
    }

    protected open fun isShowTitleBar(): Boolean = true

    /**
     * Builds a new PageHead each call; nothing is cached, including for the pageHead property.
     */
    override fun getPageHead(): PageHead {
        return PageHead(this)
    }

    val pageHead: PageHead
        @JvmName("pageHeadProperty") get() = getPageHead()

    fun isCN(): Boolean = isCN

    fun getViewModel(): VM = viewModel

    override fun getPageHead(listener: PageHead.OnPageHeadClickListener): PageHead {
        return PageHead(this, listener)
    }

    /**
     * 检查当前是否有已连接的网络
     */
    fun hasInternetConnection(): Boolean {
        // Returns false when there is no active network or it is not connected.
        val connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    override fun onStart() {
        super.onStart()
        // Example: A starts (0→1, foregrounded). A opens B, whose onStart runs before A's onStop,
        // so the count goes 1→2→1 with no callback. Leaving B takes 1→0 and fires
        // onAppBackgrounded.
        if (activeActivityCount == 0) {
            LogHelper.d("bg bg bg bg")
            onAppForegrounded() // 应用回到前台
        }
        activeActivityCount++
    }

    override fun onStop() {
        super.onStop()
        activeActivityCount--
        if (activeActivityCount == 0) onAppBackgrounded() // 应用进入后台
    }

    // 应用回到前台时回调
    protected open fun onAppForegrounded() {

    }

    // 应用进入后台时回调
    protected open fun onAppBackgrounded() {

    }

    /**
     * Default empty hooks; subclasses override only what they need.
     */
    override fun initParam() {}
    override fun initData() {}
    override fun setListener() {}
    override fun initView() {}
    open fun handleEvent(message: UIMessage) {}

    /**
     * Override to false to skip the network check in judgeInternet.
     */
    protected open fun isShowNetTip(): Boolean = true

    /**
     * Override to false to skip initBar in onCreate.
     */
    protected open val isInitBar: Boolean
        get() = true

    /**
     * Each call inflates a new banner and replaces the reference held in noInternetView.
     */
    fun addNoInternetView() {
        noInternetView = layoutInflater.inflate(
            com.jalnenor.widget.R.layout.popup_no_net,
            null
        )
        val content = findViewById<View>(android.R.id.content) as ViewGroup
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // With the title bar hidden, the status bar height as top margin keeps the banner below
        // the status bar.
        if (!isShowTitleBar()) layoutParams.topMargin =
            getStatusBarHeight(this) // 增加 marginTop: 状态栏高度
        // Index 1 places the banner right after contentLayout (index 0) in the content frame, so
        // it is drawn over the screen.
        content.addView(
            noInternetView,
            1, //显示在 标题层下
            layoutParams
        )
    }

    /**
     * 获取状态栏高度，获取不到时返回 0
     */
    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the platform has no such dimension; that case yields a
        // height of 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

}
