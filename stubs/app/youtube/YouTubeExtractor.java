// Stand-in for the YouTube stream extractor library: reads the streams a watch page's HTML holds.
package app.youtube;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * execute(url) downloads the watch page off the main thread and hands the streams of its player
 * response (streamingData formats and adaptiveFormats that carry a direct url) with the video's
 * title and thumbnail to onExtractionComplete on the main thread; null when the page holds none.
 */
public abstract class YouTubeExtractor {

    /** One stream of a video. */
    public static final class Stream {
        public final int itag;
        public final String mimeType;
        public final String url;
        public final int height;
        /** True for a stream from "formats", which holds both picture and sound. */
        public final boolean muxed;

        public Stream(int itag, String mimeType, String url, int height, boolean muxed) {
            this.itag = itag;
            this.mimeType = mimeType;
            this.url = url;
            this.height = height;
            this.muxed = muxed;
        }
    }

    /** What the page says of the video. */
    public static final class VideoMeta {
        public final String videoId;
        public final String title;
        public final String thumbnailUrl;

        public VideoMeta(String videoId, String title, String thumbnailUrl) {
            this.videoId = videoId;
            this.title = title;
            this.thumbnailUrl = thumbnailUrl;
        }
    }

    public final Context context;
    public List<Stream> streams;
    public VideoMeta videoMeta;

    public YouTubeExtractor(Context context) {
        this.context = context;
    }

    protected abstract void onExtractionComplete(List<Stream> streams, VideoMeta videoMeta);

    public void execute(String... urls) {
        final String url = urls[0];
        new Thread(() -> {
            try {
                extract(download(url));
            } catch (IOException | JSONException e) {
                Log.w("YouTubeExtractor", "no streams read from " + url, e);
            }
            new Handler(Looper.getMainLooper()).post(() -> onExtractionComplete(streams, videoMeta));
        }).start();
    }

    /** Reads the player response of a watch page's HTML into streams and videoMeta. */
    public void extract(String html) throws JSONException {
        JSONObject player = playerResponse(html);
        if (player == null) {
            return;
        }
        JSONObject details = player.optJSONObject("videoDetails");
        if (details != null) {
            JSONArray thumbnails = details.optJSONObject("thumbnail") == null ? null
                    : details.optJSONObject("thumbnail").optJSONArray("thumbnails");
            String thumbnail = thumbnails == null || thumbnails.length() == 0 ? null
                    : thumbnails.getJSONObject(thumbnails.length() - 1).optString("url", null);
            videoMeta = new VideoMeta(details.optString("videoId", null), details.optString("title", null),
                    thumbnail);
        }
        JSONObject streamingData = player.optJSONObject("streamingData");
        if (streamingData == null) {
            return;
        }
        List<Stream> found = new ArrayList<>();
        addStreams(found, streamingData.optJSONArray("formats"), true);
        addStreams(found, streamingData.optJSONArray("adaptiveFormats"), false);
        streams = found.isEmpty() ? null : found;
    }

    private static void addStreams(List<Stream> found, JSONArray formats, boolean muxed) throws JSONException {
        if (formats == null) {
            return;
        }
        for (int i = 0; i < formats.length(); i++) {
            JSONObject format = formats.getJSONObject(i);
            // Streams with a signatureCipher instead of a url need deciphering: they are left out.
            String url = format.optString("url", null);
            // Dropping these streams happens only in this stub; the library deciphers the
            // signature, so its result also holds the streams that carry a signatureCipher.
            if (url != null) {
                found.add(new Stream(format.optInt("itag"), format.optString("mimeType", ""), url,
                        format.optInt("height", -1), muxed));
            }
        }
    }

    /** The JSON object assigned to ytInitialPlayerResponse in the page, or null. */
    static JSONObject playerResponse(String html) throws JSONException {
        int name = html.indexOf("ytInitialPlayerResponse");
        int start = name < 0 ? -1 : html.indexOf('{', name);
        if (start < 0) {
            return null;
        }
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < html.length(); i++) {
            char c = html.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                return new JSONObject(html.substring(start, i + 1));
            }
        }
        return null;
    }

    static String download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36");
        connection.setRequestProperty("Accept-Language", "en");
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
