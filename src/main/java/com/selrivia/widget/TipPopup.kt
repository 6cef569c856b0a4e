/*
 * Centered confirm dialog: onCreate binds popup_tip, fills title and message, and wires both
 * buttons; the class is open, so a subclass can override onCreate and change these views after
 * calling super.
 */
package com.selrivia.widget

import android.content.Context
import com.jalnenor.widget.R
import com.jalnenor.widget.databinding.PopupTipBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * Title and message with cancel and confirm; confirm runs onConfirm, then closes.
 */
open class TipPopup(
    context: Context,
    private val title: String,
    private val content: CharSequence,
    private val onConfirm: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_tip

    override fun onCreate() {
        super.onCreate()
        val binding = PopupTipBinding.bind(popupImplView)
        binding.tvTitile.text = title
        // content is a CharSequence, so styled text keeps its spans.
        binding.tvTip.text = content
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            onConfirm()
            dismiss()
        }
    }
}
