/*
 * Declares the callbacks a media player reports to: lifecycle steps, progress as current and total
 * values, seeks, and the data source in use.
 */
package app.network;

import app.player.DataSource;

public interface PlayerEvents {

    interface Listener {
        void onBuffering();

        void onFinish();

        void onMute();

        void onPause();

        void onProgress(long current, long total);

        void onReady();

        void onRelease();

        void onReplay();

        void onResume();

        void onSeek(long position);

        void onStart();

        void onStop();

        void setDataSource(DataSource dataSource);
    }
}
