/*
 * Shows a screen with two cast options. On opening it sets the status bar colour, logs an
 * analytics event and makes both the toolbar navigation and system back pop this screen. Each
 * button gets a click listener built with this fragment and action code 1. A banner ad is loaded
 * into the layout's frame.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.castscreen

import app.utils.BannerAdHelper
import app.analytics.Utils as EventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.listmedia.ActionClickListener
import app.ui.binding.ButtonPairBinding
import app.valtara.ui.MultiActionClickListener
import com.pellavik.screencast.screenmirroring.chromecast.R
import app.ui.addBackPressedCallback
import app.ui.setNavigationClickListener
import app.ui.setStatusBarAppearance

class SelectTypeCastScreenFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so each !! access depends on the view
     * existing.
     */
    private var binding: ButtonPairBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonPairBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view tree from being held after the fragment
        // outlives its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setStatusBarAppearance(R.color.color_background, true)
        EventLogger.logEvent(requireContext(), "osv_select_type_cast_screen", null)
        setNavigationClickListener {
            findNavController().popBackStack()
        }
        addBackPressedCallback {
            findNavController().popBackStack()
        }
        // Smart TV: the full_other interstitial, then the system's cast settings. Web: premium web
        // mirroring, else the VIP-or-ads dialog.
        binding!!.firstButton.setOnClickListener(MultiActionClickListener(this, 1))
        binding!!.secondButton.setOnClickListener(ActionClickListener(this, 1))
        // The banner is skipped if the fragment is no longer attached to an activity.
        activity?.let {
            BannerAdHelper.showBanner(it, binding!!.frame, "banner_other")
        }
    }
}
