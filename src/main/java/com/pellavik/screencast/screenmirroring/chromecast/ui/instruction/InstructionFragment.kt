/*
 * Shows the instruction pages in a ViewPager2 with a dots indicator, plus a button that goes
 * straight to the connect screen. The toolbar navigation and the back press both pop the back
 * stack, and a banner ad fills the frame. A new pager adapter, built from the host activity, is
 * created each time the view is created. All UI work happens in onViewCreated, after the binding
 * is inflated.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.instruction

import app.analytics.Utils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.binding.OnboardingBinding
import com.pellavik.screencast.screenmirroring.chromecast.R
import app.adapters.MainPagerAdapter
import app.ui.addBackPressedCallback
import app.ui.setNavigationClickListener
import app.ui.setStatusBarAppearance
import app.utils.BannerAdHelper

class InstructionFragment : Fragment() {
    private var binding: OnboardingBinding? = null

    private var adapter: MainPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released with the view, so no code may touch it after this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setStatusBarAppearance(
            R.color.color_background,
            true
        )
        Utils.eventLog.logEvent(requireContext(), "osv_instruction", null)
        setNavigationClickListener {
            findNavController().popBackStack()
        }
        addBackPressedCallback {
            findNavController().popBackStack()
        }

        binding!!.apply {
            button.setOnClickListener {
                findNavController().navigate(R.id.connectFragment)
            }
        }

        // Using activity?. means the banner is skipped when the fragment has no host activity,
        // while the calls below use requireActivity and would throw instead.
        activity?.apply {
            BannerAdHelper.loadBanner(this, binding!!.frame, "banner_other")
        }

        // The adapter is built from the activity, not the fragment, and a fresh one replaces the
        // old one every time the view is recreated.
        adapter = MainPagerAdapter(requireActivity())
        binding!!.apply {
            pager.adapter = adapter
            // The pager gets its adapter before the indicator is bound to it, so the indicator is
            // attached to a pager that already has its pages.
            dotsIndicator.setViewPager2(pager)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
