/*
 * Wraps the energy screen's root and its three buttons, getting every view through RequiredViews
 * instead of direct lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import app.ui.binding.RequiredViews;

/**
 * View binding of fragment_gain_energy (GainEnergyFragment).
 */
public final class GainEnergyBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView buttonClose;

    @NonNull
    public final MaterialButton buttonWatchAds;

    @NonNull
    public final MaterialButton buttonJoinPremium;

    /**
     * Takes views already found; nothing here checks them.
     */
    public GainEnergyBinding(
            @NonNull final LinearLayout root,
            @NonNull final ImageView buttonClose,
            @NonNull final MaterialButton buttonWatchAds,
            @NonNull final MaterialButton buttonJoinPremium
    ) {
        this.root = root;
        this.buttonClose = buttonClose;
        this.buttonWatchAds = buttonWatchAds;
        this.buttonJoinPremium = buttonJoinPremium;
    }

    @NonNull
    public static GainEnergyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Hands inflation, including the parent and attach handling, to RequiredViews.inflate and
        // binds whatever root it returns.
        return bind(RequiredViews.inflate(inflater, R.layout.fragment_gain_energy, parent, attachToParent));
    }

    @NonNull
    public static GainEnergyBinding bind(@NonNull View root) {
        // The root cast is evaluated first and throws ClassCastException unless the top view is a
        // LinearLayout; the finds then run left to right in constructor order: close, watch ads,
        // premium.
        return new GainEnergyBinding((LinearLayout) root,
                RequiredViews.find(root, R.id.buttonClose),
                RequiredViews.find(root, R.id.buttonWatchAds),
                RequiredViews.find(root, R.id.buttonJoinPremium));
    }
}
