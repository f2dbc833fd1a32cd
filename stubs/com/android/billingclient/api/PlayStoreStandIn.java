// Stand-in for the Play Store behind BillingClient: it lists products with plain prices, holds no purchase until a test records one, and ends every launched purchase flow as cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The store: listed products, the purchases recorded so far and the clients connected to it.
 * Replies reach the clients on the main thread, after the call that asked for them, as the real
 * service's do.
 */
public final class PlayStoreStandIn {

    /** Product id to its type and its price as the store shows it. */
    private static final Map<String, String[]> products = new LinkedHashMap<>();
    private static final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    private static final List<Client> clients = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        putProduct("cast_tv_weekly", BillingClient.SkuType.SUBS, "$1.99");
        putProduct("cast_tv_monthly", BillingClient.SkuType.SUBS, "$4.99");
        putProduct("cast_tv_monthly_sale_off", BillingClient.SkuType.SUBS, "$2.49");
        putProduct("cast_tv_yearly", BillingClient.SkuType.SUBS, "$19.99");
        putProduct("cast_tv_lifetime", BillingClient.SkuType.INAPP, "$29.99");
    }

    private PlayStoreStandIn() {
    }

    /** Lists a product of the given type (BillingClient.SkuType), or changes a listed one. */
    public static synchronized void putProduct(@NonNull String sku, @NonNull String type, @NonNull String price) {
        products.put(sku, new String[]{type, price});
    }

    /**
     * Records a paid purchase of the product, not yet acknowledged, as a completed purchase flow
     * would, and tells every connected client. Only a test calls this: nothing in the app does.
     */
    @NonNull
    public static Purchase recordPurchase(@NonNull String sku) {
        Purchase purchase = newPurchase(sku, UUID.randomUUID().toString(), false);
        purchases.add(purchase);
        List<Purchase> update = new ArrayList<>();
        update.add(purchase);
        for (Client client : clients) {
            client.post(() -> client.listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK, ""), update));
        }
        return purchase;
    }

    /** The purchases recorded so far. */
    @NonNull
    public static List<Purchase> getPurchases() {
        return new ArrayList<>(purchases);
    }

    /** Forgets the recorded purchases. */
    public static void reset() {
        purchases.clear();
    }

    static BillingClient connect(PurchasesUpdatedListener listener) {
        return new Client(listener);
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static Purchase newPurchase(String sku, String token, boolean acknowledged) {
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "STANDIN." + token)
                    .put("productIds", new JSONArray().put(sku))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", token)
                    .put("acknowledged", acknowledged);
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The listing of a product of that type, or null when the store lists no such product. */
    private static synchronized SkuDetails details(String sku, String type) {
        String[] product = products.get(sku);
        if (product == null || !product[0].equals(type)) {
            return null;
        }
        String price = product[1];
        try {
            JSONObject json = new JSONObject()
                    .put("productId", sku)
                    .put("type", type)
                    .put("price", price)
                    .put("title", sku);
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Client extends BillingClient {
        final PurchasesUpdatedListener listener;
        private volatile boolean ready;

        Client(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        void post(Runnable reply) {
            mainHandler.post(reply);
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void startConnection(@NonNull BillingClientStateListener stateListener) {
            // The client counts as ready as soon as startConnection is called, before
            // onBillingSetupFinished runs, and onBillingServiceDisconnected is never called; the
            // library's client becomes ready only once its service connection is set up.
            ready = true;
            if (!clients.contains(this)) {
                clients.add(this);
            }
            post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
        }

        @Override
        public void endConnection() {
            ready = false;
            clients.remove(this);
        }

        @Override
        public void querySkuDetailsAsync(@NonNull SkuDetailsParams params, @NonNull SkuDetailsResponseListener responseListener) {
            if (!ready) {
                post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), null));
                return;
            }
            List<SkuDetails> found = new ArrayList<>();
            for (String sku : params.getSkusList()) {
                SkuDetails details = details(sku, params.getSkuType());
                if (details != null) {
                    found.add(details);
                }
            }
            post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
        }

        @Override
        public void queryPurchasesAsync(@NonNull String skuType, @NonNull PurchasesResponseListener responseListener) {
            if (!ready) {
                post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), new ArrayList<>()));
                return;
            }
            List<Purchase> found = new ArrayList<>();
            for (Purchase purchase : purchases) {
                // A purchase is matched to the asked type through the current listing, so it drops
                // out of every query once putProduct lists its product under the other type.
                if (details(purchase.getSkus().get(0), skuType) != null) {
                    found.add(purchase);
                }
            }
            post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), found));
        }

        /** No one pays here: the flow opens and ends as cancelled by the user. */
        @NonNull
        @Override
        public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
            if (!ready) {
                return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
            }
            if (details(params.getSkuDetails().getSku(), params.getSkuDetails().getType()) == null) {
                return result(BillingResponseCode.ITEM_UNAVAILABLE, "Product is not listed");
            }
            post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "Purchase cancelled"), null));
            return result(BillingResponseCode.OK, "");
        }

        @Override
        public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params, @NonNull AcknowledgePurchaseResponseListener responseListener) {
            // Unlike the library's client, which answers SERVICE_DISCONNECTED when not connected,
            // this one acknowledges whether or not startConnection has run.
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i);
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    purchases.set(i, newPurchase(purchase.getSkus().get(0), purchase.getPurchaseToken(), true));
                    post(() -> responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
                    return;
                }
            }
            post(() -> responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.DEVELOPER_ERROR, "Unknown purchase token")));
        }
    }
}
