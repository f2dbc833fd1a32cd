/*
 * Collects the views of the remove-ads screen into one holder with final fields. inflate delegates
 * inflation to RequiredViews and passes the resulting root to bind, which gathers all eleven
 * children through RequiredViews.find and hands them with the cast root to the constructor. The
 * constructor's parameter order is what ties each find to its field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import app.ui.binding.RequiredViews;

/**
 * View binding of fragment_remove_ads (RemoveAdsFragment).
 */
public final class RemoveAdsBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final ImageView buttonClose;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final LinearLayout layoutMonthly;

    @NonNull
    public final TextView tvPriceMonthly;

    @NonNull
    public final LinearLayout layoutLifetime;

    @NonNull
    public final TextView tvPriceLifetime;

    /**
     * Separate from the two per-plan price fields above.
     */
    @NonNull
    public final TextView priceText;

    @NonNull
    public final MaterialButton buttonPurchase;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvTerm;

    /**
     * Parameters are positional and many share a type, so swapping two TextView arguments in bind
     * would compile and silently mislabel fields.
     */
    public RemoveAdsBinding(
            @NonNull final LinearLayout root,
            @NonNull final VideoView videoView,
            @NonNull final ImageView buttonClose,
            @NonNull final ViewPager2 viewPager,
            @NonNull final LinearLayout layoutMonthly,
            @NonNull final TextView tvPriceMonthly,
            @NonNull final LinearLayout layoutLifetime,
            @NonNull final TextView tvPriceLifetime,
            @NonNull final TextView priceText,
            @NonNull final MaterialButton buttonPurchase,
            @NonNull final TextView tvPolicy,
            @NonNull final TextView tvTerm
    ) {
        this.root = root;
        this.videoView = videoView;
        this.buttonClose = buttonClose;
        this.viewPager = viewPager;
        this.layoutMonthly = layoutMonthly;
        this.tvPriceMonthly = tvPriceMonthly;
        this.layoutLifetime = layoutLifetime;
        this.tvPriceLifetime = tvPriceLifetime;
        this.priceText = priceText;
        this.buttonPurchase = buttonPurchase;
        this.tvPolicy = tvPolicy;
        this.tvTerm = tvTerm;
    }

    @NonNull
    public static RemoveAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Whatever parent and attach handling applies is RequiredViews.inflate's; this method only
        // binds its result.
        return bind(RequiredViews.inflate(inflater, R.layout.fragment_remove_ads, parent, attachToParent));
    }

    @NonNull
    public static RemoveAdsBinding bind(@NonNull View root) {
        // The root cast runs first and throws ClassCastException unless the top view is a
        // LinearLayout; the eleven finds then run left to right, videoView through tvTerm.
        return new RemoveAdsBinding((LinearLayout) root,
                RequiredViews.find(root, R.id.videoView),
                RequiredViews.find(root, R.id.buttonClose),
                RequiredViews.find(root, R.id.viewPager),
                RequiredViews.find(root, R.id.layoutMonthly),
                RequiredViews.find(root, R.id.tvPriceMonthly),
                RequiredViews.find(root, R.id.layoutLifetime),
                RequiredViews.find(root, R.id.tvPriceLifetime),
                RequiredViews.find(root, R.id.priceText),
                RequiredViews.find(root, R.id.buttonPurchase),
                RequiredViews.find(root, R.id.tvPolicy),
                RequiredViews.find(root, R.id.tvTerm));
    }
}
