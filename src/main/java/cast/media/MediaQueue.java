/*
 * Keeps a main-thread view of a cast session's queue: itemIds lists the item ids, itemIndexes maps
 * each id back to its position, and items plus a QueueItemCache hold entries. The constructor must
 * run on the main thread; it registers a QueueMediaListener with the session, records the playback
 * position and calls loadQueue. loadQueue submits a QueueIdsRequest, or a failed call when there
 * is no session, keeps it in pendingFetch and attaches a QueueResultCallback. reset clears all of
 * this, removes the queued fetchRunnable and cancels both pending results, with listener
 * notifications before and after.
 */
package cast.media;

import android.os.Looper;
import android.util.SparseIntArray;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import base.MainHandler;
import castcore.CastLogger;
import castmodel.StatusInfo;
import checks.ThreadChecks;
import results.PendingCall;

public final class MediaQueue {

    public static abstract class Callback {}

    public final CastSession session;
    /**
     * Set from getPlaybackPosition in the constructor; loadQueue does nothing while it is 0.
     */
    public long currentPosition;
    /**
     * List of item IDs in the queue.
     */
    public List itemIds;
    /**
     * Map from the item ID to index.
     */
    public final SparseIntArray itemIndexes;
    /**
     * List of items.
     */
    public final ArrayList items;
    /**
     * Created with room for 20 ids; reset empties it.
     */
    public final ArrayDeque pendingIds;
    public final MainHandler handler;
    /**
     * Pending fetch request.
     */
    public BasePendingResult pendingFetch;
    /**
     * Cancelled and cleared by both reset and loadQueue.
     */
    public BasePendingResult pendingRequest;
    public QueueItemCache cache;
    /**
     * A synchronized set, so any code that iterates it must hold its lock, as every notify method
     * here does.
     */
    public final Set listeners = Collections.synchronizedSet(new HashSet());
    public final QueueFetchRunnable fetchRunnable;
    public final CastLogger logger = new CastLogger("MediaQueue");

    public MediaQueue(CastSession session) {
        this.session = session;
        int max = Math.max(20, 1);
        this.itemIds = new ArrayList();
        this.itemIndexes = new SparseIntArray();
        this.items = new ArrayList();
        this.pendingIds = new ArrayDeque(20);
        this.handler = new MainHandler(Looper.getMainLooper());
        this.fetchRunnable = new QueueFetchRunnable(this);
        QueueMediaListener listener = new QueueMediaListener(this);
        Objects.requireNonNull(session);
        ThreadChecks.checkMainThread("Must be called from the main thread.");
        session.listeners.add(listener);
        this.cache = new QueueItemCache(this);
        // The position must be read before loadQueue, which returns early when it is 0.
        this.currentPosition = getPlaybackPosition();
        loadQueue();
    }

    /**
     * Like the other notify methods, walks the listeners under the set's lock and requires each
     * one to be non-null.
     */
    public static void notifyQueueUpdated(MediaQueue queue) {
        synchronized (queue.listeners) {
            Iterator it = queue.listeners.iterator();
            while (it.hasNext()) {
                Objects.requireNonNull((Callback) it.next());
            }
        }
    }

    /**
     * Rebuilds the id-to-position map from itemIds. For example, ids [7, 3, 9] give 7→0, 3→1 and
     * 9→2, and a repeated id keeps its last position. Each element must be an Integer or the cast
     * fails.
     */
    public static void rebuildIndex(MediaQueue queue) {
        queue.itemIndexes.clear();
        for (int i = 0; i < queue.itemIds.size(); i++) {
            int intValue = (Integer) queue.itemIds.get(i);
            queue.itemIndexes.put(intValue, i);
        }
    }

    public final void reset() {
        // Removal is announced before the structures are emptied; insertion and change are
        // announced only after everything is cleared and cancelled.
        notifyItemsRemoved();
        this.itemIds.clear();
        this.itemIndexes.clear();
        this.cache.evictAll();
        this.items.clear();
        // Stops any fetchRunnable still queued on the main-thread handler.
        this.handler.removeCallbacks(this.fetchRunnable);
        this.pendingIds.clear();
        BasePendingResult basePendingResult = this.pendingFetch;
        if (basePendingResult != null) {
            basePendingResult.cancel();
            this.pendingFetch = null;
        }
        BasePendingResult basePendingResult2 = this.pendingRequest;
        if (basePendingResult2 != null) {
            basePendingResult2.cancel();
            this.pendingRequest = null;
        }
        notifyItemsInserted();
        notifyItemsChanged();
    }

    public final void loadQueue() {
        ThreadChecks.checkMainThread("Must be called from the main thread.");
        // No fetch starts while the playback position is 0 or while an earlier fetch is still
        // pending.
        if (this.currentPosition == 0) {
            return;
        }
        BasePendingResult basePendingResult = this.pendingFetch;
        if (basePendingResult != null) {
            return;
        }
        BasePendingResult basePendingResult2 = this.pendingFetch;
        if (basePendingResult2 != null) {
            basePendingResult2.cancel();
            this.pendingFetch = null;
        }
        BasePendingResult basePendingResult3 = this.pendingRequest;
        if (basePendingResult3 != null) {
            basePendingResult3.cancel();
            this.pendingRequest = null;
        }
        CastSession castSession = this.session;
        Objects.requireNonNull(castSession);
        ThreadChecks.checkMainThread("Must be called from the main thread.");
        PendingCall u;
        // Without a session, a failed call from createFailedCall takes the request's place; either
        // way it becomes pendingFetch and gets the QueueResultCallback.
        if (!castSession.hasSession()) {
            u = CastSession.createFailedCall();
        } else {
            QueueIdsRequest request = new QueueIdsRequest(castSession);
            u = request;
            CastSession.submit(request);
        }
        BasePendingResult basePendingResult4 = (BasePendingResult) u;
        this.pendingFetch = basePendingResult4;
        u.setCallback(new QueueResultCallback(this));
    }

    /**
     * Returns 0 when there is no media status or when StatusInfo.isInactive judges the state
     * inactive; otherwise it returns the status position. A missing mediaInfo passes -1 as the
     * stream type. For example, an active status at position 42000 returns 42000.
     */
    public final long getPlaybackPosition() {
        StatusInfo mediaStatus = this.session.getMediaStatus();
        if (mediaStatus == null) {
            return 0L;
        }
        MediaInfo mediaInfo = mediaStatus.mediaInfo;
        return StatusInfo.isInactive(mediaStatus.stateCode, mediaStatus.reasonCode, mediaStatus.modeCode, mediaInfo == null ? -1 : mediaInfo.streamType) ? 0L : mediaStatus.position;
    }

    public final void notifyItemsChanged() {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                Objects.requireNonNull((Callback) it.next());
            }
        }
    }

    public final void notifyItemsInserted() {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                Objects.requireNonNull((Callback) it.next());
            }
        }
    }

    public final void notifyItemsRemoved() {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                Objects.requireNonNull((Callback) it.next());
            }
        }
    }
}
