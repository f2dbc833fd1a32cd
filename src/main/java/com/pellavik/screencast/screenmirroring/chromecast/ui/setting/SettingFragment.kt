/*
 * Shows the settings screen. It inflates its binding, logs a screen event, and makes both the
 * toolbar arrow and the system back button pop the navigation stack. The tutorial and policy rows
 * navigate forward with slide animations. Share goes through FragmentActionListener, and rate
 * opens a rating dialog. A banner ad is loaded into the layout last.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.setting

import app.analytics.Utils as EventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.analytics.Utils
import app.ratedialog.RateAppDialogFragment
import app.ui.tabs.FragmentActionListener
import com.pellavik.screencast.screenmirroring.chromecast.R
import databinding.FragmentSettingBinding
import app.ui.addBackPressedCallback
import app.ui.setNavigationClickListener
import app.ui.setStatusBarAppearance
import app.utils.BannerAdHelper

class SettingFragment : Fragment() {


    /**
     * Set in onCreateView, so it must not be read before that call has run.
     */
    private lateinit var binding: FragmentSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setStatusBarAppearance(R.color.color_background, true)
        EventLogger.logEvent(requireContext(), "osv_setting", null)
        
        setNavigationClickListener {
            findNavController().popBackStack()
        }
        // System back uses the same pop as the toolbar arrow, so both leave this screen the same
        // way.
        addBackPressedCallback { findNavController().popBackStack() }
        binding.layoutTutorial.setOnClickListener {
            findNavController().navigate(
                SettingFragmentDirections.actionSettingFragmentToListVideoFragment(),
                Utils.navOptions(R.anim.slide_in_right, R.anim.slide_out_left,R.anim.slide_in_left, R.anim.slide_out_right)
            )
        }
        binding.settingShare.setOnClickListener{
            shareApp()
        }
        binding.settingPolicy.setOnClickListener {
            findNavController().navigate(
                SettingFragmentDirections.actionSettingFragmentToPolicyFragment(),
                Utils.navOptions(R.anim.slide_in_right, R.anim.slide_out_left,R.anim.slide_in_left, R.anim.slide_out_right)
            )
        }
        binding.settingRate.setOnClickListener{
            rateApp()
        }
        // activity?.let skips loading the banner when the fragment has no activity at this point.
        activity?.let { BannerAdHelper.loadBanner(it, binding.banner, "banner_other") }



    }

    /** Shares the store link through the share branch of FragmentActionListener. */
    private fun shareApp() {
        // A new listener is built on each tap and handed the share view directly, as if that view
        // had been clicked.
        FragmentActionListener(this, 3).onClick(binding.settingShare)
    }

    /** Asks for a rating; five stars lead on to the store page. */
    private fun rateApp() {
        // The app name is passed in the arguments bundle under the key appName, which the fragment
        // keeps if it is recreated. Showing the dialog on childFragmentManager ties it to this
        // fragment.
        RateAppDialogFragment().apply {
            arguments = bundleOf("appName" to this@SettingFragment.getString(R.string.app_name))
        }.show(childFragmentManager, "RateAppDialogFragment")
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
