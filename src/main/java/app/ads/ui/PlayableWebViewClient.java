/*
 * Web client for the playable page that tracks load success in the activity's flag f. Every error
 * callback runs the base handling and then clears f: resource errors, HTTP errors and the older
 * code-and-description form alike. onPageFinished reports "loading_h5_success" through the
 * activity's static c helper only while f is still true.
 */
package app.ads.ui;

import android.content.Context;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity;

import web.BaseWebViewClient;

public final class PlayableWebViewClient extends BaseWebViewClient {
    public final TTPlayableLandingPageActivity activity;

    public PlayableWebViewClient(TTPlayableLandingPageActivity activity, Context context, com.bytedance.sdk.openadsdk.core.w_2 webCore, String url) {
        // The base client is given the context and webCore, no listener and false.
        super(context, webCore, null, false);
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // This class never sets f back to true, so after one error every later page finish skips
        // the success report unless the activity resets f.
        if (this.activity.f) {
            TTPlayableLandingPageActivity.c(this.activity, "loading_h5_success");
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // WebView calls this overload for subresources as well, so a failed image or script on a
        // page that otherwise loads also clears f.
        this.activity.f = false;
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        // HTTP error statuses, which WebView also reports for subresources, clear f the same way.
        this.activity.f = false;
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The deprecated overload clears f the same way, so older WebView paths match the newer
        // ones.
        super.onReceivedError(webView, errorCode, description, failingUrl);
        this.activity.f = false;
    }
}
