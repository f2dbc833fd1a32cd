package com.pellavik.screencast.screenmirroring.chromecast.ui.castscreen

import app.utils.BannerAdHelper
import analytics.EventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.binding.ButtonPairBinding
import com.pellavik.screencast.screenmirroring.chromecast.R
import utils.addBackPressedCallback
import utils.setNavigationClickListener
import utils.setStatusBarAppearance

class SelectTypeCastScreenFragment : Fragment() {

    companion object {
        const val defaultType = 0
    }

    /**
     * This is non-null only between onCreateView and onDestroyView, and every !! below relies on
     * that.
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
        // Dropping the binding keeps the destroyed view tree from staying referenced by the
        // fragment.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarAppearance(requireActivity(), R.color.color_background, true)
        EventLogger.logEvent(requireContext(), "osv_select_type_cast_screen", null)
        setNavigationClickListener(this) {
            findNavController().popBackStack()
        }
        // System back and the toolbar navigation icon both just pop this screen.
        addBackPressedCallback(this) {
            findNavController().popBackStack()
        }
        binding!!.buttonSmartTV.setOnClickListener {
            // Both buttons open sessionFragment. Only the EXTRA_CAST_TYPE value differs.
            findNavController().navigate(R.id.sessionFragment, Bundle().apply {
                putInt(EXTRA_CAST_TYPE, TYPE_CAST_SMART_TV)
            })
        }
        binding!!.buttonWebBrowser.setOnClickListener {
            findNavController().navigate(R.id.sessionFragment, Bundle().apply {
                putInt(EXTRA_CAST_TYPE, TYPE_CAST_WEB)
            })
        }
        // The banner is skipped when the fragment has no activity.
        activity?.let {
            BannerAdHelper.showBanner(it, binding!!.banner, "banner_other")
        }
    }
}
