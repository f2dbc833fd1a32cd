/*
 * Shows a bottom sheet where the user picks a rating on an emoji bar. A rating of 5 opens the
 * app's market listing; a lower rating starts a feedback email, or shows a thank-you toast when no
 * address is given. onCreateView builds the binding by hand and onViewCreated wires listeners onto
 * it, so both onViewCreated and onClick rely on onCreateView having run first. The "appName" and
 * "email" arguments shape the title and the feedback target.
 */
package app.ratedialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.bg.common.rate.EmojiRatingBar
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import databinding.BottomSheetFragmentRateAppBinding
import androidx.viewbinding.ViewBindings

class RateAppDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {


    /**
     * Set in onCreateView; the listeners and onClick dereference it with !!, so they need the view
     * to exist.
     */
    var binding : BottomSheetFragmentRateAppBinding ?= null

    companion object {
        private const val ARG_APP_NAME = "appName"
    }

    /**
     * Adds the fragment through its own transaction; an IllegalStateException from the
     * transaction, such as one raised after the host's state is saved, is caught, and the sheet is
     * then not added.
     */
    override fun show(manager: FragmentManager, str: String?) {
        try {
            val beginTransaction: FragmentTransaction = manager.beginTransaction()
            beginTransaction.add(
                this,
                str
            )
            beginTransaction.commit()
        } catch (e: IllegalStateException) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_fragment_rate_app, viewGroup, false)
        // missingId advances before each lookup so that the exception names the first absent view;
        // for example, a layout without ratingBar reports R.id.ratingBar.
        var missingId = R.id.buttonRateApp
        val buttonRateApp = ViewBindings.findChildViewById<TextView>(view, R.id.buttonRateApp)
        if (buttonRateApp != null) {
            missingId = R.id.ratingBar
            val ratingBar = ViewBindings.findChildViewById<EmojiRatingBar>(view, R.id.ratingBar)
            if (ratingBar != null) {
                missingId = R.id.textAppName
                val textAppName = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.textAppName)
                if (textAppName != null) {
                    // The root is cast to LinearLayout, so the layout's root must be one.
                    binding = BottomSheetFragmentRateAppBinding(view as LinearLayout, buttonRateApp, ratingBar, textAppName)
                    return binding!!.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Any rating enables the button. A rating of 5 relabels it to rate the app and anything
        // lower to send feedback, matching the branches in onClick.
        binding!!.ratingBar.setOnRateListener { rating ->
            binding!!.buttonRateApp.isEnabled = true
            if (rating == 5) {
                binding!!.buttonRateApp.text = getString(R.string.common_action_rate_app_short)
            } else {
                binding!!.buttonRateApp.text = getString(R.string.common_send_feedback)
            }
        }
        binding!!.buttonRateApp.setOnClickListener(this)
        view.findViewById<View>(R.id.buttonNoThanks)?.setOnClickListener(this)
        val args = arguments
        // An absent or empty app name leaves the layout's title text unchanged.
        val string = args?.getString(ARG_APP_NAME) ?: ""
        if (string.length > 0) {
            binding!!.textAppName.text = getString(R.string.rate_app_title_app_name, string)
        }
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.buttonNoThanks) {
            dialog?.dismiss()
        } else if (view?.id == R.id.buttonRateApp) {
            // Compares the bar's float rating to exactly 5.0.
            if (this.binding!!.ratingBar.rating == 5.0f) {
                val packageName: String? = context?.packageName
                // The rated flag is stored before the market is opened, so it stays set even when
                // no activity handles the URI.
                requireContext().getSharedPreferences("RateAppSettingPref", Context.MODE_PRIVATE).edit().putBoolean(
                    "PREF_HAS_RATE_APP", true).apply()
                val context = context
                context?.let { context ->
                    try {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse("market://details?id=$packageName")
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            } else {
                // The feedback address comes from the "email" argument; without one, only a
                // thank-you toast is shown.
                val string: String = arguments?.getString("email") ?: ""
                if (string.length > 0) {
                    val applicationContext: Context = requireContext()
                    val intent = Intent("android.intent.action.SENDTO")
                    intent.data = Uri.parse("mailto:")
                    val intent2 = Intent("android.intent.action.SEND_MULTIPLE")
                    intent2.putExtra("android.intent.extra.EMAIL", arrayOf(string))
                    intent2.putExtra("android.intent.extra.SUBJECT", "Feedback")
                    // The SENDTO mailto: selector limits resolution to email apps, while the
                    // SEND_MULTIPLE intent carries the address and subject.
                    intent2.selector = intent
                    try {
                        applicationContext.startActivity(intent2)
                    } catch (e: Exception) {
                        Toast.makeText(
                            applicationContext,
                            "Oops, Something went wrong",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.thanks_for_rating), Toast.LENGTH_SHORT)
                        .show()
                }
            }
            // Dismissed after every rate-button path, including failed launches.
            dialog?.dismiss()
        }
    }
}
