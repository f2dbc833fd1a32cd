/*
 * WebView download listener for the base video activity that triggers the DownloadHandler in
 * t_3.d, when present, and then calls L().
 */
package app.ads.ui;

import android.webkit.DownloadListener;

import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;

import download.DownloadHandler;

public final class VideoDownloadListener implements DownloadListener {
    public final TTBaseVideoActivity activity;

    public VideoDownloadListener(TTBaseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent,
                                      String contentDisposition, String mimetype, long contentLength) {
        DownloadHandler dm = activity.t_3.d;
        if (dm != null) {
            dm.handleDownload();
        }
        // L() runs whether or not a handler existed.
        activity.L();
    }
}
