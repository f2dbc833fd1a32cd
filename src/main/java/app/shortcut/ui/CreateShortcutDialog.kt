/*
 * Shows a dialog that collects one line of text and hands it to onConfirm. onCreateView inflates
 * the layout, clears the window background and title, and looks up the two buttons and the input
 * field. onStart then widens the window to full width. onViewCreated focuses the field, forces the
 * soft keyboard open and wires the buttons. OK goes through DialogClickListener with DEFAULT_ARG,
 * whose index-0 branch passes the trimmed text to onConfirm and dismisses. onConfirm must be set
 * before OK is tapped, or the text is dropped.
 */
package app.shortcut.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.material.textview.MaterialTextView

class CreateShortcutDialog : DialogFragment() {
    companion object {
        /**
         * Index 0 makes DialogClickListener cast its owner to this class and run the confirm
         * branch.
         */
        const val DEFAULT_ARG = 0
    }

    var okButton: MaterialTextView? = null
    var cancelButton: MaterialTextView? = null
    var inputField: EditText? = null
    @JvmField
    var onConfirm: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_create_shortcut, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        okButton = view.findViewById(R.id.tvOk)
        cancelButton = view.findViewById(R.id.tvCancel)
        inputField = view.findViewById(R.id.edtWeb)
        return view
    }

    override fun onStart() {
        super.onStart()

        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        inputField?.let { it.requestFocus(it.length() + 1) }
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        okButton?.setOnClickListener(DialogClickListener(this, DEFAULT_ARG))
        cancelButton?.setOnClickListener(CreateCancelListener(this))
    }
}
