// Stand-in for the Google Cast SDK class com.google.android.gms.cast.framework.media.RemoteMediaClient.
package com.google.android.gms.cast.framework.media;

import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastDevices;
import com.google.android.gms.cast.framework.CastSession;

/**
 * Plays media on the session's device: each load, play, pause and stop is recorded on the device
 * (CastDevices.Device loads and commands) while the session is connected. A load with autoplay
 * plays, pause pauses, play plays again; the position runs on while playing, up to the duration.
 */
public class RemoteMediaClient {

    private final CastSession session;
    private final CastDevices.Device device;
    private MediaQueueItem currentItem;
    private int lastItemId;
    private boolean playing;
    private boolean paused;
    private long position;
    private long positionTime;

    /**
     * This constructor is public here, while the Cast SDK hands out a client only through
     * CastSession.getRemoteMediaClient.
     */
    public RemoteMediaClient(CastSession session, CastDevices.Device device) {
        this.session = session;
        this.device = device;
    }

    /**
     * This method returns nothing here, while the Cast SDK's load, play, pause and stop return a
     * PendingResult, so a caller that waits on that result cannot run against this stub.
     */
    public void load(MediaLoadRequestData request) {
        MediaInfo media = request.getMediaInfo();
        if (media == null || !send("load " + media.getContentId())) {
            return;
        }
        device.loads.add(media);
        currentItem = new MediaQueueItem(++lastItemId, media);
        position = 0;
        positionTime = SystemClock.elapsedRealtime();
        playing = !Boolean.FALSE.equals(request.getAutoplay());
        paused = !playing;
    }

    public void play() {
        if (send("play") && currentItem != null && !playing) {
            positionTime = SystemClock.elapsedRealtime();
            playing = true;
            paused = false;
        }
    }

    public void pause() {
        if (send("pause") && currentItem != null) {
            position = getApproximateStreamPosition();
            playing = false;
            paused = true;
        }
    }

    public void stop() {
        if (send("stop")) {
            currentItem = null;
            position = 0;
            playing = false;
            paused = false;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Milliseconds into the current media.
     */
    public long getApproximateStreamPosition() {
        long now = position + (playing ? SystemClock.elapsedRealtime() - positionTime : 0);
        long duration = getStreamDuration();
        return duration > 0 ? Math.min(now, duration) : now;
    }

    /**
     * Milliseconds, as the load gave it; 0 with no media.
     */
    public long getStreamDuration() {
        return currentItem == null ? 0 : currentItem.getMedia().getStreamDuration();
    }

    public MediaQueueItem getCurrentItem() {
        return currentItem;
    }

    /**
     * Null while nothing is loaded.
     */
    public MediaStatus getMediaStatus() {
        return currentItem == null ? null : new MediaStatus(currentItem);
    }

    private boolean send(String command) {
        if (!session.isConnected()) {
            return false;
        }
        device.commands.add(command);
        return true;
    }
}
