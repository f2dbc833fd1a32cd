/*
 * Shows one numbered step of the cast setup guide as an image with a caption. newInstance stores
 * the step in the arguments. onCreateView builds the view binding by hand and fails fast if a
 * required child is absent. onViewCreated then picks the drawable and string for the step.
 */
package app.vellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.ui.binding.FragmentCastScreenInstructionBinding
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.material.textview.MaterialTextView

class CastStepInstructionFragment : Fragment() {

    companion object Factory {

        /**
         * The step travels in the arguments bundle, which the system restores when the fragment is
         * recreated, unlike a constructor parameter.
         */
        fun newInstance(step: Int): CastStepInstructionFragment {
            val bundle = Bundle()
            bundle.putInt("EXTRA_STEP", step)
            val fragment = CastStepInstructionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    private var binding: FragmentCastScreenInstructionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_cast_screen_instruction, container, false)
        // missingId names the next view to be checked, so if the image is found but the text is
        // not, the exception reports R.id.text.
        var missingId = R.id.image
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
        if (image != null) {
            missingId = R.id.text
            val text = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.text)
            if (text != null) {
                val newBinding = FragmentCastScreenInstructionBinding(view as ConstraintLayout, image, text, 0)
                binding = newBinding
                return newBinding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released in onDestroy, so between onDestroyView and onDestroy it still
        // points at the old views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments give null and an absent key gives 0; neither matches a branch, so the
        // layout's defaults stay.
        when (arguments?.getInt("EXTRA_STEP")) {
            1 -> {
                binding!!.view.setImageResource(R.drawable.ic_image_connect_screen)
                binding!!.textView.setText(getString(R.string.remind_connecting_same_wifi_text))
            }

            2 -> {
                binding!!.view.setImageResource(R.drawable.image_enable_cast_display)
                binding!!.textView.setText(getString(R.string.enable_cast_on_tv_text))
            }

            3 -> {
                binding!!.view.setImageResource(R.drawable.image_instruction_3)
                binding!!.textView.text = getString(R.string.choose_tv_text)
            }

            4 -> {
                binding!!.view.setImageResource(R.drawable.image_instruction_5)
                binding!!.textView.text = getString(R.string.successfully_connect_text)
            }
        }
    }
}
