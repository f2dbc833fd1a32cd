/*
 * Updates PlaybackVideoFragment's playback screen from web player broadcasts. Depending on the
 * action it switches the play/pause icon, the isPlaying flag, the volume view, or the progress bar
 * and time labels. Null intents and unknown actions are ignored. Most branches dereference binding
 * with !!, so broadcasts must arrive only while the fragment's view exists.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.pellavik.screencast.screenmirroring.chromecast.R
import app.media.VideoItem
import app.utils.TimeUtils

class PlaybackBroadcastReceiver(private val fragment: PlaybackVideoFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "ACTION_WEB_LOADED" -> {
                // Loading sets the play icon but leaves isPlaying unchanged.
                fragment.binding!!.playPauseButton.setImageResource(R.drawable.ic_media_play_round)
            }
            "ACTION_WEB_PLAY" -> {
                fragment.binding!!.playPauseButton.setImageResource(R.drawable.ic_media_pause_round)
                fragment.isPlaying = true
            }
            "ACTION_WEB_VOLUME_CHANGE" -> {
                // A missing extra reads as 0.0.
                val volume = intent!!.getDoubleExtra("EXTRA_WEB_VOLUME", 0.0)
                fragment.showVolumeView(
                    0,
                    volume
                )
            }
            "ACTION_WEB_PAUSE" -> {
                fragment.binding!!.playPauseButton.setImageResource(R.drawable.ic_media_play_round)
                fragment.isPlaying = false
            }
            "ACTION_TIME_UPDATE" -> {
                // The float seconds are truncated, so 12.7 becomes 12 and then 12000 of progress.
                val time = intent!!.getFloatExtra("EXTRA_TIME_UPDATE", 0F).toInt()
                // Controls are hidden once playback is past zero, and only if they are still
                // visible.
                if (time > 0) {
                    fragment.binding?.controlsLayout?.takeIf { it.isVisible }?.apply {
                        isGone = true
                    }
                }
                // Requires the selected item to be a VideoItem; any other value, null included,
                // makes the cast throw.
                val duration = (fragment.mainViewModel.mediaItem.value as VideoItem).duration.toInt()
                fragment.binding!!.progressBar.max = duration
                // The web player reports seconds, the progress bar works in milliseconds
                val progress = time * 1000
                fragment.binding!!.progressBar.progress = progress
                fragment.binding!!.currentTimeText.text = TimeUtils.formatDuration(progress.toLong())
                fragment.binding!!.durationText.text = TimeUtils.formatDuration(duration.toLong())
            }
            "ACTION_WEB_END" -> {
                // At the end the bar is filled to its current max; isPlaying keeps its last value.
                fragment.binding!!.progressBar.progress = fragment.binding!!.progressBar.max
            }
        }
    }
}
