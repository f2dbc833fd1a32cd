// Stand-in for Play Billing's BillingClient: the store is PlayStoreStandIn, which answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

/** The connection to the store, built through {@link #newBuilder(Context)}. */
public abstract class BillingClient {

    /** Product types. */
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    /** Response codes of {@link BillingResult}. */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;

        private BillingResponseCode() {
        }
    }

    public static Builder newBuilder(@NonNull Context context) {
        return new Builder(context);
    }

    public abstract boolean isReady();

    public abstract void startConnection(@NonNull BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract void querySkuDetailsAsync(@NonNull SkuDetailsParams params, @NonNull SkuDetailsResponseListener listener);

    public abstract void queryPurchasesAsync(@NonNull String skuType, @NonNull PurchasesResponseListener listener);

    @NonNull
    public abstract BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params);

    public abstract void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params, @NonNull AcknowledgePurchaseResponseListener listener);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        public Builder enablePendingPurchases() {
            this.pendingPurchases = true;
            return this;
        }

        @NonNull
        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchases) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            // Unlike the library, which returns a client bound to the Play Store service, this
            // stub returns a PlayStoreStandIn client, so every query, purchase flow and
            // acknowledgement is answered by that in-process store.
            return PlayStoreStandIn.connect(listener);
        }
    }
}
