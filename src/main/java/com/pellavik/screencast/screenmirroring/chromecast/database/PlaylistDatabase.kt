package com.pellavik.screencast.screenmirroring.chromecast.database

import androidx.room.RoomDatabase
import dao.PlaylistDao

abstract class PlaylistDatabase : RoomDatabase() {

    abstract fun getPlaylistDao(): PlaylistDao


    companion object {
        /**
         * Volatile, so a write from one thread is visible to other threads reading the instance.
         */
        @Volatile
        private var instance: PlaylistDatabase? = null

    }
}
