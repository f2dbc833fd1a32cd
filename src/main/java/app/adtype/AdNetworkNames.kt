/*
 * Maps each AdType to its configuration network name, either from the enum or from its 1-based
 * loader number. For example, 3 gives "max"; a number outside 1 to 4 throws.
 */
package app.adtype

import app.ads.AdType

/** The "network" names that the ads configuration (app.JSON) gives each AdType. */
object AdNetworkNames {
    fun nameOf(type: AdType): String = when (type) {
        AdType.ADMOB_TYPE -> "admob"
        AdType.APP_LOVIN_TYPE -> "startapp"
        AdType.AD_MANAGER_TYPE -> "max"
        AdType.BACKFILL_ADS_TYPE -> "admanager"
    }

    /** By the loaders' number of the type: 1 is the first AdType. */
    fun nameOf(type: Int): String = nameOf(AdType.values()[type - 1])
}
