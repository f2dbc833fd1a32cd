/*
 * Pairs a MediaFormat with its URL as a value object. equals and hashCode combine both fields and
 * accept null in either one, so two files with equal formats and equal URLs count as the same.
 */
package app.youtube;

public final class YtFile {
    public final MediaFormat format;
    public final String url;

    public YtFile(MediaFormat mediaFormat, String url) {
        this.format = mediaFormat;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || YtFile.class != obj.getClass()) {
            return false;
        }
        YtFile ytFile = (YtFile) obj;
        MediaFormat mediaFormat = this.format;
        // Null formats match only each other; otherwise MediaFormat.equals decides.
        if (mediaFormat == null ? ytFile.format != null : !mediaFormat.equals(ytFile.format)) {
            return false;
        }
        String url = this.url;
        String otherUrl = ytFile.url;
        if (url != null) {
            return url.equals(otherUrl);
        }
        return otherUrl == null;
    }

    @Override
    public final int hashCode() {
        MediaFormat mediaFormat = this.format;
        // The result is the format hash times 31 plus the URL hash; when both fields are null it
        // is 0.
        int hashCode = (mediaFormat != null ? mediaFormat.hashCode() : 0) * 31;
        String url = this.url;
        return hashCode + (url != null ? url.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("YtFile{format=");
        sb.append(this.format);
        sb.append(", url='");
        sb.append(this.url);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
