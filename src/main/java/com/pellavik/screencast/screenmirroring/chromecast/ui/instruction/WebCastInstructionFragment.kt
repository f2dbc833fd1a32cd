/*
 * Shows the user a web address, built from the device's local IP and port 5004, that a TV browser
 * can open to link with the phone. Tapping the underlined address opens it in a browser, and the
 * button copies it to the clipboard. While the view exists, a WebCastConnectReceiver is registered
 * for "ACTION_WEB_CONNECTED"; it reads mediaPosition and getMainViewModel() from this fragment
 * when the link is made. It also flags the shared MainViewModel as being on the instruction screen
 * and loads a banner.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.instruction

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.pellavik.screencast.screenmirroring.chromecast.R
import app.utils.BannerAdHelper
import app.analytics.Utils
import app.vellazo.WebCastInstructionFragmentArgs
import app.ui.binding.FrameButtonTextBinding
import localserver.NetworkUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.ui.addBackPressedCallback
import app.ui.setNavigationClickListener
import app.ui.setStatusBarAppearance
import app.viewmodel.MainViewModel

class WebCastInstructionFragment : Fragment() {
    private val webCastArgs by navArgs<WebCastInstructionFragmentArgs>()
    /**
     * Read by WebCastConnectReceiver, which passes it back as "position" in the fragment result
     * once the web link is made.
     */
    val mediaPosition by lazy { webCastArgs.index }
    /**
     * Lazy, so registration and unregistration use the same instance; Context.unregisterReceiver
     * throws IllegalArgumentException for a receiver it does not hold.
     */
    private val connectReceiver by lazy { WebCastConnectReceiver(this) }
    private val sharedMainViewModel by sharedViewModel<MainViewModel>()
    @JvmField
    var binding: FrameButtonTextBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FrameButtonTextBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the registration in onViewCreated, so each view registers the receiver once
        // and removes it once.
        requireContext().unregisterReceiver(connectReceiver)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireContext().registerReceiver(connectReceiver, IntentFilter("ACTION_WEB_CONNECTED"))
        Utils.eventLog.logEvent(requireContext(), "osv_web_cast_instruction", null)
        setNavigationClickListener {
            findNavController().navigateUp()
        }
        addBackPressedCallback {
            findNavController().navigateUp()
        }
        // The format string takes the IP and the port as its two arguments; the text is built
        // once, when the view is created.
        val address = SpannableStringBuilder().append(getString(R.string.web_cast_address_text, NetworkUtils.getLocalIpAddress(), "5004"))
        // The underline covers the whole text, which marks the label as tappable.
        address.setSpan(UnderlineSpan(), 0, address.length, 0)
        binding!!.label.text = address
        binding!!.label.setOnClickListener {
            // The IP is read again on each tap, so the URL follows the current network rather than
            // the text shown on screen.
            val browserIntent = Intent(Intent.ACTION_VIEW, "http://${NetworkUtils.getLocalIpAddress()}:5004".toUri())
            startActivity(browserIntent)
            Utils.eventLog.logEvent(requireContext(), "ose_type_web_address_tap", null)
        }
        binding!!.button.setOnClickListener {
            val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
            // The same URL as the label's, copied as plain text for the user to type or paste on
            // the TV side.
            clipboard?.setPrimaryClip(ClipData.newPlainText("address", "http://${NetworkUtils.getLocalIpAddress()}:5004"))
        }
        requireActivity().setStatusBarAppearance(R.color.color_background, true)

        getMainViewModel().setInstructionScreen(true)
        BannerAdHelper.loadBanner(requireActivity(), binding!!.frame, "banner_web_cast_instruction")
    }

    /**
     * Public, so the receiver can reach the shared view model, which is private here.
     */
    fun getMainViewModel() = sharedMainViewModel

    companion object {
        const val defaultIndex = 0
    }
}
