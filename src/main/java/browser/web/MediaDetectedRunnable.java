/*
 * Broadcasts ACTION_MEDIA_DETECTED with media type 1 for an mp4 URL seen by WebClient. The
 * broadcast uses the view's title, or an empty one, and an empty thumbnail.
 */
package browser.web;

import android.content.Intent;
import android.webkit.WebView;

public final class MediaDetectedRunnable implements Runnable {
    public final WebView view;

    public final String mediaUrl;

    @Override
    public void run() {
        String url = view.getUrl();
        // The page URL is read when this runs. YouTube watch and shorts pages send nothing here;
        // watch pages are reported by YoutubeLoadTask instead.
        if(
                !url.contains("youtube.com/watch?v=")
                        && !url.contains("youtube.com/shorts")
        ) {
            Intent intent = new Intent("ACTION_MEDIA_DETECTED");
            intent.putExtra("EXTRA_MEDIA_URL", mediaUrl);
            intent.putExtra("EXTRA_MEDIA_TITLE", view.getTitle() == null ? "" : view.getTitle());
            intent.putExtra("EXTRA_MEDIA_TYPE", 1);
            intent.putExtra("EXTRA_MEDIA_THUMB", "");
            view.getContext().sendBroadcast(intent);
        }
    }

    public MediaDetectedRunnable(WebView view, String mediaUrl) {
        this.view = view;
        this.mediaUrl = mediaUrl;
    }
}
