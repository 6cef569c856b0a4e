/*
 * Centered loading popup: onCreate binds the layout, shows the tip and starts an endless rotation
 * on the image, and onDismiss stops it through the binding kept in a field.
 */
package com.selrivia.widget

import android.content.Context
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.jalnenor.widget.R
import com.jalnenor.widget.databinding.PopupLoadingBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * Spinner with a tip text, closed by the caller through dismiss().
 */
class LoadingPopup(
    context: Context,
    private val tip: String
) : CenterPopupView(context) {

    /**
     * Null until onCreate runs, so onDismiss uses safe calls and does nothing if the popup was
     * never created.
     */
    private var binding: PopupLoadingBinding? = null

    override fun getImplLayoutId(): Int = R.layout.popup_loading

    override fun onCreate() {
        super.onCreate()
        val binding = PopupLoadingBinding.bind(popupImplView)
        this.binding = binding
        binding.tvTip.text = tip
        // The still image is turned once a second.
        binding.ivLoading.startAnimation(
            RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 1000
                repeatCount = Animation.INFINITE
                // Linear interpolation keeps the speed constant, so each repeat joins the next
                // without easing at the seam.
                interpolator = LinearInterpolator()
            }
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        binding?.ivLoading?.clearAnimation()
    }
}
