/*
 * Broadcasts ACTION_MEDIA_DETECTED for an image or audio URL found by WebClient. The broadcast
 * carries the web view's title, or an empty one, and an empty thumbnail.
 */
package browser.web;

import android.content.Intent;
import android.webkit.WebView;

public final class MediaBroadcastRunnable implements java.lang.Runnable {

    public final String mediaUrl;

    public final WebView webView;

    @Override
    public void run() {
        Intent intent = new Intent("ACTION_MEDIA_DETECTED");
        intent.putExtra("EXTRA_MEDIA_URL", mediaUrl);
        intent.putExtra("EXTRA_MEDIA_TITLE", webView.getTitle() == null ? "" : webView.getTitle());
        intent.putExtra("EXTRA_MEDIA_TYPE", mediaType);
        intent.putExtra("EXTRA_MEDIA_THUMB", "");
        webView.getContext().sendBroadcast(intent);
    }

    public MediaBroadcastRunnable(String mediaUrl, WebView webView) {
        this.mediaUrl = mediaUrl;
        this.webView = webView;
    }

    /** Kind 1 reports an audio request: media type 2. */
    public MediaBroadcastRunnable(String mediaUrl, WebView webView, int kind) {
        this(mediaUrl, webView);
        // Any kind other than 1 keeps 0. The field's initializer runs inside the delegated
        // constructor, before this line, so it does not undo the 2.
        this.mediaType = kind == 1 ? 2 : 0;
    }

    /** 0 for an image, 2 for audio. */
    public int mediaType = 0;
}
