/*
 * Dialog shown for connection problems, with close, tutorial and feedback buttons and no title;
 * the tutorial and feedback buttons run the constructor callbacks and then dismiss. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package app.connect

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.pellavik.screencast.screenmirroring.chromecast.databinding.FragmentConnectProblemDialogBinding

class ConnectProblemDialog(
    val onRetry: () -> Unit = {},
    private val onFeedback: () -> Unit = {}
) : DialogFragment() {

    // Null outside the view lifecycle; reading binding then throws.
    private var _binding: FragmentConnectProblemDialogBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConnectProblemDialogBinding.inflate(inflater, container, false)
        // Transparent window background so only the inflated layout draws; requestFeature must
        // come before the dialog content is set, which DialogFragment does after onCreateView
        // returns.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog window is in use, to widen it to full width while
        // height follows the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.imageClose.setOnClickListener { dismiss() }
        // Despite the button name, this runs onRetry before closing.
        binding.buttonTutorial.setOnClickListener {
            onRetry()
            dismiss()

        }

        binding.buttonFeedback.setOnClickListener {
            onFeedback()
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
