// Stand-in for AppLovin MAX's MaxAdFormat.
package com.applovin.mediation;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER");
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE");

    private final String displayName;

    private MaxAdFormat(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Stand-in only: the ad a load of this format and unit hands to its listener. */
    public MaxAd standInAd(String adUnitId) {
        return new MaxAd() {
            @Override public MaxAdFormat getFormat() { return MaxAdFormat.this; }
            @Override public String getAdUnitId() { return adUnitId; }
            @Override public String getNetworkName() { return "AppLovin"; }
            @Override public double getRevenue() { return 0; }
        };
    }
}
