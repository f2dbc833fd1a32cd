/*
 * Walks the photo flow under Robolectric. MediaTestStore fills four photos in two folders and
 * launches MainActivity; the photo tile is tapped, a folder is picked in the grid, a fake TV is
 * connected and the carousel opened. The TV's recorded loads show which pages were cast.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto

import android.view.View
import androidx.navigation.fragment.findNavController
import app.utils.MediaUrlBuilder
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport.currentDestination
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport.idle
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import com.pellavik.screencast.screenmirroring.chromecast.R
import media.MediaTestStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaPhotoTest {
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = MediaTestStore.tearDown(activity)

    private fun list() = AppTestSupport.currentFragment(activity) as ListPhotoFragment

    /** Runs what is posted now (the page timer starts), then [millis] on. */
    private fun hold(millis: Long) {
        idle()
        idle(millis)
    }

    private fun tapPhoto(position: Int) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, so the row must be
        // on screen.
        list().binding!!.recyclerViewPhoto.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Photo tile -> grid of two folders; switch folder; tap with no TV -> connect; with a TV, in a folder -> carousel, each page held 500 ms is cast. */
    @Test
    fun photoTileShowsFoldersAndTheCarouselCastsEachPhoto() {
        MediaTestStore.install()
        // Three photos in Camera and one in Pets: the full grid holds four, the Camera folder
        // three, with Sea at 1 and Moon at 2.
        MediaTestStore.addPhoto("Sun", "Camera")
        MediaTestStore.addPhoto("Cat", "Pets")
        MediaTestStore.addPhoto("Sea", "Camera")
        MediaTestStore.addPhoto("Moon", "Camera")
        activity = MediaTestStore.launch(mapOf("key_config_is_show_iap_after_cast" to "false"))
        activity.findViewById<View>(R.id.layoutPhoto).performClick()
        MediaTestStore.idleUntil { currentDestination(activity) == R.id.photoFragment && list().photoAdapter.itemCount == 4 }
        assertEquals(4, list().photoAdapter.itemCount)
        tapPhoto(1)
        // With no TV yet, the tap goes to connect with the row position as index.
        assertEquals(R.id.connectFragment, currentDestination(activity))
        assertEquals(1, AppTestSupport.currentFragment(activity)!!.requireArguments().getInt("index"))
        AppTestSupport.currentFragment(activity)!!.findNavController().popBackStack()
        MediaTestStore.idleUntil { list().photoAdapter.itemCount == 4 }
        val tv = MediaTestStore.connectTv(activity)

        list().binding!!.buttonSelectAlbum.performClick() // the folder picker opens, the user picks Camera
        // Spinner item 1 is Camera here, as the folder-name check confirms.
        list().binding!!.folderSpinner.setSelection(1)
        MediaTestStore.idleUntil { list().photoAdapter.itemCount == 3 }
        assertEquals("Camera", list().binding!!.folderName.text.toString())
        assertEquals(3, list().photoAdapter.itemCount)
        AppTestSupport.screenshot(activity, "photo_list")
        // Sea moved from the third row to the second without being bound again.
        tapPhoto(1)
        assertEquals(R.id.detailPhotoFragment, currentDestination(activity))
        // hold(500) keeps the carousel on Sea long enough for it to be cast.
        hold(500)
        val detail = AppTestSupport.currentFragment(activity) as DetailPhotoFragment
        assertEquals("Sea", detail.binding!!.titleText.text.toString())
        // false skips the smooth scroll, so the page changes at once.
        detail.binding!!.viewPager2.setCurrentItem(2, false)
        hold(500)
        assertEquals("Moon", detail.binding!!.titleText.text.toString())
        AppTestSupport.screenshot(activity, "photo_detail")
        // Exactly two loads so far, Sea then Moon, both sent as images.
        assertEquals(listOf("Sea", "Moon").map { MediaUrlBuilder.buildUrl("/sdcard/Camera/$it.jpg", false) }, tv.loads.map { it.contentId })
        assertEquals(listOf("image/*", "image/*"), tv.loads.map { it.contentType })

        // Only the page the user stops on is cast, not the one passed on the way.
        detail.binding!!.viewPager2.setCurrentItem(0, false)
        detail.binding!!.viewPager2.setCurrentItem(1, false)
        hold(500)
        // Each content id is URL-encoded, so the file name is the text after the last encoded
        // slash and before the extension.
        assertEquals(listOf("Sea", "Moon", "Sea"), tv.loads.map { it.contentId.substringAfterLast("%2F").substringBefore(".") })

        // Up leaves the carousel (the TV stops showing) for the grid, and Back there goes home.
        MediaTestStore.up(detail.binding!!.toolbar)
        // stop is the last command the TV got, sent on leaving the carousel.
        assertEquals("stop", tv.commands.last())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.homeFragment, currentDestination(activity))
    }
}
