/*
 * A lifecycle observer whose onStateChanged ignores every event, so foreground and background
 * changes do nothing here. instance is a process-wide static slot that other code sets and reads.
 * The class is open so AdxOpenAppManager can extend it.
 */
package com.veltelix.ads

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows the whole process lifecycle (AdManager.registerAppOpen, HomeFragment) for AdMob's
 * app-open ads, which may show when the app comes back to the foreground while
 * AppOpenController's isAppResumeEnabled is on. The ads configuration names no app-open unit, so
 * there is no ad to show.
 */
open class AdmobOpenAppManager(val application: Application) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}

    companion object {
        @JvmField
        var instance: AdmobOpenAppManager? = null
    }
}
