/*
 * Holds the views of the screen shown after ads are removed. inflate builds the layout through
 * RequiredViews and hands its root to bind. bind casts that root to LinearLayout and looks up the
 * continue button by id. Both fields are set once in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import app.ui.binding.RequiredViews;

/**
 * View binding of fragment_successfully_remove_ads (SuccessfullyRemoveAdsFragment).
 */
public final class SuccessfullyRemoveAdsBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton buttonContinue;

    public SuccessfullyRemoveAdsBinding(
            @NonNull final LinearLayout root,
            @NonNull final MaterialButton buttonContinue
    ) {
        this.root = root;
        this.buttonContinue = buttonContinue;
    }

    @NonNull
    public static SuccessfullyRemoveAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root goes straight to bind, so both ways of creating the binding share one
        // lookup.
        return bind(RequiredViews.inflate(inflater, R.layout.fragment_successfully_remove_ads, parent, attachToParent));
    }

    @NonNull
    public static SuccessfullyRemoveAdsBinding bind(@NonNull View root) {
        // A root that is not a LinearLayout fails this cast with a ClassCastException.
        return new SuccessfullyRemoveAdsBinding((LinearLayout) root,
                RequiredViews.find(root, R.id.buttonContinue));
    }
}
