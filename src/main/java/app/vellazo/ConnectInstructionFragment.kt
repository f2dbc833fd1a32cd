/*
 * Shows the three-step guide for connecting to a TV, loads a banner ad, logs a screen event and
 * hands the ready button to PlaybackControlClickListener. onCreateView checks each required child
 * view and builds the binding, throwing with the first missing ID. onViewCreated then fills the
 * guide texts, each with one part coloured blue through a span. The binding lives from
 * onCreateView to onDestroyView, so the non-null assertions hold only while the view exists.
 */
package app.vellazo

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.analytics.Utils
import app.connect.PlaybackControlClickListener
import app.ui.binding.FrameButtonTextsBinding
import app.utils.BannerAdHelper
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class ConnectInstructionFragment : Fragment() {

    private var binding: FrameButtonTextsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_connect_instruction, container, false)
        // Each found view moves missingId on to the next one, so the exception names the first
        // absent view: if tvGuide2 is missing, the message reports tvGuide2.
        var missingId = R.id.banner
        val banner = ViewBindings.findChildViewById<FrameLayout>(view, R.id.banner)
        if (banner != null) {
            missingId = R.id.buttonReady
            val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonReady)
            if (button != null) {
                missingId = R.id.imageView2
                // imageView2 and materialTextView2 are only required to exist; they are not kept
                // in the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView2) != null) {
                    missingId = R.id.materialTextView2
                    if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.materialTextView2) != null) {
                        missingId = R.id.tvGuide1
                        val guide1 = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tvGuide1)
                        if (guide1 != null) {
                            missingId = R.id.tvGuide2
                            val guide2 = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tvGuide2)
                            if (guide2 != null) {
                                missingId = R.id.tvGuide3
                                val guide3 = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tvGuide3)
                                if (guide3 != null) {
                                    val root = view as ConstraintLayout
                                    binding = FrameButtonTextsBinding(root, banner, button, guide1, guide2, guide3)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        Utils.eventLog.logEvent(requireContext(), "osv_connect_instruction", null)

        val activity = activity
        if (activity != null) {
            // The banner is requested only while the fragment is attached to an activity.
            BannerAdHelper.load(activity, binding!!.frame, "banner_other")
        }

        // Builds "1. " followed by the blue first part, a space and the plain second part. Only
        // the inner builder carries the colour span, and appending it copies that span into the
        // outer text.
        binding!!.firstText.setText(
            SpannableStringBuilder()
                .append("1. ")
                .append(SpannableStringBuilder().apply {
                    val colorSpan = ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_common_blue
                        )
                    )
                    // In a fresh builder the length is 0, so the span runs from 0 to the end of
                    // the appended string. INCLUSIVE_EXCLUSIVE means text later inserted at its
                    // start would take the colour, but text added at its end would not.
                    val startIndex = length
                    append(getString(R.string.connect_guide_1_part_1))
                    setSpan(colorSpan, startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                })
                .append(" ")
                .append(getString(R.string.connect_guide_1_part_2))
        )

        // Same pattern as the first line, with the Miracast guide strings.
        binding!!.secondText.setText(
            SpannableStringBuilder()
                .append("2. ")
                .append(SpannableStringBuilder().apply {
                    val colorSpan = ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_common_blue
                        )
                    )
                    val startIndex = length
                    append(getString(R.string.connect_guide_turn_on_miracast_part_1))
                    setSpan(colorSpan, startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                })
                .append(" ")
                .append(getString(R.string.connect_guide_turn_on_miracast_part_2))
        )

        // The third line reverses the order: the plain reminder comes first and the coloured part
        // last.
        binding!!.thirdText.text =
            SpannableStringBuilder()
                .append("3. ")
                .append(getString(R.string.make_sure_text))
                .append(SpannableStringBuilder().apply {
                    val colorSpan = ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_common_blue
                        )
                    )
                    val startIndex = length
                    // The leading space is appended after startIndex, so it falls inside the
                    // coloured range.
                    append(" ${getString(R.string.your_device_is_supported_text)}")
                    setSpan(colorSpan, startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                })

        binding!!.button.setOnClickListener(PlaybackControlClickListener(this, 1))
    }
}
