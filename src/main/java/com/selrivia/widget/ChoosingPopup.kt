/*
 * Bottom sheet built from the layout that getImplLayoutId names; onCreate binds that inflated view
 * and wires the two choice buttons and cancel.
 */
package com.selrivia.widget

import android.content.Context
import com.jalnenor.widget.R
import com.jalnenor.widget.databinding.PopupChoosingBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * Bottom sheet with two choices and cancel: each choice runs its action, then closes.
 */
class ChoosingPopup(
    context: Context,
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_choosing

    override fun onCreate() {
        super.onCreate()
        val binding = PopupChoosingBinding.bind(popupImplView)
        binding.tvFirst.setOnClickListener {
            // The action runs before dismiss, so it runs while the popup is still open; if the
            // action throws, dismiss is not reached.
            firstAction()
            dismiss()
        }
        binding.tvSec.setOnClickListener {
            secondAction()
            dismiss()
        }
        binding.tvCancel.setOnClickListener { dismiss() }
    }
}
