/*
 * Polls the cast session once a second and mirrors its position, duration and play state onto
 * PlaybackVideoFragment's progress bar, time labels and play/pause icon. Each run reposts itself
 * on the fragment's handler, even with no session, so it stops only when removed from that
 * handler. Views are reached through safe calls, so runs after the view is gone change nothing.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo

import android.graphics.drawable.Drawable
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.pellavik.screencast.screenmirroring.chromecast.R
import app.utils.TimeUtils

class PlaybackProgressUpdater(
    private val fragment: PlaybackVideoFragment,
    private val playDrawable: Drawable?,
    private val pauseDrawable: Drawable?
) : Runnable {
    override fun run() {
        val session = fragment.castSession
        if (session != null) {
            val position = session.approximateStreamPosition
            if (position > 0L) {
                fragment.binding?.controlsLayout?.takeIf { it.isVisible }?.apply { isGone = true }
            }
            // The Long position is narrowed to Int for the progress bar, as is the duration below.
            fragment.binding?.progressBar?.progress = position.toInt()
            fragment.binding?.currentTimeText?.text = TimeUtils.formatDuration(position)
        }
        if (session != null) {
            val duration = session.streamDuration
            fragment.binding?.progressBar?.max = duration.toInt()
            fragment.binding?.durationText?.text = TimeUtils.formatDuration(duration)
        }
        val currentMediaItem = session?.let {
            val status = it.mediaStatus
            status?.getQueueItemById(status.currentItemId)
        }
        // With no session or no current queue item the icon falls back to play; a session that is
        // neither playing nor paused keeps its icon.
        if (currentMediaItem == null) {
            // The icon is set only when the button's drawable is not the given instance, so it is
            // not reset on every run.
            if (fragment.binding?.playPauseButton?.drawable != playDrawable) {
                fragment.binding?.playPauseButton?.setImageResource(R.drawable.ic_media_play_round)
            }
        } else {
            if (session?.isPlaying == true) {
                if (fragment.binding?.playPauseButton?.drawable != pauseDrawable) {
                    fragment.binding?.playPauseButton?.setImageResource(R.drawable.ic_media_pause_round)
                }
            } else if (session?.isPaused == true) {
                if (fragment.binding?.playPauseButton?.drawable != playDrawable) {
                    fragment.binding?.playPauseButton?.setImageResource(R.drawable.ic_media_play_round)
                }
            }
        }
        fragment.handler.postDelayed(this, 1000L)
    }
}
