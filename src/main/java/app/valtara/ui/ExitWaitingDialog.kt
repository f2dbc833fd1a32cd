/*
 * Confirmation dialog whose exit button runs the callback passed to its constructor and whose
 * cancel button only dismisses it. onCreateView inflates the layout, checks that four required
 * children exist and stores them in a binding, which onViewCreated then uses to wire the two
 * buttons. onStart stretches the window to full width. onDestroyView drops the binding, so the
 * binding is only valid between onCreateView and onDestroyView.
 */
package app.valtara.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import binding.ExitWaitingDialogBinding
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class ExitWaitingDialog(@JvmField val callback: () -> Unit) : DialogFragment() {
    private var binding: ExitWaitingDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_exit_waiting_dialog, container, false)
        // Each lookup throws on a missing id, so a layout without any one of these views fails
        // when the view is created rather than at first use.
        val buttonCancel = ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonCancel)
            ?: throw missingView(view, R.id.buttonCancel)
        val buttonExit = ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonExit)
            ?: throw missingView(view, R.id.buttonExit)
        val materialTextView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.materialTextView)
            ?: throw missingView(view, R.id.materialTextView)
        val materialTextView2 = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.materialTextView2)
            ?: throw missingView(view, R.id.materialTextView2)
        binding = ExitWaitingDialogBinding(
            view as ConstraintLayout, buttonCancel, buttonExit, materialTextView, materialTextView2
        )
        // The transparent window background lets the layout's own shape show, and the title
        // feature is requested before the content view is returned.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root

    }

    /**
     * Builds the error but does not throw it; the callers throw it, so the message carries the
     * full package:type/entry name of the missing resource.
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dialog does not keep the destroyed view hierarchy; any later binding!!
        // access throws.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Null-checked because the dialog or its window may be absent; the modified attributes
        // must be assigned back for the size to take effect.
        val attr = dialog?.window?.attributes
        if (attr == null) return
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = attr
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the callback runs here; this dialog does not dismiss itself on exit.
        binding!!.buttonExit.setOnClickListener {
            callback.invoke()
        }
        binding!!.buttonCancel.setOnClickListener {
            dismiss()
        }
    }
}
