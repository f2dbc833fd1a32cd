/*
 * Wraps one web-view load as a FutureSupplier. supply creates the view through WebViewFactory,
 * ties a WebViewFuture to it, hooks a load listener into the view's client and starts the URL. The
 * constructor only stores its five arguments as Object fields and supply casts them back, so all
 * setup and every setup failure happen on the thread that calls supply.
 */
package app.ui.binding;

import android.content.Context;

import ad.AdOptions;
import ad.AdRuntime;

import internal.AdSignals;
import internal.AdWebView;
import internal.AdWebViewClient;
import internal.AdWebViewClientImpl;
import internal.AdWebViewImpl;
import internal.FutureLoadListener;
import internal.FutureSupplier;
import internal.ListenableResult;
import internal.LoadTracker;
import internal.VersionInfo;
import internal.WebViewFactory;
import internal.WebViewFuture;
import internal.WebViewSize;

/**
 * Loads a URL into a new ad web view and returns a future that the view's load listener completes.
 */
public final class WebViewAdLoader implements FutureSupplier {
    public final Object context;
    public final Object signals;
    public final Object versionInfo;
    public final Object options;
    public final Object url;

    /**
     * Needs the five-argument constructor, because every field is cast to the loader's types.
     * Returns before the page has finished loading.
     */
    @Override
    public final ListenableResult supply() {
        try {
            Context context = (Context) this.context;
            AdSignals signals = (AdSignals) this.signals;
            VersionInfo versionInfo = (VersionInfo) this.versionInfo;
            AdOptions options = (AdOptions) this.options;
            String url = (String) this.url;
            WebViewFactory factory = AdRuntime.instance.webViewFactory;
            AdWebView webView = WebViewFactory.create(context, WebViewSize.defaultSize(), "", false, false, signals, null, versionInfo, null, options, new LoadTracker(), null, null);
            WebViewFuture future = new WebViewFuture(webView);
            // Both casts require the factory to return AdWebViewImpl with an AdWebViewClientImpl
            // client. Any other class throws ClassCastException, which the catch passes on
            // unchanged.
            AdWebViewImpl webViewImpl = (AdWebViewImpl) webView;
            AdWebViewClient client = webViewImpl.getClient();
            // The listener is attached before loadUrl so the future sees the load from its start.
            FutureLoadListener listener = new FutureLoadListener(future, 2);
            ((AdWebViewClientImpl) client).loadListener = listener;
            webViewImpl.loadUrl(url);
            return future;
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw exists only for the compiler. The original
            // throwable, checked or not, reaches the caller without being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Nothing is checked here; a null or wrong value shows up only when supply runs.
     */
    public WebViewAdLoader(Context context, AdSignals signals, VersionInfo versionInfo, AdOptions options, String url) {
        this.context = context;
        this.signals = signals;
        this.versionInfo = versionInfo;
        this.options = options;
        this.url = url;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast never fails at run time and the throwable is thrown as it is.
        throw (T) thrown;
    }
}
