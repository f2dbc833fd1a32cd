/*
 * Room database whose only exposed access is getPlaylistDao; callers reach it through getInstance
 * instead of building it themselves.
 */
package com.pellavik.screencast.screenmirroring.chromecast.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.PlaylistDao

abstract class PlaylistDatabase : RoomDatabase() {

    abstract fun getPlaylistDao(): PlaylistDao


    companion object {
        @Volatile
        private var instance: PlaylistDatabase? = null

        /** The one database of the app, opened on first use. */
        fun getInstance(context: Context): PlaylistDatabase =
            instance ?: synchronized(this) {
                // Checked again inside the lock, so two threads that both pass the first check
                // still build only one database; the application context keeps any Activity from
                // being held.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    PlaylistDatabase::class.java,
                    "playlist_database"
                ).build().also { instance = it }
            }
    }
}
