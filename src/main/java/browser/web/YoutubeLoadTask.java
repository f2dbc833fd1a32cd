package browser.web;

import android.content.Context;
import android.webkit.WebView;

import app.youtube.AsyncLoader;

/**
 * Created by WebClient.onLoadResource once per distinct watch URL, which it passes to execute.
 */
public final class YoutubeLoadTask extends AsyncLoader {

    public final WebView view;

    public YoutubeLoadTask(Context context, WebView view) {
        super(context);
        this.view = view;
    }

}
