/*
 * Shows one web page with its address bar, back, go and cast buttons, and watches the page for
 * media that can be cast. WebClient handles navigation, history and request sniffing; media URLs
 * found there are posted to the main looper as broadcast runnables, while YouTube watch pages go
 * through YoutubeLoadTask. ChromeClient drives the progress bar and full-screen video, and
 * castReceiver reacts to broadcasts that change the cast icon or reload the page. Long presses are
 * sent to WebInteractHandler. The owner must call destroy once when the page goes away; it
 * unregisters the receiver and tears down the WebView, leaving webView null.
 */
package browser.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.utils.CommonUtils;

import com.veltelix.browser.entity.dao.History;
import com.veltelix.browser.web.webkit.EasyNestedWebView;
import com.veltelix.browser.widget.BrowserNavBar;
import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.viewmodel2.NavClickHandler;
import browser.BrowserHost;
import browsercore.WebInteractable;
import app.tab.TabInfo;

public final class WebPageView extends LinearLayout implements WebInteractable {
    /**
     * Extra string from the latest long-press hit test, such as a link or image URL. It is set on
     * every long press, and may be null when the hit has no extra.
     */
    public String longPressExtra = null;
    public EasyNestedWebView webView;
    public FrameLayout fullViewContainer;
    public AppCompatImageView backButton;
    public ImageView castButton;
    public TextView addressUrlView;
    public LinearProgressIndicator progressBar;
    public WebInteractable.WebInteractListener webInteractListener;
    /**
     * Receives long-press messages and holds this view only weakly.
     */
    public WebInteractHandler handler;
    /**
     * Copy of the no_pic_mode preference as of the last loadUrl.
     */
    public boolean noPicMode;
    public SharedPreferences prefs;
    /**
     * Context used for the receiver registration and for the BrowserHost casts in the listeners
     * and onPageFinished.
     */
    public Context context;
    /**
     * Activity whose orientation and window flags change while a full-screen view is shown.
     */
    public Activity activity;

    public WebPageView(Context context, Activity activity) {
        super(context, null, 0);
        this.context = context;
        this.activity = activity;
        // Inflating with this view as root attaches the layout's children to it, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.fragment_web_page_v2, this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_UPDATE_CAST_BUTTON");
        intentFilter.addAction("ACTION_REFRESH_WEBSITE");

        // castReceiver is set by a field initializer, which runs before this constructor body, so
        // it is already non-null here. destroy unregisters it from the same context.
        ReceiverCompat.register(context, castReceiver, intentFilter);

        webView = findViewById(R.id.page_webview);
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new WebClient());
        webView.setOnLongClickListener(new LongClickListener());

        fullViewContainer = findViewById(R.id.customFullView);
        backButton = findViewById(R.id.ivBack);
        castButton = findViewById(R.id.buttonCastBrowser);

