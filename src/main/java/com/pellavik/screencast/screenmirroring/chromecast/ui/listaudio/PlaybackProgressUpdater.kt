/*
 * A Runnable that refreshes PlaybackAudioFragment's playback screen from its castSession once a
 * second. It writes the stream position and duration into the seek bar and time labels, swaps the
 * play/pause icon, and re-posts itself on the fragment's mainHandler. Because each run schedules
 * the next, the loop keeps going until this runnable is removed from that handler.
 * fragment.binding must be non-null whenever it runs, because the !! accesses throw otherwise.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio

import android.graphics.drawable.Drawable
import android.view.View
import app.utils.TimeUtils
import com.pellavik.screencast.screenmirroring.chromecast.R

class PlaybackProgressUpdater(
        private val fragment: PlaybackAudioFragment,
        private val playIcon: Drawable?,
        private val pauseIcon: Drawable?
    ) : Runnable {
        override fun run() {
            val session = fragment.castSession
            session?.let {
                val progress = it.approximateStreamPosition
                if (progress > 0) {
                    // Hide the loading indicator once playback has started
                    if (fragment.binding?.loadingView?.visibility == View.VISIBLE) {
                        fragment.binding?.loadingView?.visibility = View.GONE
                    }
                }
                // The position is truncated to Int for the seek bar. With no session, neither this
                // block nor the duration block runs.
                fragment.binding!!.seekBar.progress = progress.toInt()
                fragment.binding!!.positionText.text = TimeUtils.formatDuration(progress)
            }
            session?.let {
                val duration = it.streamDuration
                fragment.binding!!.seekBar.max = duration.toInt()
                fragment.binding!!.durationText.text = TimeUtils.formatDuration(duration)
            }
            // A null session also gives a null currentItem, so the play icon is shown.
            val currentQueueItem = session?.currentItem
            if (currentQueueItem == null) {
                if (fragment.binding!!.playPauseButton.drawable != playIcon) {
                    fragment.binding!!.playPauseButton.setImageResource(R.drawable.ic_media_play_round)
                }
            } else {
                // When there is a current item that is neither playing nor paused, the icon is
                // left unchanged.
                if (session?.isPlaying == true) {
                    if (fragment.binding!!.playPauseButton.drawable != pauseIcon) {
                        fragment.binding!!.playPauseButton.setImageResource(R.drawable.ic_media_pause_round)
                    }
                } else if (session?.isPaused == true) {
                    if (fragment.binding!!.playPauseButton.drawable != playIcon) {
                        fragment.binding!!.playPauseButton.setImageResource(R.drawable.ic_media_play_round)
                    }
                }
            }
            fragment.mainHandler.postDelayed(this, 1000L)
        }
    }
