/*
 * Connects to Play Billing when built. On each successful setup it fetches store listings for both
 * product types and re-reads held purchases. Listings and bought state live in one StateFlow per
 * known product. Purchases arriving through onPurchasesUpdated and through the query both pass
 * through processPurchase, which sets state and acknowledges. Failed setups and disconnects
 * schedule a reconnect on defaultScope with a doubling delay that resets to one second after
 * success. getInstance is the only way in and keeps one instance per Application.
 */
package com.veltelix.android.iapv4.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's billing layer over the Play Billing client: it keeps the store listing and the
 * purchase state of each known product as flows, launches purchase flows and acknowledges new
 * purchases. One instance serves the application.
 */
class BillingDataSource private constructor(
    private val application: Application,
    private val defaultScope: CoroutineScope,
    knownInappSkus: Array<String>,
    knownSubscriptionSkus: Array<String>
) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * toList copies the arrays, so later changes to them leave the tracked products alone. The
     * flow maps are keyed only by these names, so any other product is never tracked.
     */
    private val inappSkus = knownInappSkus.toList()
    private val subscriptionSkus = knownSubscriptionSkus.toList()

    /** The store listing of each known product; null until the store has answered. */
    private val skuDetails = (inappSkus + subscriptionSkus).associateWith { MutableStateFlow<SkuDetails?>(null) }

    /** Whether each known product is bought; false until a paid purchase of it is seen. */
    private val purchased = (inappSkus + subscriptionSkus).associateWith { MutableStateFlow(false) }

    /** The paid purchase of each product, kept to replace one subscription by another. */
    private val purchases = ConcurrentHashMap<String, Purchase>()

    /**
     * extraBufferCapacity 16 lets tryEmit from billing callbacks succeed without suspending while
     * collectors lag. With no collector at all, a SharedFlow without replay drops the value.
     */
    private val messages = MutableSharedFlow<List<String>>(extraBufferCapacity = 16)
    private val newPurchases = MutableSharedFlow<List<String>>(extraBufferCapacity = 16)

    /** Messages about purchase flows that ended without a purchase. */
    val purchaseMessageList: SharedFlow<List<String>> = messages

    /** The products of each purchase made while the app runs. */
    val newPurchaseFlow: SharedFlow<List<String>> = newPurchases

    /**
     * Starts at 1000 ms; retryConnection doubles it up to 900000 ms, and a successful setup sets
     * it back.
     */
    private var reconnectDelay = RECONNECT_DELAY_MS

    /**
     * The billing library requires enablePendingPurchases before build. This object is the
     * listener for every purchase update.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    init {
        // Connecting from init means the setup callback can arrive right after construction. Every
        // field that callback uses is therefore declared, and initialized, above this block.
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished: $billingResult")
        // Any non-OK setup result goes to retryConnection, and nothing is queried until a setup
        // succeeds.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            retryConnection()
            return
        }
        // Reset so the next disconnect waits 1 s again, not the long delay reached during earlier
        // failures.
        reconnectDelay = RECONNECT_DELAY_MS
        querySkuDetails(BillingClient.SkuType.INAPP, inappSkus)
        querySkuDetails(BillingClient.SkuType.SUBS, subscriptionSkus)
        // Runs on every successful setup, so a reconnect also resynchronizes which products are
        // bought.
        refreshPurchases()
    }

    override fun onBillingServiceDisconnected() {
        retryConnection()
    }

    /** Connects again after a delay that doubles on each failure, up to 15 minutes. */
    private fun retryConnection() {
        // The current delay is taken before doubling. Repeated failures therefore wait 1, 2, 4, 8,
        // 16, 32, 64, 128, 256 and 512 s, then 900 s for every later attempt, because 1024 s is
        // capped at 15 minutes.
        val wait = reconnectDelay
        reconnectDelay = (reconnectDelay * 2).coerceAtMost(RECONNECT_DELAY_MAX_MS)
        // The wait runs in a coroutine on defaultScope, so the billing callback is not blocked; if
        // that scope is cancelled, the reconnect never happens.
        defaultScope.launch {
            delay(wait)
            billingClient.startConnection(this@BillingDataSource)
        }
    }

    private fun querySkuDetails(skuType: String, skus: List<String>) {
        if (skus.isEmpty()) return
        val params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skus).build()
        billingClient.querySkuDetailsAsync(params) { result, detailsList ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only products already in the map are updated; a listing for an unknown ID finds
                // no flow and is dropped. Setting the value wakes getSkuDetails collectors.
                detailsList?.forEach { skuDetails[it.sku]?.value = it }
            } else {
                // On failure the flows keep their previous value, null before any success, so
                // launchBillingFlow keeps refusing those products.
                Log.e(TAG, "querySkuDetailsAsync: $result")
            }
        }
    }

    /** Reads the purchases the store holds: a product it no longer lists as bought is not bought. */
    private fun refreshPurchases() {
        // queryPurchasesAsync takes one product type per call, so INAPP and SUBS are asked
        // separately. Each callback handles only its own type's products.
        for ((skuType, skus) in listOf(BillingClient.SkuType.INAPP to inappSkus, BillingClient.SkuType.SUBS to subscriptionSkus)) {
            if (skus.isEmpty()) continue
            billingClient.queryPurchasesAsync(skuType) { result, purchaseList ->
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    Log.e(TAG, "queryPurchasesAsync: $result")
                    return@queryPurchasesAsync
                }
                // This collects the products held by any returned purchase, whatever its state.
                // For example, with known subscriptions a and b and a held paid purchase of a
                // only, b is cleared below and a is then set true by processPurchase.
                val held = purchaseList.flatMap { it.skus }.toSet()
                // Clearing first turns a product the store no longer holds back to false. A
                // product that is held but still pending keeps its earlier state.
                skus.filter { it !in held }.forEach { sku ->
                    purchased[sku]?.value = false
                    purchases.remove(sku)
                }
                // Purchases found here also pass through processPurchase, so one left
                // unacknowledged earlier is acknowledged now; they are never sent to
                // newPurchaseFlow.
                purchaseList.forEach(::processPurchase)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK result with no list has nothing to record.
                if (purchaseList == null) return
                // State is updated before emitting, so collectors of newPurchaseFlow already see
                // isPurchased true for those products.
                purchaseList.forEach(::processPurchase)
                // Only PURCHASED ones count as new. A pending purchase is recorded only when a
                // later update or refreshPurchases shows it paid.
                val bought = purchaseList
                    .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    .flatMap { it.skus }
                if (bought.isNotEmpty()) {
                    newPurchases.tryEmit(bought)
                }
            }
            // A cancel gets a fixed message; every other failure passes on the library's
            // debugMessage.
            BillingClient.BillingResponseCode.USER_CANCELED ->
                messages.tryEmit(listOf("Purchase cancelled"))
            else ->
                messages.tryEmit(listOf(billingResult.debugMessage))
        }
    }

    /** A paid purchase marks its products bought and is acknowledged if it is not yet. */
    private fun processPurchase(purchase: Purchase) {
        // Pending purchases, and any state other than PURCHASED, are ignored entirely: they
        // neither mark products bought nor get acknowledged.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        for (sku in purchase.skus) {
            // A purchase covering several products is stored under each of them, so any of them
            // can serve as the old subscription in launchBillingFlow.
            purchases[sku] = purchase
            purchased[sku]?.value = true
        }
        // Google Play refunds purchases left unacknowledged for three days, so each paid one is
        // acknowledged here. A failure is only logged; isAcknowledged stays false, so a later
        // refreshPurchases tries again.
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(params) { result ->
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    Log.e(TAG, "acknowledgePurchase: $result")
                }
            }
        }
    }

    /** The store listing of the product, once the store has sent it. */
    fun getSkuDetails(sku: String): Flow<SkuDetails> = skuDetails[sku]?.filterNotNull() ?: emptyFlow()

    /**
     * Unlike getSkuDetails, this StateFlow emits its current value at once; an unknown product
     * gives a single false.
     */
    fun isPurchased(sku: String): Flow<Boolean> = purchased[sku] ?: flowOf(false)

    /**
     * Opens the store's purchase flow for the product. If one of upgradeSkus is a subscription
     * already bought, the new one replaces it. The result comes back through onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, sku: String, vararg upgradeSkus: String) {
        // Reads the current listing without waiting. Calling before the store has answered, or for
        // an unknown product, emits an unavailable message instead of opening the flow.
        val details = skuDetails[sku]?.value
        if (details == null) {
            Log.e(TAG, "launchBillingFlow: no store listing for $sku")
            messages.tryEmit(listOf("$sku is not available"))
            return
        }
        val builder = BillingFlowParams.newBuilder().setSkuDetails(details)
        // The first upgrade product with a stored purchase wins, in argument order. For example,
        // upgradeSkus (a, b) with only b bought replaces b.
        val replaced = upgradeSkus.firstNotNullOfOrNull { purchases[it] }
        // With no match, the flow is a plain new purchase of sku.
        if (replaced != null) {
            builder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldSkuPurchaseToken(replaced.purchaseToken)
                    .build()
            )
        }
        // OK here only means the store's purchase screen opened; the outcome arrives later through
        // onPurchasesUpdated.
        val result = billingClient.launchBillingFlow(activity, builder.build())
        // A failure to open reaches purchaseMessageList with the library's message.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "launchBillingFlow: $result")
            messages.tryEmit(listOf(result.debugMessage))
        }
    }

    companion object {
        private const val TAG = "BillingDataSource"
        private const val RECONNECT_DELAY_MS = 1000L
        private const val RECONNECT_DELAY_MAX_MS = 15 * 60 * 1000L

        @Volatile
        private var instance: BillingDataSource? = null

        @JvmStatic
        fun getInstance(
            application: Application,
            defaultScope: CoroutineScope,
            knownInappSkus: Array<String>,
            knownSubscriptionSkus: Array<String>
        ): BillingDataSource = synchronized(this) {
            // A new Application (a new process, or a new test) gets a new instance; the old one
            // lets its store connection go.
            instance?.takeIf { it.application === application }
                ?: BillingDataSource(application, defaultScope, knownInappSkus, knownSubscriptionSkus).also {
                    // Runs before the field is replaced, so it ends the previous instance's
                    // connection and not the new one's; on the first call there is none.
                    instance?.billingClient?.endConnection()
                    instance = it
                }
        }
    }
}
