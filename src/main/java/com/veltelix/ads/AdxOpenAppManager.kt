/*
 * Inherits the parent's empty lifecycle handling unchanged; its companion instance is a static
 * slot separate from the parent's.
 */
package com.veltelix.ads

import android.app.Application

/** The same as AdmobOpenAppManager, for Ad Manager (AdX) app-open ads. */
class AdxOpenAppManager(application: Application) : AdmobOpenAppManager(application) {

    companion object {
        @JvmField
        var instance: AdxOpenAppManager? = null
    }
}
