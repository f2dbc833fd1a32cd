package com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo

internal class DetailVideoSelectHandler(private val fragment: DetailVideoFragment) : (Int) -> Unit {

    /**
     * The index must be within mediaItems. Playback starts before position is stored and before
     * observers of playEvents are signalled.
     */
    override fun invoke(index: Int) {
        fragment.playLocalVideo(fragment.mediaItems[index].path)
        fragment.position = index
        fragment.videoViewModel.playEvents.value = Unit
    }
}
