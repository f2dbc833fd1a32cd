/*
 * Receives web-player broadcasts and mirrors them onto PlaybackAudioFragment. Load, pause and play
 * set the play/pause icon, and pause and play also keep isWebPlaying in step. End fills the seek
 * bar, time updates drive the seek bar and both time labels, and volume changes go to
 * showVolumeView. A null intent or any other action matches no branch and is ignored. The safe
 * calls on binding mean a broadcast that arrives after the view is gone changes nothing.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import app.media.AudioItem
import app.utils.TimeUtils
import com.pellavik.screencast.screenmirroring.chromecast.R

class WebPlaybackReceiver(private val fragment: PlaybackAudioFragment) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ACTION_WEB_LOADED" -> {
                    fragment.binding?.playPauseButton?.setImageResource(R.drawable.ic_media_play_round)
                }
                "ACTION_WEB_END" -> {
                    // If binding or seekBar is null, the assignment is skipped entirely rather
                    // than writing 0.
                    fragment.binding?.seekBar?.progress = fragment.binding?.seekBar?.max ?: 0
                }
                "ACTION_WEB_PAUSE" -> {
                    fragment.binding?.playPauseButton?.setImageResource(R.drawable.ic_media_play_round)
                    // isWebPlaying follows the web player: true after play, false after pause.
                    fragment.isWebPlaying = false
                }
                "ACTION_WEB_PLAY" -> {
                    fragment.binding?.playPauseButton?.setImageResource(R.drawable.ic_media_pause_round)
                    fragment.isWebPlaying=true
                }
                "ACTION_TIME_UPDATE" -> {
                    // The float extra is truncated toward zero. For example, 12.7 becomes 12, so
                    // the seek bar gets 12000, while 0.4 becomes 0 and leaves the loading view
                    // shown.
                    val timeInSeconds = intent!!.getFloatExtra("EXTRA_TIME_UPDATE", 0f).toInt()
                    if (timeInSeconds > 0) {
                        // Hide the loading indicator once playback has started
                        if (fragment.binding?.loadingView?.visibility == View.VISIBLE) {
                            fragment.binding?.loadingView?.visibility = View.GONE
                        }
                    }
                    // Throws if the selected item is null or not an AudioItem.
                    val item = fragment.mainViewModel.mediaItem.value as AudioItem
                    val totalDuration = item.duration.toInt()

                    fragment.binding?.seekBar?.max = totalDuration
                    fragment.binding?.seekBar?.progress = timeInSeconds * 1000
                    fragment.binding?.positionText?.text = TimeUtils.formatDuration((timeInSeconds * 1000).toLong())
                    fragment.binding?.durationText?.text = TimeUtils.formatDuration(totalDuration.toLong())
                }
                "ACTION_WEB_VOLUME_CHANGE" -> {
                    // A missing extra gives a volume of 0.0.
                    val volume = intent!!.getDoubleExtra("EXTRA_WEB_VOLUME", 0.0)

                    fragment.showVolumeView(0, volume)
                }
            }
        }
    }
