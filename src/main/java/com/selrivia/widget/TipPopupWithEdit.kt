/*
 * Centered input dialog from popup_tip_with_edit: onCreate sets the title and hint, and the
 * confirm listener reads the field at click time.
 */
package com.selrivia.widget

import android.content.Context
import com.jalnenor.widget.R
import com.jalnenor.widget.databinding.PopupTipWithEditBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * Title and a text field showing hint; confirm hands the typed text to onConfirm, then closes.
 */
class TipPopupWithEdit(
    context: Context,
    private val title: String,
    private val hint: String,
    private val onConfirm: (String) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_tip_with_edit

    override fun onCreate() {
        super.onCreate()
        val binding = PopupTipWithEditBinding.bind(popupImplView)
        binding.tvTitile.text = title
        binding.etName.hint = hint
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            // The text goes over as typed, with no trimming or empty check, so an empty or blank
            // string reaches onConfirm; the hint is never passed.
            onConfirm(binding.etName.text.toString())
            dismiss()
        }
    }
}
