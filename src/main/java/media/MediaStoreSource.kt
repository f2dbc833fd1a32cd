/*
 * Reads the device media store for videos, images and audio, building one item per row and
 * wrapping the finished list in a Single. Each loader queries its external content URI with a
 * fixed projection and no selection, so every row is read. The query runs on the calling thread
 * before the Single is created, so subscribing later does not repeat it. On failure, video and
 * image loading still emit the rows read so far, while audio loading emits an empty list.
 */
package media

import android.app.Activity
import io.reactivex.Single
import android.provider.MediaStore
import app.media.AudioItem
import app.media.VideoItem
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem

class MediaStoreSource : MediaSource {

    override fun loadVideos(activity: Activity): Single<List<MediaItem>> {

        val videoList = ArrayList<MediaItem>()

        // Any exception here is printed and the partly filled list is still returned below.
        try {
            val projection = arrayOf(
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DURATION
            )

            // Rows come newest first by DATE_TAKEN; a null cursor skips the loop and yields an
            // empty list.
            val cursor = activity.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                "${MediaStore.Video.Media.DATE_TAKEN} DESC"
            )

            cursor?.use {
                val count = it.count
                // Rows are visited by absolute position from 0 to count - 1.
                for (i in 0 until count) {
                    it.moveToPosition(i)

                    // Every column read here is in the projection, so getColumnIndex finds each
                    // one.
                    val title = it.getString(it.getColumnIndex(MediaStore.Video.Media.TITLE))
                    val path = it.getString(it.getColumnIndex(MediaStore.Video.Media.DATA))
                    val bucket = it.getString(it.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME))
                    val duration = it.getLong(it.getColumnIndex(MediaStore.Video.Media.DURATION))

                    // VideoItem can go into the MediaItem list because the list's element type is
                    // MediaItem.
                    val videoItem = VideoItem(title, path, bucket, duration, false, "")

                    videoList.add(videoItem)
                }

                it.close()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Single.just wraps the already built list, so subscribers get this same list.
        return Single.just(videoList)
    }

    override fun loadImages(activity: Activity): Single<List<MediaItem>> {

        val imageList = ArrayList<MediaItem>()

        try {
            val projection = arrayOf(
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            )

            val cursor = activity.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                "${MediaStore.Images.Media.DATE_TAKEN} DESC"
            )

            cursor?.use {
                val count = it.count
                for (i in 0 until count) {
                    it.moveToPosition(i)

                    val title = it.getString(it.getColumnIndex(MediaStore.Images.Media.TITLE))
                    val path = it.getString(it.getColumnIndex(MediaStore.Images.Media.DATA))
                    val bucket = it.getString(it.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))

                    // Image rows carry no duration, so only title, path and bucket are kept.
                    val imageItem = MediaItem(title, path, bucket)

                    imageList.add(imageItem)
                }

                it.close()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Single.just(imageList)
    }


    override fun loadAudios(activity: Activity): Single<List<AudioItem>> {

        return try {

            val audioList = mutableListOf<AudioItem>()

            val projection = arrayOf(
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM_ID
            )

            // No sort order is given, so rows come in the provider's default order.
            val cursor = activity.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null
            )

            cursor?.use {

                // The cursor starts before the first row, so moveToNext both advances and ends the
                // loop after the last row.
                while (it.moveToNext()) {

                    val fileName =
                        it.getString(it.getColumnIndex(MediaStore.Audio.Media.TITLE))

                    val path =
                        it.getString(it.getColumnIndex(MediaStore.Audio.Media.DATA))

                    val album =
                        it.getString(it.getColumnIndex(MediaStore.Audio.Media.ALBUM))

                    val artist =
                        it.getString(it.getColumnIndex(MediaStore.Audio.Media.ARTIST))

                    val duration =
                        it.getLong(it.getColumnIndex(MediaStore.Audio.Media.DURATION))

                    val albumId =
                        it.getString(it.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))

                    val uri = "content://media/external/audio/albumart/$albumId"

                    val audioItem = AudioItem(fileName, path, album, artist, duration, uri)

                    audioList.add(audioItem)
                }

                it.close()
            }

            Single.just(audioList)

        } catch (e: Exception) {

            e.printStackTrace()

            // Rows read before the failure are dropped, unlike the video and image loaders.
            Single.just(emptyList())
        }
    }
}
