package com.selrivia.widget

import android.content.Context
import com.jalnenor.widget.R
import com.jalnenor.widget.databinding.PopupTipBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * popup_tip with caller-given button labels: the left (cancel) button runs leftAction, the right
 * (confirm) button runs rightAction, and either then closes the popup.
 */
class TipPopupWithCustomBtn(
    context: Context,
    private val title: String,
    private val content: String,
    private val leftText: String,
    private val rightText: String,
    private val leftAction: () -> Unit,
    private val rightAction: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_tip

    override fun onCreate() {
        super.onCreate()
        val binding = PopupTipBinding.bind(popupImplView)
        binding.tvTitile.text = title
        binding.tvTip.text = content
        // Shares popup_tip with TipPopup; the ids keep their cancel and confirm names while
        // showing the caller's labels.
        binding.tvCancel.text = leftText
        binding.tvConfirm.text = rightText
        binding.tvCancel.setOnClickListener {
            // Unlike in TipPopup, the left button runs an action too.
            leftAction()
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            rightAction()
            dismiss()
        }
    }
}
