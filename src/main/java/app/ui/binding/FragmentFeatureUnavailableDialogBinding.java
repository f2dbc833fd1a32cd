/*
 * Binds the five views of the feature-unavailable dialog, and only bind builds one from a view.
 * bind casts the root to ConstraintLayout and fetches the close icon, OK button, feature image and
 * message text through RequiredViews.find. It then hands them to the constructor in that order.
 */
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
public final class FragmentFeatureUnavailableDialogBinding {
    @NonNull
    public final ConstraintLayout root;

    /** The close icon. */
    @NonNull
    public final ImageView imageClose;

    /** The button that goes on. */
    @NonNull
    public final MaterialButton buttonOk;

    @NonNull
    public final ImageView imageFeature;

    @NonNull
    public final MaterialTextView textMessage;

    /**
     * Only stores its arguments. imageClose and imageFeature share a type, so swapping them
     * compiles but binds the wrong views.
     */
    public FragmentFeatureUnavailableDialogBinding(ConstraintLayout root, ImageView imageClose, MaterialButton buttonOk, ImageView imageFeature, MaterialTextView textMessage) {
        this.root = root;
        this.imageClose = imageClose;
        this.buttonOk = buttonOk;
        this.imageFeature = imageFeature;
        this.textMessage = textMessage;
    }

    @NonNull
    public static FragmentFeatureUnavailableDialogBinding bind(@NonNull View root) {
        // A root that is not a ConstraintLayout throws ClassCastException before any lookup.
        return new FragmentFeatureUnavailableDialogBinding((ConstraintLayout) root,
                RequiredViews.find(root, R.id.imageClose),
                RequiredViews.find(root, R.id.buttonOk),
                RequiredViews.find(root, R.id.imageFeature),
                RequiredViews.find(root, R.id.textMessage));
    }
}
