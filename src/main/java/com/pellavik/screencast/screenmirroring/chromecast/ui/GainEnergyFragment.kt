/*
 * Screen with close, watch-ad and premium buttons. onCreateView inflates the binding, and
 * onViewCreated sets the status bar, logs an analytics event for opening the screen and wires each
 * button. The close and premium buttons also log their own events. The screen leaves at once if
 * shared preferences already mark the account as premium.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui

import app.analytics.Utils as EventLogger
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.pellavik.screencast.screenmirroring.chromecast.R
import databinding.GainEnergyBinding
import kotlinx.coroutines.launch
import app.ui.setStatusBarAppearance
import com.veltelix.android.iapv4.billing.BillingDataSource
import org.koin.android.ext.android.get

class GainEnergyFragment : Fragment() {

    /**
     * Set in onCreateView; onViewCreated dereferences it with !!, which relies on the lifecycle
     * calling onCreateView first.
     */
    private var binding: GainEnergyBinding? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = GainEnergyBinding.inflate(inflater, container, false)
        this.binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let {
            it.setStatusBarAppearance(R.color.white, true)
        }

        EventLogger.instance.logEvent(requireContext(), "osv_gain_energy", null)

        binding!!.buttonClose.setOnClickListener {
            findNavController().navigateUp()
        }

        binding!!.buttonWatchAds.setOnClickListener {
            activity?.let {
                EventLogger.instance.logEvent(
                    requireContext(),
                    "osv_gain_energy_charge_watch_ad",
                    null
                )
            }
        }

        binding!!.buttonJoinPremium.setOnClickListener {
            EventLogger.instance.logEvent(
                requireContext(),
                "osv_gain_energy_charge_join_premium",
                null
            )
            // Launching the purchase is a suspend call, so it runs in the fragment's
            // lifecycleScope with the host activity captured at click time.
            activity?.let { it1 ->
                lifecycleScope.launch {
                    get<BillingDataSource>().launchBillingFlow(it1, "cast_tv_lifetime")
                }
            }
        }


        // When the activity or the preference is missing, the comparison is false and the screen
        // stays; otherwise a premium user is sent back right after the listeners are set.
        val sharedPreference = activity?.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE)
        if (sharedPreference?.getBoolean("PREF_IS_PREMIUM_ACCOUNT", false) == true) {
            findNavController().navigateUp()
        }
    }
}
