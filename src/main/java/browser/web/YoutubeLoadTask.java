/*
 * A YouTubeExtractor that WebClient starts with a watch page URL. When extraction completes it
 * broadcasts ACTION_MEDIA_DETECTED with media type 1 for a single chosen stream, sent through the
 * context of the WebView it was created with.
 */
package browser.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import app.youtube.YouTubeExtractor;

import java.util.List;

public final class YoutubeLoadTask extends YouTubeExtractor {

    public final WebView view;

    public YoutubeLoadTask(Context context, WebView view) {
        super(context);
        this.view = view;
    }

    /**
     * Reports the watch page's best stream that holds picture and sound (mp4, highest) as a video
     * of the page, with the video's title and thumbnail.
     */
    @Override
    protected void onExtractionComplete(List<Stream> streams, VideoMeta videoMeta) {
        Stream best = null;
        // A null stream list counts as empty. Example: muxed mp4 streams at 360 and 720 plus an
        // unmuxed one at 1080 give 720. On equal heights the first stream stays, since only a
        // greater height replaces best.
        for (Stream stream : streams == null ? java.util.Collections.<Stream>emptyList() : streams) {
            if (stream.muxed && stream.mimeType.startsWith("video/mp4") && (best == null || stream.height > best.height)) {
                best = stream;
            }
        }
        // When there is no muxed mp4 stream, nothing is sent.
        if (best == null) {
            return;
        }
        Intent intent = new Intent("ACTION_MEDIA_DETECTED");
        intent.putExtra("EXTRA_MEDIA_URL", best.url);
        intent.putExtra("EXTRA_MEDIA_TITLE", videoMeta == null || videoMeta.title == null ? "" : videoMeta.title);
        intent.putExtra("EXTRA_MEDIA_TYPE", 1);
        intent.putExtra("EXTRA_MEDIA_THUMB", videoMeta == null || videoMeta.thumbnailUrl == null ? "" : videoMeta.thumbnailUrl);
        view.getContext().sendBroadcast(intent);
    }

}
