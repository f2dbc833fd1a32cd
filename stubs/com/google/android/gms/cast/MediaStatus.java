// Stand-in for the Google Cast SDK class com.google.android.gms.cast.MediaStatus.
package com.google.android.gms.cast;

/**
 * What the device reports it is playing: the current item of its queue (the stand-in's queue
 * holds the last loaded media only).
 */
public class MediaStatus {

    private final MediaQueueItem currentItem;

    public MediaStatus(MediaQueueItem currentItem) {
        this.currentItem = currentItem;
    }

    public int getCurrentItemId() {
        return currentItem == null ? MediaQueueItem.INVALID_ITEM_ID : currentItem.getItemId();
    }

    public MediaQueueItem getQueueItemById(int itemId) {
        return currentItem != null && currentItem.getItemId() == itemId ? currentItem : null;
    }
}
