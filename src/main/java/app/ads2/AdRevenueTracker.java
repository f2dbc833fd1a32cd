package app.ads2;

import android.content.Context;
import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs MAX ad revenue to Firebase Analytics. The other interfaces the original class served are
 * another SDK's code that nothing here calls (AdRevenueTrackerSdk.java, out of the build).
 */
public final class AdRevenueTracker implements MaxAdRevenueListener {
    // The Context the revenue is logged with.
    public final Context context;

    public AdRevenueTracker(Context context) { this.context = context; }

    /**
     * Revenue is logged to Firebase Analytics as ad_impression, with the currency fixed to USD.
     */
    @Override // com.applovin.mediation.MaxAdRevenueListener
    public final void onAdRevenuePaid(MaxAd appLovinAd) {
        // Any failure while logging is printed and swallowed, so this SDK callback never throws.
        try {
            if (context != null) {
                double revenue = appLovinAd.getRevenue();
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                String platform = "appLovin";
                String keySource = appLovinAd.getNetworkName();
                String keyFormat = appLovinAd.getFormat().getDisplayName();
                String keyUnitName = appLovinAd.getAdUnitId();
                String valueCurrency = "USD";
                Bundle bundle = new Bundle();
                bundle.putString("ad_platform", platform);
                bundle.putString("ad_source", keySource);
                bundle.putString("ad_format", keyFormat);
                bundle.putString("ad_unit_name", keyUnitName);
                bundle.putDouble("value", revenue);
                bundle.putString("currency", valueCurrency);
                mFirebaseAnalytics.logEvent("ad_impression", bundle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