        castButton.setOnClickListener(new CastButtonClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));

        ImageView goButton = findViewById(R.id.goto_button);
        goButton.setOnClickListener(new GoClickListener(this));

        addressUrlView = findViewById(R.id.address_url);
        addressUrlView.setOnClickListener(new AddressClickListener(this));

        progressBar = findViewById(R.id.web_loading_progress_bar);
        BrowserNavBar browserNavBar = findViewById(R.id.web_nav_bar);
        browserNavBar.setNavListener(new NavClickHandler(getContext()));

        // Created after the listeners; LongClickListener reads it only when a long press happens,
        // which is after construction.
        handler = new WebInteractHandler(this);
    }

    @Override
    public void loadUrl(String url) {
        // Preferences are fetched on the first load and then kept.
        if (prefs == null) prefs = CommonUtils.INSTANCE.androidSettingsPrefs(getContext());
        WebSettings webSettings = webView.getSettings();
        // no_pic_mode is read again on every load, so a change takes effect on the next loadUrl.
        // When it is true, images fetched from the network are blocked.
        if (prefs != null && webSettings != null) {
            noPicMode = prefs.getBoolean("no_pic_mode", false);
            webView.getSettings().setBlockNetworkImage(noPicMode);
        }
        webView.loadUrl(url);
    }

    @Override
    public void goForward() {
        webView.goForward();
    }

    @Override
    public boolean canGoForward() {
        return webView.canGoForward();
    }

    @Override
    public WebInteractable.WebInteractListener getOnWebInteractListener() {
        return webInteractListener;
    }

    @Override
    public void setOnWebInteractListener(WebInteractable.WebInteractListener listener) {
        webInteractListener = listener;
    }

    /**
     * pauseWebView and resumeWebView check for null, so they can still be called after destroy has
     * cleared webView.
     */
    public final void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public final void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public final void destroy() {
        // The receiver is unregistered first, so a later ACTION_REFRESH_WEBSITE cannot reach
        // loadUrl once webView is null. A second call to destroy fails, because the receiver is no
        // longer registered and webView is null.
        context.unregisterReceiver(castReceiver);
        webView.stopLoading();
        WebSettings webSettings;
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearCache(true);
        webView.loadUrl("");
        webView.removeAllViews();
        webView.destroy();
        webView = null;
        webInteractListener = null;
    }

    public final class WebClient extends WebViewClient {
        /**
         * Last watch URL handed to YoutubeLoadTask, so each watch page starts extraction once
         * rather than once for each of its resources.
         */
        public String lastYoutubeUrl = "";

        @Override
        @SuppressLint("WebViewClientOnReceivedSslError")
        public void onReceivedSslError(
                WebView webView,
                SslErrorHandler sslErrorHandler,
                SslError sslError
        ) {
            // Any certificate error cancels the load.
            sslErrorHandler.cancel();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            String viewUrl = view.getUrl();
            // Example: the first resource of youtube.com/watch?v=A starts a task and stores that
            // URL. Later resources of the same page match lastYoutubeUrl and are skipped, and
            // moving to watch?v=B starts a new task.
            if (viewUrl != null && !viewUrl.equals(lastYoutubeUrl) && viewUrl.contains("youtube.com/watch?v=")) {
                new YoutubeLoadTask(view.getContext(), view).execute(viewUrl);
                lastYoutubeUrl = viewUrl;
            }

        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            addressUrlView.setText(url);
            WebInteractable.WebInteractListener webInteractListener = WebPageView.this.webInteractListener;
            if (webInteractListener != null) {
                // TabInfo.create gets an empty first argument and the URL second here;
                // onPageFinished passes the title instead of the URL.
                webInteractListener.onTabInfoChanged(TabInfo.create("", url));
            }

            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            WebInteractable.WebInteractListener webInteractListener = WebPageView.this.webInteractListener;
            if (webInteractListener != null) {
                webInteractListener.onTabInfoChanged(TabInfo.create("", webView.getTitle()));
            }
            Context context = WebPageView.this.context;
            // History is written only when hosted in BrowserHost, and below only when
            // progress reads 100 at this point.
            if (!(context instanceof BrowserHost)) return;
            BrowserHost homeActivity = (BrowserHost) context;
            if (WebPageView.this.webView.getProgress() == 100) {
                BrowserHost.HistoryComponent historyComponent = (BrowserHost.HistoryComponent)
                        homeActivity.getComponent("history_component");
                History history = new History();
                history.title = webView.getTitle();
                history.url = webView.getUrl();
                // The history entry's time is the wall-clock milliseconds when the page finished.
                history.time = System.currentTimeMillis();
                historyComponent.addHistory(history);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(
                WebView view,
                WebResourceRequest request
        ) {
            String url = request.getUrl().toString();
            // Every navigation broadcasts ACTION_EMPTY_LIST_MEDIA first, whatever its scheme,
            // before the URL is checked.
            Intent intent = new Intent("ACTION_EMPTY_LIST_MEDIA");
            view.getContext().sendBroadcast(intent);

            // Returning false lets the WebView load http and https pages itself. Any other scheme
            // is handed to another app, and the WebView does not load it.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            try {
                final Intent intentContext;

                // An intent: URL is parsed into an Intent, limited to the browsable category, with
                // its component and selector cleared. The system then picks a handler by action,
                // data and category instead of a target named in the page.
                if (url.startsWith("intent:")) {
                    intentContext = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intentContext.addCategory(Intent.CATEGORY_BROWSABLE);
                    intentContext.setComponent(null);
                    intentContext.setSelector(null);
                } else {
                    // Other schemes, for example mailto: or market:, are opened through
                    // ACTION_VIEW on the parsed URI.
                    intentContext = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }

                view.getContext().startActivity(intentContext);
                return true;
            } catch (Exception e) {
                Log.i("TAG::", "shouldOverrideUrlLoading Exception:" + e);
                return true;
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(
                WebView view,
                WebResourceRequest request
        ) {
            // The WebView calls this off the main thread, so detections are posted to the main
            // looper rather than broadcast here.
            String url = request.getUrl().toString();

            // This is a substring match anywhere in the URL, the query string included.
            if (url.contains("mp4")) {
                new Handler(Looper.getMainLooper()).post(new MediaDetectedRunnable(view, url));
            }

            // Example: .../a.jpg gives extension jpg and type image/jpeg, which sends an image
            // broadcast. .../s.mp3 gives audio/mpeg and kind 1, which is media type 2. A URL with
            // no known extension gives a null type, and neither broadcast is sent.
            String fileExt = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt);

            if (mimeType != null) {
                // Image types also need .jpg in the URL, so a .png request is not reported.
                if (mimeType.startsWith("image/") && url.contains(".jpg")) {
                    new Handler(Looper.getMainLooper()).post(new MediaBroadcastRunnable(url, view));
                }

                if (mimeType.startsWith("audio/")) {
                    new Handler(Looper.getMainLooper()).post(new MediaBroadcastRunnable(url, view, 1));
                }
            }

            // Returning the default response leaves every request to load as normal; detection
            // here only observes requests.
            return super.shouldInterceptRequest(view, request);
        }

    }

    public final class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is reset to 0 and hidden, so the next load starts from an empty bar.
            if (newProgress == 100) {
                progressBar.setProgress(0);
                progressBar.hide();
                return;
            }
            // show is called only when the bar is hidden and progress is above 0. Example: 10
            // shows the bar, while 40 and 70 only set the value.
            if (newProgress > 0 && (progressBar.getVisibility() == View.INVISIBLE || progressBar.getVisibility() == View.GONE)) {
                progressBar.show();
            }
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // For full-screen video the WebView is hidden and the player's view goes into
            // fullViewContainer, while the activity is forced into landscape with a full-screen
            // window.
            webView.setVisibility(View.GONE);
            fullViewContainer.setVisibility(VISIBLE);
            fullViewContainer.addView(view);
            activity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            );
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // This undoes onShowCustomView. removeAllViews empties the container, so the next
            // full-screen view is its only child.
            webView.setVisibility(View.VISIBLE);
            fullViewContainer.setVisibility(View.GONE);
            fullViewContainer.removeAllViews();
            activity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            );
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public final class LongClickListener implements View.OnLongClickListener {

        LongClickListener() {
        }

        @Override
        public boolean onLongClick(View view) {
            WebView.HitTestResult hr = ((WebView) view).getHitTestResult();

            // With no hit test result the long press is not consumed.
            if (hr == null) return false;

            int itemType = hr.getType();
            // The extra is stored on every long press, even when the hit type is not handled
            // below.
            longPressExtra = hr.getExtra();

            switch (itemType) {
                // Image hits and plain link hits already carry their URL as the extra, so it goes
                // straight into the message's url field.
                case WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_ANCHOR_TYPE -> {
                    Message message1 = handler.obtainMessage(itemType);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("url", longPressExtra);
                    message1.setData(bundle1);
                    handler.sendMessage(message1);
                }
                // For an image inside a link the extra is the image source, so the link itself is
                // requested from the WebView.
                case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                    // The link target arrives asynchronously through the handler
                    Message message2 = handler.obtainMessage(itemType);
                    message2.setTarget(handler);
                    webView.requestFocusNodeHref(message2);
                }
            }

            // Every long press with a hit test result is consumed, including unhandled hit types.
            return true;
        }


    }

    public BroadcastReceiver castReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("ACTION_UPDATE_CAST_BUTTON")) {
                // EXTRA_LIST_MEDIA_SIZE defaults to true, so a broadcast without it shows the
                // empty cast icon; false shows ic_button_cast_web.
                if (intent.getBooleanExtra("EXTRA_LIST_MEDIA_SIZE", true)) {
                    castButton.setImageResource(R.drawable.ic_button_cast_web_empty);
                } else {
                    castButton.setImageResource(R.drawable.ic_button_cast_web);
                }
            } else if (action.equals("ACTION_REFRESH_WEBSITE")) {
                // Reloading re-reads the address bar rather than the WebView's current URL.
                loadAddressText(WebPageView.this);
            }
        }

    };

    /**
     * Shared by GoClickListener and the refresh broadcast. Null text loads nothing, and empty text
     * is passed to loadUrl as it is.
     */
    public static void loadAddressText(WebPageView page) {
        if (page.addressUrlView.getText() != null) {
            page.loadUrl(page.addressUrlView.getText().toString());
        }
    }

}
