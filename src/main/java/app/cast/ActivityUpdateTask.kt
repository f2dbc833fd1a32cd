/*
 * Runs as a suspend block and writes the premium flag into the "AppBillingHelper" preferences. A
 * null purchase state is stored as false.
 */
package app.cast

import android.content.Context
import com.pellavik.screencast.screenmirroring.chromecast.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the purchase state the activity was given as the premium flag the screens read.
 */
class ActivityUpdateTask(
    private val isPremium: Boolean?,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // apply returns before the write reaches disk, but reads of these preferences see the new
        // value at once.
        activity.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE).edit()
            .putBoolean("PREF_IS_PREMIUM_ACCOUNT", isPremium == true)
            .apply()
    }
}
