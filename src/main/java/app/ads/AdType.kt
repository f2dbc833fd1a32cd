package app.ads

/**
 * The ad networks a unit of the ads configuration can name, in the order the loaders number them
 * (1 to 4, see app.enumutil.EnumUtil).
 */
enum class AdType {
    /** AdMob (ads2). */
    ADMOB_TYPE,

    /** The network that needs no unit id: StartApp (NetworkInterstitial, BannerAdFactory, ...). */
    APP_LOVIN_TYPE,

    /** AppLovin MAX (app/ads2). */
    AD_MANAGER_TYPE,

    /** Google Ad Manager as backfill (ads/callback). */
    BACKFILL_ADS_TYPE
}
