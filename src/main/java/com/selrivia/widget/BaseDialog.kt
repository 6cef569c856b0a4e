package com.selrivia.widget

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Base for centred dialogs built from a ViewBinding: subclasses supply the binding and wire their
 * views in initView.
 */
abstract class BaseDialog<VB : ViewBinding> : DialogFragment() {
    private var _binding: VB? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    protected val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new binding is made each time the view is recreated, including after onDestroyView has
        // cleared the old one.
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must run before the content is set, which happens after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The layout's own rounded root is the visible card, so the window itself stays clear.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * initView runs after the binding is set, so subclasses can use binding there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Inflate without attaching to container; the fragment attaches the returned root itself.
     */
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun initView() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so a retained fragment does not keep the old view tree alive.
        _binding = null
    }
}
