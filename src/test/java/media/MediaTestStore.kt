/*
 * Gives the media tests a MediaStore and shared helpers. MediaTestStore is a ContentProvider
 * registered under MediaStore's authority: it keeps inserted rows in memory for each URI and
 * answers a query with a MatrixCursor of the requested columns. The add functions insert video,
 * photo and audio rows whose paths lie under /sdcard. The companion also launches the app with
 * remote config values, idles until a condition holds, adds test-only navigation destinations,
 * taps the toolbar's Up button and connects a TV route. install has to run before the app reads
 * the store.
 */
package media

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.contentValuesOf
import androidx.fragment.app.Fragment
import androidx.mediarouter.media.MediaRouter
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.cast.framework.CastDevices
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pellavik.screencast.screenmirroring.chromecast.AppTestSupport
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import com.pellavik.screencast.screenmirroring.chromecast.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The phone's MediaStore for the media tests: rows inserted through the ContentResolver, read back by column name. */
class MediaTestStore : ContentProvider() {
    /**
     * Keyed by the exact URI a row was inserted at; each row is kept as a copy of the values it
     * was given.
     */
    private val tables = HashMap<Uri, MutableList<ContentValues>>()

    /**
     * Returning true marks the provider as loaded.
     */
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    /**
     * Nothing is ever deleted or updated; both calls report 0 rows.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val rows = tables.getOrPut(uri) { ArrayList() }
        rows.add(ContentValues(values))
        // Returns the URI with the row's 1-based position appended: the third video gets .../3.
        return Uri.withAppendedPath(uri, rows.size.toString())
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        // A null projection gives a cursor with no columns, so readers must name the columns they
        // read.
        val columns = projection ?: emptyArray()
        return MatrixCursor(columns).apply {
            // Selection, arguments and sort order are ignored: every row under the URI comes back
            // in insertion order, a column the row lacks reads as null, and an unknown URI gives
            // an empty cursor.
            tables[uri].orEmpty().forEach { row -> addRow(columns.map { row.get(it) }) }
        }
    }

    companion object {
        /**
         * A getter, so each use reads the current test's application.
         */
        val app: Application get() = RuntimeEnvironment.getApplication()

        /** Registers the store and grants the storage permission the home tiles ask for. */
        fun install() {
            // Registered under MediaStore's authority, so the app's queries on MediaStore URIs
            // come here.
            Robolectric.setupContentProvider(MediaTestStore::class.java, MediaStore.AUTHORITY)
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        /**
         * The path is built from the folder and title: ("Trip", "Camera") gives
         * /sdcard/Camera/Trip.mp4.
         */
        fun addVideo(title: String, folder: String, duration: Long) {
            app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValuesOf(
                MediaStore.Video.Media.TITLE to title, MediaStore.Video.Media.DATA to "/sdcard/$folder/$title.mp4",
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME to folder, MediaStore.Video.Media.DURATION to duration))
        }

        fun addPhoto(title: String, folder: String) {
            app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValuesOf(
                MediaStore.Images.Media.TITLE to title, MediaStore.Images.Media.DATA to "/sdcard/$folder/$title.jpg",
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME to folder))
        }

        /**
         * Every song is placed under /sdcard/Music with album "Album" and album id "7"; only the
         * title, artist and duration vary.
         */
        fun addAudio(title: String, artist: String, duration: Long) {
            app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValuesOf(
                MediaStore.Audio.Media.TITLE to title, MediaStore.Audio.Media.DATA to "/sdcard/Music/$title.mp3",
                MediaStore.Audio.Media.ALBUM to "Album", MediaStore.Audio.Media.ARTIST to artist,
                MediaStore.Audio.Media.DURATION to duration, MediaStore.Audio.Media.ALBUM_ID to "7"))
        }

        /** Starts the app from its launcher activity with these remote config values and waits past the splash to home. */
        fun launch(config: Map<String, String> = mapOf("key_config_is_show_iap_after_cast" to "true")): MainActivity {
            // A map the caller passes replaces the default completely; the two are not merged.
            FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(config)
            return AppTestSupport.startHome()
        }

        /** Stops the local server, then the shared teardown. */
        fun tearDown(activity: MainActivity) {
            // The activity's server is stopped before the shared teardown.
            activity.localServer.stopServers()
            AppTestSupport.tearDown()
        }

        /** Idles the main looper until [done] holds, for loads and list diffs that run on other threads (at most 10 s). */
        fun idleUntil(done: () -> Boolean) {
            // The result of waitFor is ignored here, so a timeout throws nothing; the caller's
            // next assertion reports it.
            AppTestSupport.waitFor(done)
        }

        /** Adds a destination for [fragment] to the app's navigation graph, test-side only (the app has no route to it). */
        fun addDestination(activity: MainActivity, id: Int, fragment: Class<out Fragment>): NavController {
            val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
            // Makes a fragment destination for the class under the given id and adds it to the
            // live graph, so navigate(id) on the returned controller reaches it.
            nav.graph.addDestination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination().setClassName(fragment.name).also { it.id = id })
            return nav
        }

        /** Taps the toolbar's Up button. */
        fun up(toolbar: Toolbar) {
            (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
            // Idles so the Up navigation has finished before the caller checks the screen.
            AppTestSupport.idle()
        }

        /** Publishes a TV, selects its route as the connect screen does, and waits for the session. */
        fun connectTv(activity: MainActivity): CastDevices.Device {
            val device = CastDevices.publish(activity, "Living Room TV")
            AppTestSupport.idle()
            // Picks the router's route whose name is the published device's name; first throws
            // NoSuchElementException if no such route exists.
            MediaRouter.getInstance(activity).routes.first { it.name == device.name }.select()
            // Idles for CastDevices.CONNECT_DELAY_MS so the session can connect before the caller
            // uses it.
            AppTestSupport.idle(CastDevices.CONNECT_DELAY_MS)
            return device
        }
    }
}
