/*
 * Asks the user to confirm deleting one WebSite. onCreateView inflates the layout, builds the
 * binding by hand from three views it requires, and strips the window's background and title.
 * onResume then stretches the window to full width. onViewCreated wires OK and Cancel to listeners
 * that receive this fragment, and onDeleted holds the callback for the caller to set. binding is
 * only filled in onCreateView, so every later !! read depends on that call having run first.
 */
package app.shortcut.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import binding.DeleteShortcutBinding
import com.veltelix.browser.entity.dao.WebSite
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.material.textview.MaterialTextView

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, which the
 * fragment framework uses when it recreates the dialog; the site is then an empty WebSite.
 */
class DeleteShortcutDialog(val webSite: WebSite = WebSite()) : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_delete_shortcut_dialog, container, false)

        // Each lookup throws with the resource name of the missing id rather than returning a
        // partial binding.
        val textTitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.textTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.textTitle)}"
            )

        val tvCancel = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tvCancel)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.tvCancel)}"
            )

        val tvOk = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tvOk)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.tvOk)}"
            )

        binding = DeleteShortcutBinding(view as ConstraintLayout, textTitle, tvCancel, tvOk)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        val params = dialog?.window?.attributes ?: return
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Writing the attributes back is what applies the new size to the window.
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A dialog restored on recreation has lost its site and callback, so it closes.
        if (savedInstanceState != null) dismiss()
        binding!!.tvOk.setOnClickListener(DeleteConfirmListener(this, 0))
        binding!!.tvCancel.setOnClickListener(DeleteCancelListener(this, 0))
    }

    @JvmField
    var onDeleted: ((WebSite) -> Unit)? = null
    private var binding: DeleteShortcutBinding? = null
}
