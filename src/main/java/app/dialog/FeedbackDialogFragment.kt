/*
 * Shows a feedback dialog whose close and submit buttons both just dismiss it, while help goes
 * through ClickDispatcher mode 0. That mode casts this fragment's parent to ConnectFragment, so
 * the dialog must be shown from a ConnectFragment's child fragment manager or the help click
 * throws.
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
import app.ui.binding.FeedbackDialogBinding

class FeedbackDialogFragment : DialogFragment() {
    /**
     * Holds the inflated views from onCreateView until onDestroyView, so binding!! is valid only
     * between those two calls.
     */
    private var binding: FeedbackDialogBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedbackDialogBinding.inflate(inflater, container, false)
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // set width and height for dialog
        val lp = dialog?.window?.attributes ?: return
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.run {
            closeButton.setOnClickListener {
                dialog?.dismiss()
            }
            helpButton.setOnClickListener(ClickDispatcher(this@FeedbackDialogFragment, 0))
            submitButton.setOnClickListener{
                dialog?.dismiss()
            }
        }
    }

    companion object
}
