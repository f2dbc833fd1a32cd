package com.pellavik.screencast.screenmirroring.chromecast.ui.exit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import binding.ThankYouBinding
import com.pellavik.screencast.screenmirroring.chromecast.R
import io.a2_2
import io.f
import kotlin.jvm.internal.Ref
import no.d_2
import no.m_2
import timer.Countdown
import ui.addBackPressedCallback
import ui.setStatusBarAppearance
import utils.createJob
import utils.createScope

class ThankYouFragment : Fragment() {

    private var binding: ThankYouBinding? = null

    private val scope = createScope(createJob()) as d_2

    private var exitJob: a2_2? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ThankYouBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exitJob?.h(null)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setStatusBarAppearance(
            R.color.color_background,
            true
        )
        // IntRef lets Countdown share the same counter that the first text uses.
        val counter = Ref.IntRef()
        binding!!.apply {
            // The first text already reads 4 before the countdown job starts.
            counter.element = 4
            tvExit.text =
                getString(R.string.app_will_exit_in_seconds_text, counter.element.toString())
        }
        // Only the newest countdown job is kept in exitJob when the view is created again.
        exitJob?.h(null)
        exitJob = f.b(
            scope,
            m_2.a,
            Countdown(counter, this@ThankYouFragment, null),
            2
        ) as a2_2
        // The empty handler takes Back presses and does nothing with them.
        addBackPressedCallback(this) {

        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
