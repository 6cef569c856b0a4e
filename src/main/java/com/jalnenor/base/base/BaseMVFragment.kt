/*
 * Base fragment that builds its ViewBinding and ViewModel from the subclass's generic arguments.
 * onCreate prepares a progress dialog and calls initParam. onCreateView inflates the binding by
 * reflection and obtains the ViewModel. onViewCreated calls initView, setListener, initData and
 * initViewObservable in that order, then observes the ViewModel's uiChangeLiveData events. The
 * token-expired, other-device-login and ban events show a popup whose action opens /app/login and
 * finishes the host activity.
 */
package com.jalnenor.base.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cn.com.jalnenor.common_res.R
import com.alibaba.android.arouter.launcher.ARouter
import com.jalnenor.util.toastStr
import com.lxj.xpopup.XPopup
import com.selrivia.widget.TipPopupWithoutCancel
import java.lang.reflect.ParameterizedType

/**
 * fragment 基类
 * V 代表布局对应的 ViewBinding 类
 * VM 代表对应的 ViewModel 类
 */
abstract class BaseMVFragment<V : ViewBinding, VM : BaseViewModel> : Fragment(), IBaseView {

    private var _binding: V? = null
    /**
     * _binding is non-null only between onCreateView and onDestroyView; using binding outside that
     * window throws NullPointerException.
     */
    protected val binding get() = _binding!!

    protected lateinit var viewModel: VM

    private var progressDialog: ProgressDialog? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // 使用反射获取 ViewBinding 类型
        val genericSuperclass = javaClass.genericSuperclass as ParameterizedType
        // This works only when the concrete class extends BaseMVFragment directly, as in Home :
        // BaseMVFragment<HomeBinding, HomeVM>; with an intermediate subclass the casts fail.
        val actualTypeArgument = genericSuperclass.actualTypeArguments[0] as Class<V>

        // Generated binding classes have a static inflate(LayoutInflater, ViewGroup, boolean)
        // method, so invoke passes null as the receiver. attachToParent is false because the
        // fragment adds the returned root itself.
        val inflateMethod = actualTypeArgument.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
        )

        // 调用 inflate 方法并绑定视图
        _binding = inflateMethod.invoke(null, layoutInflater, container, false) as V
        // Scoped to this fragment, so the ViewModel is not shared with the activity.
        viewModel = ViewModelProvider(this).get(getViewModelClass())

        return binding.root
    }

    /**
     * 获取 ViewModel 的具体类型
     */
    private fun getViewModelClass(): Class<VM> {
        // 获取子类的泛型参数
        val genericSuperclass = javaClass.genericSuperclass
        // Index 1 is the VM argument; require throws IllegalArgumentException when that argument
        // is missing or is not a concrete class.
        val actualTypeArguments = (genericSuperclass as ParameterizedType).actualTypeArguments

        // 确保有 ViewModel 类型参数
        require(actualTypeArguments.size > 1 && actualTypeArguments[1] is Class<*>) {
            "Invalid ViewModel type parameter"
        }

        @Suppress("UNCHECKED_CAST") return actualTypeArguments[1] as Class<VM>
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = ProgressDialog.Builder(requireContext()).noClose().get()
        initParam()
    }

    /**
     * 初始化Fragment
     * @param savedInstanceState Bundle?
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setListener()
        initData()
        initViewObservable()
        // Observers are bound to viewLifecycleOwner, so they are removed with the view and
        // registered again without duplicates on the next onViewCreated.
        viewModel.uiChangeLiveData.showDialogEvent.observe(viewLifecycleOwner) {
            if (progressDialog != null) progressDialog?.show()
            else {
                progressDialog = ProgressDialog.newBuilder(requireActivity()).noClose().get()
                progressDialog?.show()
            }
        }
        viewModel.uiChangeLiveData.dismissDialogEvent.observe(viewLifecycleOwner) {
            progressDialog?.dismiss()
        }
        viewModel.uiChangeLiveData.finishEvent.observe(viewLifecycleOwner) {
            // This goes through the activity's back handling rather than finish(), so an entry on
            // the fragment back stack is popped first.
            activity?.onBackPressed()
        }
        viewModel.uiChangeLiveData.toastEvent.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) toastStr(this, it)
        }
        viewModel.uiChangeLiveData.uiMessageEvent.observe(viewLifecycleOwner) { message ->
            handleEvent(message)
        }
        viewModel.uiChangeLiveData.tokenExpiredEvent.observe(viewLifecycleOwner) {
            // The action opens the login route and then casts the context to Activity to finish
            // it; a non-Activity context throws ClassCastException.
            val popup = TipPopupWithoutCancel(requireContext(),
                getString(R.string.dialog_title),
                getString(R.string.dialog_token_expired)
            ) {
                ARouter.getInstance().build("/app/login").navigation()
                (requireContext() as Activity).finish()
            }
            XPopup.Builder(requireContext()).dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(popup).show()
        }
        viewModel.uiChangeLiveData.accLoginInOtherPhoneEvent.observe(viewLifecycleOwner) {
            // Same flow as the token-expired popup, using the other-device-login message.
            val popup = TipPopupWithoutCancel(requireContext(),
                getString(R.string.dialog_title),
                getString(R.string.acc_login_in_other_phone)
            ) {
                ARouter.getInstance().build("/app/login").navigation()
                (requireContext() as Activity).finish()
            }
            XPopup.Builder(requireContext()).dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(popup).show()
        }
        viewModel.uiChangeLiveData.accBanEvent.observe(viewLifecycleOwner) {
            val popup = TipPopupWithoutCancel(requireContext(),
                getString(R.string.dialog_title),
                getString(R.string.acc_ban)
            ) {
                ARouter.getInstance().build("/app/login").navigation()
                (requireContext() as Activity).finish()
            }
            XPopup.Builder(requireContext()).dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(popup).show()
        }
    }

    /**
     * 注册UI事件
     */
    override fun initViewObservable() {
        // Subclasses that override initViewObservable must call super, or the ViewModel's
        // observeLiveData never runs.
        viewModel.observeLiveData(this)
    }

    open fun handleEvent(message: UIMessage) {}

    override fun onDestroyView() {
        // The view is destroyed here while the fragment itself may stay on the back stack, so the
        // binding is dropped and the dialog dismissed.
        _binding = null
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    override fun initData() {}

    override fun initParam() {}

    override fun initView() {}

    override fun setListener() {}
}
