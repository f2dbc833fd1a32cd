// Stand-in for Play Billing's BillingFlowParams: the product to buy and the subscription it replaces.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BillingFlowParams {
    private final SkuDetails skuDetails;
    private final SubscriptionUpdateParams subscriptionUpdateParams;

    private BillingFlowParams(SkuDetails skuDetails, SubscriptionUpdateParams subscriptionUpdateParams) {
        this.skuDetails = skuDetails;
        this.subscriptionUpdateParams = subscriptionUpdateParams;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    SkuDetails getSkuDetails() {
        return skuDetails;
    }

    @Nullable
    SubscriptionUpdateParams getSubscriptionUpdateParams() {
        return subscriptionUpdateParams;
    }

    public static final class Builder {
        private SkuDetails skuDetails;
        private SubscriptionUpdateParams subscriptionUpdateParams;

        private Builder() {
        }

        @NonNull
        public Builder setSkuDetails(@NonNull SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        @NonNull
        public Builder setSubscriptionUpdateParams(@NonNull SubscriptionUpdateParams params) {
            this.subscriptionUpdateParams = params;
            return this;
        }

        @NonNull
        public BillingFlowParams build() {
            if (skuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            return new BillingFlowParams(skuDetails, subscriptionUpdateParams);
        }
    }

    /** The subscription that the new one replaces, named by its purchase token. */
    public static final class SubscriptionUpdateParams {
        private final String oldSkuPurchaseToken;

        private SubscriptionUpdateParams(String oldSkuPurchaseToken) {
            this.oldSkuPurchaseToken = oldSkuPurchaseToken;
        }

        @NonNull
        public static Builder newBuilder() {
            return new Builder();
        }

        @NonNull
        String getOldSkuPurchaseToken() {
            return oldSkuPurchaseToken;
        }

        public static final class Builder {
            private String oldSkuPurchaseToken;

            private Builder() {
            }

            @NonNull
            public Builder setOldSkuPurchaseToken(@NonNull String purchaseToken) {
                this.oldSkuPurchaseToken = purchaseToken;
                return this;
            }

            @NonNull
            public SubscriptionUpdateParams build() {
                if (oldSkuPurchaseToken == null || oldSkuPurchaseToken.isEmpty()) {
                    throw new IllegalArgumentException("Old SKU purchase token must be provided.");
                }
                return new SubscriptionUpdateParams(oldSkuPurchaseToken);
            }
        }
    }
}
