// Stand-in for the Google Cast SDK class com.google.android.gms.cast.MediaLoadRequestData.
package com.google.android.gms.cast;

/**
 * A load request: the media and whether the device starts playing it at once.
 */
public class MediaLoadRequestData {

    private final MediaInfo mediaInfo;
    private final Boolean autoplay;

    MediaLoadRequestData(MediaInfo mediaInfo, Boolean autoplay) {
        this.mediaInfo = mediaInfo;
        this.autoplay = autoplay;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public Boolean getAutoplay() {
        return autoplay;
    }

    /**
     * Only the media and autoplay can be set here, while the Cast SDK builder also takes a start
     * time, active track ids, queue data and custom data.
     */
    public static class Builder {
        private MediaInfo mediaInfo;
        private Boolean autoplay = Boolean.TRUE;

        public Builder setMediaInfo(MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
            return this;
        }

        public Builder setAutoplay(Boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public MediaLoadRequestData build() {
            return new MediaLoadRequestData(mediaInfo, autoplay);
        }
    }
}
