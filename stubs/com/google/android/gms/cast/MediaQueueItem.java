// Stand-in for the Google Cast SDK class com.google.android.gms.cast.MediaQueueItem.
package com.google.android.gms.cast;

/**
 * One loaded media on the device, under the id the device gave it.
 */
public class MediaQueueItem {

    public static final int INVALID_ITEM_ID = 0;

    private final int itemId;
    private final MediaInfo media;

    /**
     * This constructor is public here, while the Cast SDK builds items only through
     * MediaQueueItem.Builder.
     */
    public MediaQueueItem(int itemId, MediaInfo media) {
        this.itemId = itemId;
        this.media = media;
    }

    public int getItemId() {
        return itemId;
    }

    public MediaInfo getMedia() {
        return media;
    }
}
