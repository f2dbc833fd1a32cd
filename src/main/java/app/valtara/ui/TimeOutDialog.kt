/*
 * Dialog with yes, no and close controls. Yes runs the callback passed to the constructor, no only
 * dismisses, and close dismisses and then runs defaultAction. Unlike ExitWaitingDialog, it keeps
 * no binding and looks up its buttons directly on the inflated view.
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
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.veltelix.webmirror.WebValtaRaActivity
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.material.button.MaterialButton

class TimeOutDialog(@JvmField val callback: () -> Unit) : DialogFragment() {
    /**
     * Fixed to WebValtaRaActivity.UnitAction for every instance; it cannot be supplied through the
     * constructor.
     */
    @JvmField
    val defaultAction: () -> Unit = WebValtaRaActivity.UnitAction

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.fragment_time_out_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Applies the same full-width, content-height sizing as ExitWaitingDialog, and is skipped
        // when there is no dialog window.
        val attr = dialog?.window?.attributes
        if (attr == null) return
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = attr
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // findViewById gives null for a missing id, so a layout without these buttons fails here
        // with an exception rather than in onCreateView.
        view.findViewById<MaterialButton>(R.id.buttonYes).setOnClickListener {
            callback.invoke()
        }
        view.findViewById<MaterialButton>(R.id.buttonNo).setOnClickListener {
            dismiss()
        }
        view.findViewById<ImageView>(R.id.buttonClose).setOnClickListener {
            // The dialog is dismissed first, and then defaultAction runs.
            dismiss()
            defaultAction.invoke()
        }
    }
}
