/*
 * Shows the confirmation screen after ads are removed. It logs an analytics event once the view
 * exists and routes both the continue button and the system back press to listeners built with
 * this fragment. The binding is set in onCreateView, and the !! uses in onViewCreated rely on that
 * order.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.removeads

import app.analytics.Utils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import callbacks.RemoveAdsBackListener
import databinding.SuccessfullyRemoveAdsBinding
import app.shortcut.ui.DeleteConfirmListener
import app.ui.addBackPressedCallback

class SuccessfullyRemoveAdsFragment : Fragment() {

    private var binding: SuccessfullyRemoveAdsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return SuccessfullyRemoveAdsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Utils.instance.logEvent(requireContext(), "osv_successfully_remove_ads_fragment", null)
        binding!!.buttonContinue.setOnClickListener(DeleteConfirmListener(this, 1))
        addBackPressedCallback(RemoveAdsBackListener(this, 4))
    }
}
