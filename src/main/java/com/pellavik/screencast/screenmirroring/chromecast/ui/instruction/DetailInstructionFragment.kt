/*
 * Shows a detailed instruction screen and logs an event each time its view is created. The main
 * button goes to the connect screen. The toolbar navigation and the back press both pop the back
 * stack. A banner ad is loaded into the frame. The binding is valid only between onCreateView and
 * onDestroyView, and every binding!! call relies on that.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.instruction

import app.analytics.Utils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.binding.FrameButtonBinding
import com.pellavik.screencast.screenmirroring.chromecast.R
import app.ui.addBackPressedCallback
import app.ui.navigateSafely
import app.ui.setNavigationClickListener
import app.ui.setStatusBarAppearance
import app.utils.BannerAdHelper

class DetailInstructionFragment : Fragment() {

    private var binding: FrameButtonBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrameButtonBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared here because the view is destroyed while the fragment itself can
        // live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setStatusBarAppearance(
            R.color.color_background,
            true
        )
        Utils.eventLog.logEvent(requireContext(), "osv_detail_instruction", null)
        binding!!.button.setOnClickListener {
            navigateSafely(R.id.connectFragment, null)
        }
        setNavigationClickListener {
            findNavController().popBackStack()
        }
        addBackPressedCallback {
            findNavController().popBackStack()
        }

        // The banner goes into the binding's frame and uses the "banner_other" placement, the same
        // one the pager instruction screen uses.
        BannerAdHelper.loadBanner(requireActivity(), binding!!.frame, "banner_other")
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
