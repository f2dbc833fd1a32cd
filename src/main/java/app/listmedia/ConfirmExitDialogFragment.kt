package app.listmedia

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.m_2
import databinding.FragmentConfirmExitDialogBinding

internal class ConfirmExitDialogFragment : m_2() {
    private var binding: FragmentConfirmExitDialogBinding? = null

    override fun L(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentConfirmExitDialogBinding.inflate(inflater, container, false).apply {
            binding = this
            // A transparent window background lets the layout's own shape show; requestFeature
            // must run before content is added.
            E0?.window?.setBackgroundDrawable(ColorDrawable(0))
            E0?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }.root
    }

    override fun M() {
        super.M()
        // Cleared here; the binding!! in k0 relies on L having set it and this not having run yet.
        binding = null
    }

    override fun g0() {
        super.g0()
        // Full width, height fitted to content; returns early when there is no dialog window.
        E0?.window?.attributes = E0?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        } ?: return
    }

    override fun k0(view: View) {
        with(binding!!) {
            buttonExit.setOnClickListener {
                activity?.finish()
            }

            buttonCancel.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
