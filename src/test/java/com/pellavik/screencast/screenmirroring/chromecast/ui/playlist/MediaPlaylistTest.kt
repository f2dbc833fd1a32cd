/*
 * Robolectric tests of the playlist screens. Each test writes a playlist straight into
 * PlaylistDatabase, reaches the list screen through a destination added at runtime, and follows a
 * row to the detail screen. The detail screen is registered under its real id. rows() is looked up
 * again after every navigation, and tearDown closes and forgets the shared database so the next
 * test starts from an empty one.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.playlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.AudioItem
import app.media.VideoItem
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport.currentDestination
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport.idle
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.database.PlaylistDatabase
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import com.pellavik.screencast.screenmirroring.chromecast.model.PlaylistItem
import media.MediaTestStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaPlaylistTest {
    /**
     * Set by each test when it launches, and read by tearDown.
     */
    private lateinit var activity: MainActivity

    @After
    fun tearDown() {
        // Closing comes first, while getInstance still returns the instance this test used. The
        // static field named instance is then nulled by reflection, so a later test does not reach
        // this closed database through it.
        PlaylistDatabase.getInstance(activity).close()
        PlaylistDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        MediaTestStore.tearDown(activity)
    }

    /**
     * Picks the list by the current destination: recyclerViewListMedia on the detail screen,
     * recyclerViewPlaylist elsewhere. It is resolved on every call because a reference kept across
     * navigation would point at the previous screen's view.
     */
    private fun rows(): RecyclerView = AppTestSupport.currentFragment(activity)!!.requireView().findViewById(
        if (currentDestination(activity) == R.id.detailPlaylistFragment) R.id.recyclerViewListMedia else R.id.recyclerViewPlaylist)

    /** A playlist added to PlaylistDatabase is listed; it opens with its media, and a tapped media goes to the TV as its own kind. */
    @Test
    fun playlistScreensListAStoredPlaylistAndCastItsMedia() {
        activity = MediaTestStore.launch(mapOf("key_config_is_show_iap_after_cast" to "false"))
        // Order matters: position 0 is the video and position 1 the audio, which is why the TV
        // loads at the end are expected as video then audio.
        val media = listOf(VideoItem("Beach", "/sdcard/Camera/Beach.mp4", "Camera", 61_000), AudioItem("Song", "/sdcard/Music/Song.mp3", "Music", "Ana", 180_000, ""))
        // The insert runs on its own thread and join blocks until it returns, so the row exists
        // before the list screen first reads the database.
        thread { PlaylistDatabase.getInstance(activity).getPlaylistDao().insert(PlaylistItem(1, "Trip", media)) }.join()
        val tv = MediaTestStore.connectTv(activity)

        // Registered under R.id.detailPlaylistFragment because a tap on a playlist row navigates
        // to that id. The list screen only needs a fresh id from View.generateViewId.
        MediaTestStore.addDestination(activity, R.id.detailPlaylistFragment, DetailPlaylistFragment::class.java)
        val playlists = View.generateViewId()
        MediaTestStore.addDestination(activity, playlists, PlaylistFragment::class.java).navigate(playlists)
        // The list fills asynchronously, so the looper is idled until the one stored playlist is
        // bound.
        MediaTestStore.idleUntil { rows().adapter!!.itemCount == 1 }
        val row = rows().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Trip", row.findViewById<TextView>(R.id.tvAlbumName).text.toString())
        // The count column shows the playlist's two media items.
        assertEquals("2", row.findViewById<TextView>(R.id.tvNumber).text.toString())
        AppTestSupport.screenshot(activity, "playlist_list")

        row.performClick()
        idle()
        assertEquals(R.id.detailPlaylistFragment, currentDestination(activity))
        val detail = AppTestSupport.currentFragment(activity)!!.requireView()
        assertEquals("Trip", detail.findViewById<TextView>(R.id.tvPlaylistTitle).text.toString())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.emptyStateView).visibility)
        AppTestSupport.screenshot(activity, "playlist_detail")
        rows().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        rows().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals(listOf("video/*", "audio/*"), tv.loads.map { it.contentType })

        // Back leaves the detail screen; rows() now finds the playlist list, which still holds the
        // one playlist.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(1, rows().adapter!!.itemCount)
    }

    /** A long playlist scrolled down: rows reused from its videos show the photos below without a video's length. */
    @Test
    fun scrolledPlaylistShowsLengthsOnVideosOnly() {
        activity = MediaTestStore.launch()
        val media = List(30) { if (it < 6) VideoItem("V$it", "/sdcard/Camera/V$it.mp4", "Camera", 61_000) else MediaItem("P$it", "/sdcard/Camera/P$it.jpg", "Camera") }
        thread { PlaylistDatabase.getInstance(activity).getPlaylistDao().insert(PlaylistItem(1, "Trip", media)) }.join()
        MediaTestStore.addDestination(activity, R.id.detailPlaylistFragment, DetailPlaylistFragment::class.java)
        val playlists = View.generateViewId()
        MediaTestStore.addDestination(activity, playlists, PlaylistFragment::class.java).navigate(playlists)
        MediaTestStore.idleUntil { rows().adapter!!.itemCount == 1 }
        rows().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // Eight scrolls of 100 px move 800 px down, far enough that holders first bound to the six
        // videos are reused for photo rows.
        repeat(8) { rows().scrollBy(0, 100) }
        idle()
        val shown = (0 until rows().childCount).map { rows().getChildViewHolder(rows().getChildAt(it)) }
        // For each visible holder, the video-info layout must be shown exactly when the item at
        // its bound position is a VideoItem. A reused holder that kept it visible makes the two
        // lists differ.
        assertEquals(shown.map { media[it.bindingAdapterPosition] is VideoItem }, shown.map { it.itemView.findViewById<View>(R.id.layoutVideoInfo).isShown })
    }
}
