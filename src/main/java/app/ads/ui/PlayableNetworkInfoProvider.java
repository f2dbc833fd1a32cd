/*
 * Gives the playable page tracking and network information. trackEvent reports JSON under
 * "embeded_ad"/"playable_track" through e_2.q, using the application context and ad v.
 * getNetworkType maps NetworkUtils' type name to a NetworkType, and the page start, end and error
 * callbacks do nothing.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity;

import org.json.JSONObject;

import callback.ResponseCallback;
import network.NetworkUtils;
import playable.NetworkType;

public final class PlayableNetworkInfoProvider extends ResponseCallback {
    public final TTPlayableLandingPageActivity activity;

    public PlayableNetworkInfoProvider(TTPlayableLandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void trackEvent(JSONObject json) {
        com.bytedance.sdk.openadsdk.b.e_2.q(activity.getApplicationContext(), activity.v, "embeded_ad", "playable_track", json);
    }

    @Override
    public final NetworkType getNetworkType() {
        // A String switch throws NullPointerException on a null name. Matching is exact and
        // case-sensitive, so "wifi" gives TYPE_WIFI while "WIFI" or "ethernet" fall to
        // TYPE_UNKNOWN.
        switch (NetworkUtils.getNetworkTypeName()) {
            case "5g":
                return NetworkType.TYPE_5G;
            case "4g":
                return NetworkType.TYPE_4G;
            case "3g":
                return NetworkType.TYPE_3G;
            case "wifi":
                return NetworkType.TYPE_WIFI;
            case "2g":
                return NetworkType.TYPE_2G;
            default:
                return NetworkType.TYPE_UNKNOWN;
        }
    }

    @Override
    public final void onPageStart() {
    }

    @Override
    public final void onPageEnd() {
    }

    @Override
    public final void onPageError() {
    }
}
