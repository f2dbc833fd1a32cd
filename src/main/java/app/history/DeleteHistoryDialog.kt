/*
 * Asks the user to confirm clearing history in a title-less, full-width dialog: delete runs the
 * callback and then closes the dialog, while cancel only closes it. Views are found in
 * onCreateView and wired in onViewCreated, which runs after it. The callback defaults to the no-op
 * UnitSupplier and is a var, so a host can attach it again after recreation.
 */
package app.history

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.material.textview.MaterialTextView

class DeleteHistoryDialog(
    var callback: () -> Unit = UnitSupplier
) : DialogFragment() {

    private var deleteText: MaterialTextView? = null
    private var cancelText: MaterialTextView? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_delete_history_browser, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        deleteText = view.findViewById(R.id.tvDelete)
        cancelText = view.findViewById(R.id.tvCancel)

        return view
    }

    override fun onStart() {
        super.onStart()
        // Sizing is done here, once the dialog window is showing, so the dialog spans the full
        // width and its height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        deleteText?.setOnClickListener(View.OnClickListener {
            // A failing callback is only printed, and the dialog still dismisses.
            try {
                callback()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dismiss()
        })

        cancelText?.setOnClickListener(View.OnClickListener { this@DeleteHistoryDialog.dismiss() })
    }
}
