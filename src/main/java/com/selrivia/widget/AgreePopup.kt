package com.selrivia.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import com.jalnenor.widget.databinding.PopupTipBinding

/**
 * Consent popup: a TipPopup whose content carries clickable links. Agree (confirm) runs onAgree,
 * then closes; disagree (cancel) closes and finishes the activity, as the app is not usable
 * without consent.
 */
class AgreePopup(
    context: Context,
    title: String,
    content: SpannableString,
    onAgree: () -> Unit
) : TipPopup(context, title, content, onAgree) {

    override fun onCreate() {
        super.onCreate()
        // Binds to the view that super.onCreate has already filled with the title, the content and
        // the confirm action.
        val binding = PopupTipBinding.bind(popupImplView)
        // Without a movement method the ClickableSpans in content never receive taps.
        binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
        // Keeps a tapped link from flashing the default highlight colour.
        binding.tvTip.highlightColor = Color.TRANSPARENT
        // Replaces TipPopup's cancel listener, which only dismissed the popup.
        binding.tvCancel.setOnClickListener {
            dismiss()
            (context as? Activity)?.finish()
        }
    }
}
