/*
 * Immutable description of one stream format, keyed by itag, with extension, height, fps, audio
 * bitrate and two container flags. Each of the five constructors sets fps and both flags to fixed
 * values of its own instead of taking them from arguments. The constructor chosen therefore
 * decides whether a format counts as DASH, HLS or neither. equals and hashCode use every field,
 * and toString prints them with null codec labels.
 */
package app.youtube;

public final class MediaFormat {
    public final int audioBitrate;
    public final String ext;
    public final int height;
    public final int itag;
    public final boolean isDashContainer;
    public final boolean isHlsContent;
    public final int fps;

    // The height, fps and isDashContainer arguments are ignored; height is always -1.
    public MediaFormat(int itag, String ext, int height, int fps, int audioBitrate, boolean isDashContainer) {
        this.itag = itag;
        this.ext = ext;
        this.height = -1;
        this.fps = 30;
        this.audioBitrate = audioBitrate;
        this.isDashContainer = true;
        this.isHlsContent = false;
    }

    /**
     * This form marks the format as HLS with an mp4 extension; for example (1, 1080, 256) gives
     * height 1080, fps 30 and bitrate 256.
     */
    public MediaFormat(int itag, int height, int audioBitrate) {
        this.itag = itag;
        this.ext = "mp4";
        this.height = height;
        this.fps = 30;
        this.audioBitrate = audioBitrate;
        this.isDashContainer = false;
        this.isHlsContent = true;
    }

    /**
     * The audio bitrate is set to -1, so a format made this way never equals one built with a real
     * bitrate.
     */
    public MediaFormat(int itag, String ext, int height) {
        this.itag = itag;
        this.ext = ext;
        this.height = height;
        this.fps = 30;
        this.audioBitrate = -1;
        this.isDashContainer = true;
        this.isHlsContent = false;
    }

    /**
     * The only form that sets neither container flag; extension, height and bitrate all come from
     * the arguments.
     */
    public MediaFormat(int itag, String ext, int height, int audioBitrate) {
        this.itag = itag;
        this.ext = ext;
        this.height = height;
        this.fps = 30;
        this.audioBitrate = audioBitrate;
        this.isDashContainer = false;
        this.isHlsContent = false;
    }

    // The fps, audioBitrate, isHlsContent and isDashContainer arguments are ignored; fps is always 60.
    public MediaFormat(int itag, String ext, int height, int fps, int audioBitrate, int isHlsContent, boolean isDashContainer) {
        this.itag = itag;
        this.ext = ext;
        this.height = height;
        this.audioBitrate = -1;
        this.fps = 60;
        this.isDashContainer = true;
        this.isHlsContent = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes rather than using instanceof keeps equals symmetric between
        // different types.
        if (obj == null || MediaFormat.class != obj.getClass()) {
            return false;
        }
        MediaFormat mediaFormat = (MediaFormat) obj;
        if (this.itag != mediaFormat.itag || this.height != mediaFormat.height || this.fps != mediaFormat.fps || this.audioBitrate != mediaFormat.audioBitrate || this.isDashContainer != mediaFormat.isDashContainer || this.isHlsContent != mediaFormat.isHlsContent) {
            return false;
        }
        String ext = this.ext;
        String otherExt = mediaFormat.ext;
        // The extension may be null, and two null extensions count as equal.
        return ext != null ? ext.equals(otherExt) : otherExt == null;
    }

    @Override
    public final int hashCode() {
        // The hash is built by multiplying by 31 and adding each field in turn; for example, itag
        // 1 with a null extension starts at 1*31 + 0 = 31, and then height is added after another
        // multiplication by 31.
        int i = this.itag * 31;
        String ext = this.ext;
        // the two zero terms stand for the video and audio codecs, which are always null
        return (((((((i + (ext != null ? ext.hashCode() : 0)) * 31 + this.height) * 31 + this.fps) * 31 + 0) * 31 + 0) * 31
                + this.audioBitrate) * 31 + (this.isDashContainer ? 1 : 0)) * 31 + (this.isHlsContent ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Format{itag=");
        sb.append(this.itag);
        sb.append(", ext='");
        sb.append(this.ext);
        sb.append('\'');
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", fps=");
        sb.append(this.fps);
        sb.append(", vCodec=null, aCodec=null, audioBitrate=");
        sb.append(this.audioBitrate);
        sb.append(", isDashContainer=");
        sb.append(this.isDashContainer);
        sb.append(", isHlsContent=");
        sb.append(this.isHlsContent);
        sb.append('}');
        return sb.toString();
    }
}
