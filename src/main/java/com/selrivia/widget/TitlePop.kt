/*
 * A pop-up dialog with a title and two text buttons. Callers set the texts and a ClickListener.
 * Tapping either button reports that choice to the listener and then closes the dialog.
 */
package com.selrivia.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalnenor.widget.databinding.LayoutMainPopBinding

class TitlePop : BaseDialog<LayoutMainPopBinding>() {

    var clickListener: ClickListener? = null

    fun setTitle(title: String) {
        binding.tvShowTitle.text = title
    }

    fun setLeftText(string: String){
        binding.tvShowDeny.text = string
    }

    fun setRightText(string: String){
        binding.tvShowAllow.text = string
    }

    /**
     * Same as assigning clickListener directly, so a later call replaces the earlier listener.
     */
    fun setButtonListener(listener: ClickListener) {
        clickListener = listener
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutMainPopBinding {
        return LayoutMainPopBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The callback runs before dismiss, and a tap closes the dialog even when no listener is
        // set.
        binding.tvShowAllow.setOnClickListener{
            clickListener?.allowClick()
            dismiss()
        }
        binding.tvShowDeny.setOnClickListener{
            clickListener?.denyClick()
            dismiss()
        }
    }

    interface ClickListener {
        fun allowClick()

        fun denyClick()
    }
}
