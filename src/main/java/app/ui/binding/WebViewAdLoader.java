package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pellavik.screencast.screenmirroring.chromecast.R;

/**
 * View binding of fragment_feature_unavailable_dialog (FeatureUnavailableDialog). The ad web-view
 * loader that shared this file's name is kept out of the build in WebViewAdLoaderSdk.java.
 */
public final class WebViewAdLoader {
    @NonNull
    public final ConstraintLayout root;

    /** The close icon. */
    @NonNull
    public final ImageView adSize;

    /** The button that goes on. */
    @NonNull
    public final MaterialButton adUnit;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MaterialTextView message;

    /**
     * This form stores: root, bottom as adSize, bottom2 as adUnit, leftBottom as image, loading as
     * message.
     */
    public WebViewAdLoader(ConstraintLayout root, ImageView bottom, MaterialButton bottom2, ImageView leftBottom, MaterialTextView loading) {
        this.root = root;
        this.adSize = bottom;
        this.adUnit = bottom2;
        this.image = leftBottom;
        this.message = loading;
    }

    @NonNull
    public static WebViewAdLoader bind(@NonNull View root) {
        return new WebViewAdLoader((ConstraintLayout) root,
                RequiredViews.find(root, R.id.imageClose),
                RequiredViews.find(root, R.id.buttonOk),
                RequiredViews.find(root, R.id.imageFeature),
                RequiredViews.find(root, R.id.textMessage));
    }
}
