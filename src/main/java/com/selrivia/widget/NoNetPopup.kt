/*
 * Centered popup built from popup_no_net; onCreate binds it and puts the click listener on the
 * root layout, calling onTap before dismiss so the callback runs while the popup is still showing.
 */
package com.selrivia.widget

import android.content.Context
import com.jalnenor.widget.R
import com.jalnenor.widget.databinding.PopupNoNetBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * No-network notice; a tap on it runs onTap, then closes it.
 */
class NoNetPopup(
    context: Context,
    private val onTap: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_no_net

    override fun onCreate() {
        super.onCreate()
        val binding = PopupNoNetBinding.bind(popupImplView)
        binding.rlRoot.setOnClickListener {
            onTap()
            dismiss()
        }
    }
}
