/*
 * Three process-wide flags, false at each start of the app, that callers set as casting happens;
 * the home screen reads them to decide whether to show the offer.
 */
package app.utils

/**
 * When the flash-sale offer is shown: once the user has cast media or tried to, the home screen
 * shows the offer, once per run of the app.
 */
object FlashSaleState {
    /** Set after media was sent to the TV. */
    @JvmStatic
    var hasCastMedia = false

    /** Set after a cast was tried from the browser, whether or not a TV was connected. */
    @JvmStatic
    var hasCastAttempt = false

    /** Set once the home screen has shown the offer. */
    @JvmStatic
    var hasShownDialog = false

    /**
     * Worked out again on each read, and hasShownDialog takes no part in it.
     */
    @JvmStatic
    val isFlashSaleActive: Boolean
        get() = hasCastMedia || hasCastAttempt
}
