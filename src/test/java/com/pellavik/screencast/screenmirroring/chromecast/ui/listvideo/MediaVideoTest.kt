package com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.utils.MediaUrlBuilder
import com.android.billingclient.api.PlayStoreStandIn
import com.google.android.gms.cast.MediaMetadata
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport.currentDestination
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport.idle
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import com.pellavik.screencast.screenmirroring.chromecast.R
import media.MediaTestStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaVideoTest {
    private var activity: MainActivity? = null

    @Before
    fun setUp() {
        MediaTestStore.install()
        MediaTestStore.addVideo("Beach", "Camera", 61_000)
        MediaTestStore.addVideo("Talk", "Download", 125_000)
    }

    @After
    fun tearDown() = MediaTestStore.tearDown(activity!!)

    private fun list() = AppTestSupport.currentFragment(activity!!) as ListVideoFragment

    private fun remote() = (AppTestSupport.currentFragment(activity!!) as PlaybackVideoFragment).binding!!

    private fun popBack() {
        AppTestSupport.currentFragment(activity!!)!!.findNavController().popBackStack()
        idle()
    }

    private fun openList(config: Map<String, String> = mapOf("key_config_is_show_iap_after_cast" to "true")): MainActivity {
        val activity = MediaTestStore.launch(config).also { activity = it }
        activity.findViewById<View>(R.id.layoutVideo).performClick()
        MediaTestStore.idleUntil { currentDestination(activity) == R.id.videoFragment && list().adapter.itemCount == 2 }
        assertEquals(2, list().adapter.itemCount)
        return activity
    }

    private fun tapVideo(position: Int) {
        list().binding!!.recyclerViewVideo.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Video tile -> list, folders, refresh; tap offline -> connect; with a TV -> the TV plays each tapped video; Back -> home. */
    @Test
    fun videoTileListsVideosAndCastsTheTappedOnes() {
        val activity = openList()
        val binding = list().binding!!
        binding.folderSpinner.setSelection(2)
        MediaTestStore.idleUntil { list().adapter.itemCount == 1 }
        assertEquals("Download", binding.tvAlbumName.text.toString())
        AppTestSupport.screenshot(activity, "video_list")

        MediaTestStore.addVideo("Party", "Camera", 5_000)
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(binding.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        MediaTestStore.idleUntil { list().adapter.itemCount == 3 }
        assertEquals(3, list().adapter.itemCount)

        tapVideo(1)
        assertEquals(R.id.connectFragment, currentDestination(activity))
        assertEquals(1, AppTestSupport.currentFragment(activity)!!.requireArguments().getInt("index"))
        popBack()

        val tv = MediaTestStore.connectTv(activity)
        tapVideo(1)
        val media = tv.loads.single()
        assertEquals("video/*", media.contentType)
        assertEquals(MediaUrlBuilder.buildUrl("/sdcard/Download/Talk.mp4", true), media.contentId)
        assertEquals("Talk", media.metadata!!.getString(MediaMetadata.KEY_TITLE))
        assertEquals(125_000L, media.streamDuration)
        // The first cast opens the remove-ads screen, once, over the remote.
        assertEquals(R.id.removeAdsFragment, currentDestination(activity))
        popBack()
        assertEquals(R.id.playbackVideoFragment, currentDestination(activity))

        popBack()
        MediaTestStore.idleUntil { list().adapter.itemCount == 3 }
        tapVideo(2)
        assertEquals(MediaUrlBuilder.buildUrl("/sdcard/Camera/Party.mp4", true), tv.loads.last().contentId)
        assertEquals(R.id.playbackVideoFragment, currentDestination(activity))

        popBack()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.homeFragment, currentDestination(activity))
    }

    /** The remote: times from the TV each second, play/pause, previous/next wrap round, volume and mute with the overlay; Up leads home. */
    @Test
    fun remoteControlsTheTv() {
        val activity = openList(mapOf("key_config_is_show_iap_after_cast" to "false"))
        val tv = MediaTestStore.connectTv(activity)
        tapVideo(0)
        assertEquals(R.id.playbackVideoFragment, currentDestination(activity))
        val remote = remote()
        assertEquals("Beach", remote.titleText.text.toString())
        idle(2_000)
        assertEquals("00:02", remote.currentTimeText.text.toString())
        assertEquals("01:01", remote.durationText.text.toString())
        assertEquals(View.GONE, remote.controlsLayout.visibility)

        remote.buttonPause.performClick()
        remote.buttonPause.performClick()
        assertEquals(listOf("pause", "play"), tv.commands.takeLast(2))

        remote.buttonPrevious.performClick()
        idle()
        assertEquals(MediaUrlBuilder.buildUrl("/sdcard/Download/Talk.mp4", true), tv.loads.last().contentId)
        remote.buttonNext.performClick()
        idle()
        assertEquals(MediaUrlBuilder.buildUrl("/sdcard/Camera/Beach.mp4", true), tv.loads.last().contentId)

        remote.buttonMinus.performClick()
        remote.buttonMute.performClick()
        idle()
        assertEquals(listOf("volume 0.99", "mute true"), tv.commands.takeLast(2))
        assertEquals(View.VISIBLE, remote.viewVolume.visibility)
        assertEquals("99", remote.tvVolume.text.toString())
        AppTestSupport.screenshot(activity, "video_remote")
        idle(3_000)
        assertEquals(View.GONE, remote.viewVolume.visibility)
        remote.buttonPlus.performClick()
        assertEquals("volume 1.0", tv.commands.last())
        assertEquals(R.id.playbackVideoFragment, currentDestination(activity))

        remote.toolbar.getChildAt(1).performClick()
        idle()
        list().binding!!.toolbar.getChildAt(1).performClick()
        idle()
        assertEquals(R.id.homeFragment, currentDestination(activity))
    }

    /** A premium account is not sent to the remove-ads screen after its first cast. */
    @Test
    fun premiumCastStaysOnTheRemote() {
        val activity = openList()
        PlayStoreStandIn.recordPurchase("cast_tv_weekly")
        idle()
        val tv = MediaTestStore.connectTv(activity)
        tapVideo(0)
        assertEquals(1, tv.loads.size)
        assertEquals(R.id.playbackVideoFragment, currentDestination(activity))
    }
}
