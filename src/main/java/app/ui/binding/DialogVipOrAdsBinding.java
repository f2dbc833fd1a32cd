/*
 * Binds the two buttons of the premium-or-ads dialog. inflate hands inflation to
 * RequiredViews.inflate and then calls bind, so both entry points share one set of lookups. bind
 * casts the root to LinearLayout and fetches each button by id through RequiredViews.find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import com.pellavik.screencast.screenmirroring.chromecast.R;

/**
 * View binding of dialog_vip_or_ads (VipOrAdsDialogFragment).
 */
public final class DialogVipOrAdsBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton buttonJoinPremium;

    @NonNull
    public final MaterialButton buttonWatchAds;

    public DialogVipOrAdsBinding(
            @NonNull final LinearLayout root,
            @NonNull final MaterialButton buttonJoinPremium,
            @NonNull final MaterialButton buttonWatchAds
    ) {
        this.root = root;
        this.buttonJoinPremium = buttonJoinPremium;
        this.buttonWatchAds = buttonWatchAds;
    }

    @NonNull
    public static DialogVipOrAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(RequiredViews.inflate(inflater, R.layout.dialog_vip_or_ads, parent, attachToParent));
    }

    @NonNull
    public static DialogVipOrAdsBinding bind(@NonNull View root) {
        // A root that is not a LinearLayout throws ClassCastException. The found views are passed
        // in the constructor's order, premium button before ads button.
        return new DialogVipOrAdsBinding((LinearLayout) root,
                RequiredViews.find(root, R.id.buttonJoinPremium),
                RequiredViews.find(root, R.id.buttonWatchAds));
    }
}
