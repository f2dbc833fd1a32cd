/*
 * Loads media lists on an IO thread through MediaSource and publishes them on the main thread,
 * raising loadingLiveData until each load ends. Video and photo loads also group their items into
 * folders, cache them and publish them to the shared uiState, so whichever list was loaded or
 * reopened last owns the folder picker. onCleared disposes every pending load.
 */
package app.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.media.MediaPlaylist
import app.media.AudioItem
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.database.PlaylistDatabase
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import com.pellavik.screencast.screenmirroring.chromecast.model.PlaylistItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import media.MediaSource

/**
 * The media lists the activity's screens share: the phone's videos, audio and photos (or the one
 * item a web page handed over), the folders of the list on screen, and the playlists. The
 * playback and detail screens take their item by index from these lists.
 */
class PhotoViewModel(val repository: MediaSource) : ViewModel() {

    /** Subscriptions of the loads; disposed with the view model. */
    val disposables = CompositeDisposable()

    /** The videos of the folder on screen. */
    val videos = MutableLiveData<List<MediaItem>>()

    /** The audio files, null until loaded. */
    val audios = MutableLiveData<List<AudioItem>>()

    /** The photos of the folder on screen. */
    val photos = MutableLiveData<List<MediaItem>>()

    /** Folders of the list loaded last, for its folder picker; the first holds every item. */
    val uiState = MutableLiveData<List<MediaPlaylist>>()

    /** True while a load runs. */
    val loadingLiveData = MutableLiveData(false)

    val playlists = MutableLiveData<List<PlaylistItem>>()

    /** Set each time the local video preview picks a video, to mark it in the list. */
    val playEvents = MutableLiveData<Unit>()

    /**
     * Cached folder lists, null until the matching load first succeeds; a failed load leaves them
     * null, so the next call loads again.
     */
    private var videoFolders: List<MediaPlaylist>? = null
    private var photoFolders: List<MediaPlaylist>? = null

    fun setVideos(list: List<MediaItem>) {
        videos.value = list
    }

    fun setAudios(list: List<AudioItem>) {
        audios.value = list
    }

    fun setPhotos(list: List<MediaItem>) {
        photos.value = list
    }

    /** Loads the phone's videos, or with refresh false shows the ones loaded before again. */
    fun loadVideos(activity: Activity, refresh: Boolean) {
        val loaded = videoFolders
        // With refresh false and a cache present, only the folders are published again; videos
        // keeps whatever it already holds and no load starts.
        if (!refresh && loaded != null) {
            uiState.value = loaded
            return
        }
        load(repository.loadVideos(activity)) { list ->
            videos.value = list
            // Albums appear in the order they are first seen: items a and c in Camera and b in
            // Download give All [a, b, c], Camera [a, c], Download [b].
            videoFolders = toFolders(activity, list).also { uiState.value = it }
        }
    }

    /** Loads the phone's photos, or with refresh false shows the ones loaded before again. */
    fun loadPhotos(activity: Activity, refresh: Boolean) {
        val loaded = photoFolders
        if (!refresh && loaded != null) {
            uiState.value = loaded
            return
        }
        load(repository.loadImages(activity)) { list ->
            photos.value = list
            photoFolders = toFolders(activity, list).also { uiState.value = it }
        }
    }

    fun loadPlaylists(context: Context) {
        val dao = PlaylistDatabase.getInstance(context).getPlaylistDao()
        // getAll runs inside the callable, so the database is read on the IO thread rather than on
        // the caller's thread.
        load(Single.fromCallable { dao.getAll() }) { playlists.value = it }
    }

    /** One folder with every item, then one per album. */
    fun toFolders(context: Context, list: List<MediaItem>): List<MediaPlaylist> =
        listOf(MediaPlaylist(context.getString(R.string.all_media_text), list)) +
            list.groupBy { it.album }.map { (album, items) -> MediaPlaylist(album, items) }

    private fun <T : Any> load(source: Single<T>, onLoaded: (T) -> Unit) {
        // This is set through value, so load must be called on the main thread.
        loadingLiveData.value = true
        disposables.add(
            source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loadingLiveData.value = false }
                .subscribe(onLoaded, Throwable::printStackTrace)
        )
    }

    override fun onCleared() {
        // Disposing cancels loads still running, so their callbacks never touch the LiveData of a
        // cleared model.
        disposables.dispose()
    }
}
