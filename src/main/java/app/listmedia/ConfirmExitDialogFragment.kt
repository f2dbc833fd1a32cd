/*
 * Full-width dialog asking whether to leave: confirming finishes the host activity, and cancelling
 * only dismisses the dialog. onCreateView inflates the layout and stores its binding,
 * onViewCreated wires both buttons through that binding, and onDestroy drops it.
 */
package app.listmedia

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import databinding.FragmentConfirmExitDialogBinding

internal class ConfirmExitDialogFragment : DialogFragment() {
    private var binding: FragmentConfirmExitDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentConfirmExitDialogBinding.inflate(inflater, container, false).apply {
            binding = this
            // The transparent window background and the missing title bar leave only the inflated
            // layout visible.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here; the binding!! in onViewCreated relies on onCreateView having set it first.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume so the dialog spans the screen width. If the window or its
        // attributes are null, the elvis return skips the assignment.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        } ?: return
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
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
