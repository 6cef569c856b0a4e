package com.selrivia.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import com.jalnenor.widget.R
import com.jalnenor.widget.databinding.PopupTipBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * Consent popup on popup_tip whose content carries clickable links. Agree (confirm) runs onAgree,
 * then closes; disagree (cancel) closes and finishes the activity, as the app is not usable
 * without consent.
 */
class AgreePopup(
    context: Context,
    private val title: String,
    private val content: SpannableString,
    private val onAgree: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_tip

    override fun onCreate() {
        super.onCreate()
        val binding = PopupTipBinding.bind(popupImplView)
        binding.tvTitile.text = title
        binding.tvTip.text = content
        // Without a movement method the ClickableSpans in content never receive taps.
        binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTip.highlightColor = Color.TRANSPARENT
        binding.tvCancel.setOnClickListener {
            dismiss()
            (context as? Activity)?.finish()
        }
        binding.tvConfirm.setOnClickListener {
            onAgree()
            dismiss()
        }
    }
}
