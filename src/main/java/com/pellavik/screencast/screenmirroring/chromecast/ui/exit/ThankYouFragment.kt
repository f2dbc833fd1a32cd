/*
 * Shows an exit message with a four-second countdown. The countdown runs in a coroutine on the
 * main thread, using a Countdown block that gets the same counter and this fragment. That
 * coroutine lives in the fragment's own scope rather than a lifecycle scope, so its job is
 * cancelled by hand when the view is destroyed.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.exit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import binding.ThankYouBinding
import com.pellavik.screencast.screenmirroring.chromecast.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timer.Countdown
import app.ui.addBackPressedCallback
import app.ui.setStatusBarAppearance

class ThankYouFragment : Fragment() {

    private var binding: ThankYouBinding? = null

    /**
     * This scope has its own Job and is not tied to the lifecycle, which is why onDestroyView
     * cancels exitJob explicitly.
     */
    private val scope = CoroutineScope(Job())

    private var exitJob: Job? = null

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
        exitJob?.cancel(null)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setStatusBarAppearance(
            R.color.color_background,
            true
        )
        // Wrapping the counter in an IntRef lets Countdown read and change the same value that the
        // message text was first built from.
        val counter = Ref.IntRef()
        binding!!.apply {
            counter.element = 4
            tvExit.text =
                getString(R.string.app_will_exit_in_seconds_text, counter.element.toString())
        }
        // Any earlier job is cancelled before a new one starts, so a recreated view never runs two
        // countdowns at once.
        exitJob?.cancel(null)
        exitJob = scope.launch(
            Dispatchers.Main,
            block = Countdown(counter, this@ThankYouFragment)
        )
        addBackPressedCallback {

        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
