/*
 * Runs one long audio scenario under Robolectric. MediaTestStore fills a fake media store,
 * launches MainActivity with a remote-config map, and later connects a fake TV whose recorded
 * loads and commands are read back. list() fetches the list fragment afresh each time because
 * navigation replaces the shown fragment and pops bring it back.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.navigation.fragment.findNavController
import app.utils.MediaUrlBuilder
import com.google.android.gms.cast.MediaMetadata
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport.currentDestination
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport.idle
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import com.pellavik.screencast.screenmirroring.chromecast.R
import media.MediaTestStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaAudioTest {
    /**
     * Set by the test and handed to MediaTestStore.tearDown afterwards, which expects it to be
     * assigned.
     */
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = MediaTestStore.tearDown(activity)

    private fun list() = AppTestSupport.currentFragment(activity) as ListAudioFragment

    private fun tapAudio(position: Int) {
        // findViewHolderForAdapterPosition returns null for a row not laid out, and the !! fails
        // the test there.
        list().binding!!.recyclerViewListAudio.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Audio tile -> list; tap offline -> no-network dialog, online -> connect; with a TV -> the TV plays it; the remote; Back finishes. */
    @Test
    fun audioTileListsTracksAndTheTvPlaysTheTappedOne() {
        MediaTestStore.install()
        MediaTestStore.addAudio("Morning", "Ana", 180_000)
        MediaTestStore.addAudio("Evening", "Ben", 240_000)
        // With this flag false, the cast is expected to land on the playback screen with no
        // remove-ads step.
        activity = MediaTestStore.launch(mapOf("key_config_is_show_iap_after_cast" to "false"))
        activity.findViewById<View>(R.id.layoutAudio).performClick()
        // Rows load asynchronously, so the wait ends only when the audio list shows and both
        // tracks are in the adapter.
        MediaTestStore.idleUntil { currentDestination(activity) == R.id.audioFragment && list().getAudioAdapter().itemCount == 2 }
        assertEquals(2, list().getAudioAdapter().itemCount)
        AppTestSupport.screenshot(activity, "audio_list")

        val connectivity = shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network info is kept so that it can be restored after the offline tap.
        val network = (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        tapAudio(0)
        assertNotNull(list().parentFragmentManager.findFragmentByTag("NoNetworkDialogFragment"))
        connectivity.setActiveNetworkInfo(network)
        tapAudio(1)
        assertEquals(R.id.connectFragment, currentDestination(activity))
        // Row 1 is Evening, the second track added; its position reaches the connect screen as
        // index.
        assertEquals(1, AppTestSupport.currentFragment(activity)!!.requireArguments().getInt("index"))
        AppTestSupport.currentFragment(activity)!!.findNavController().popBackStack()
        // Popping back rebuilds the list, so both rows must be back before the next tap.
        MediaTestStore.idleUntil { list().getAudioAdapter().itemCount == 2 }

        val tv = MediaTestStore.connectTv(activity)
        tapAudio(1)
        assertEquals(R.id.playbackAudioFragment, currentDestination(activity))
        // single() fails unless the tap made exactly one load.
        val media = tv.loads.single()
        assertEquals("audio/*", media.contentType)
        assertEquals(MediaUrlBuilder.buildUrl("/sdcard/Music/Evening.mp3", true), media.contentId)
        assertEquals("Ben", media.metadata!!.getString(MediaMetadata.KEY_ARTIST))
        assertEquals("Evening", media.metadata!!.getString(MediaMetadata.KEY_TITLE))
        assertEquals(240_000L, media.streamDuration)

        val remote = (AppTestSupport.currentFragment(activity) as PlaybackAudioFragment).binding
        // After 2 000 ms of looper time the position reads 00:02, and the 240 000 ms duration
        // reads 04:00.
        idle(2_000)
        assertEquals("Evening", remote.tvTitleAudio.text.toString())
        assertEquals("00:02", remote.positionText.text.toString())
        assertEquals("04:00", remote.durationText.text.toString())
        AppTestSupport.screenshot(activity, "audio_remote")
        remote.buttonPause.performClick()
        // Next from Evening, the last row, wraps round to Morning; previous below returns to
        // Evening.
        remote.buttonNext.performClick()
        idle()
        assertEquals(MediaUrlBuilder.buildUrl("/sdcard/Music/Morning.mp3", true), tv.loads.last().contentId)
        remote.buttonPrevious.performClick()
        remote.buttonMinus.performClick()
        remote.buttonMute.performClick()
        idle()
        assertEquals(MediaUrlBuilder.buildUrl("/sdcard/Music/Evening.mp3", true), tv.loads.last().contentId)
        // Load and launch entries are filtered out, so previous adds nothing here; one volume-down
        // from full gives 0.9, a step of 0.1.
        assertEquals(listOf("pause", "volume 0.9", "mute true"), tv.commands.filter { !it.startsWith("load") && !it.startsWith("launch") })

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
