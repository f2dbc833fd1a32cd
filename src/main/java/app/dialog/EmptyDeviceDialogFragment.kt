/*
 * Shows a full-width, title-less dialog on a transparent background that the user can close only
 * with its OK button.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ui.binding.FragmentListDeviceEmptyDialogBinding

class EmptyDeviceDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListDeviceEmptyDialogBinding.inflate(inflater, container, false)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestFeature has to run before the dialog's content is set, which is why it sits in
        // onCreateView rather than in a later callback.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! assumes it runs in between.
     */
    private var binding: FragmentListDeviceEmptyDialogBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        var lp = dialog?.window?.attributes
        lp ?: return
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The changed attributes take effect only when assigned back to the window; a dialog
        // without a window has already returned early above.
        dialog?.window?.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.run {
            buttonOk.setOnClickListener {
                dialog?.dismiss()
            }
        }
        // Non-cancelable, so back presses and taps outside do not dismiss it.
        dialog?.setCancelable(false)
    }

    companion object
}
