// Stand-in for the Google Cast SDK class com.google.android.gms.cast.MediaMetadata.
package com.google.android.gms.cast;

import java.util.HashMap;
import java.util.Map;

/**
 * A media type and the strings (title, artist...) sent with a load.
 */
public class MediaMetadata {

    public static final int MEDIA_TYPE_MOVIE = 1;
    public static final int MEDIA_TYPE_MUSIC_TRACK = 3;
    public static final int MEDIA_TYPE_PHOTO = 4;

    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";
    public static final String KEY_ARTIST = "com.google.android.gms.cast.metadata.ARTIST";

    private final int mediaType;
    private final Map<String, String> strings = new HashMap<>();

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * Any key is kept here, while the Cast SDK throws IllegalArgumentException for a predefined
     * key whose value is not a string.
     */
    public void putString(String key, String value) {
        strings.put(key, value);
    }

    public String getString(String key) {
        return strings.get(key);
    }

    @Override
    public String toString() {
        return "MediaMetadata(" + mediaType + ", " + strings + ")";
    }
}
