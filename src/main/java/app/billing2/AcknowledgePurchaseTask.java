/*
 * Acknowledges a purchase inside a Callable. It reads the billing service, the package name and
 * the library version from the client, sends the purchase token to the service, and turns the
 * returned Bundle into a result object for the listener. If anything in that service call throws,
 * the exception is logged and the listener gets a preset error result instead. Both paths return
 * null, so the outcome reaches the caller only through the listener. The listener must be an
 * AcknowledgeResultHandler, or the cast throws ClassCastException.
 */
package app.billing2;

import android.os.Bundle;

import app.billingservice.BillingHelper;
import app.billingservice.BillingService;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.e_2;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AcknowledgePurchaseTask implements Callable {
    public final AcknowledgeListener listener;
    public final com.android.billingclient.api.b_2 client;
    public final AcknowledgeRequest purchase;


    public AcknowledgePurchaseTask(com.android.billingclient.api.b_2 client, AcknowledgeRequest purchase, AcknowledgeListener listener) {
        this.client = client;
        this.purchase = purchase;
        this.listener = listener;
    }

    @Override
    public Object call() {
        com.android.billingclient.api.b_2 client = this.client;
        AcknowledgeRequest purchase = this.purchase;
        AcknowledgeListener listener = this.listener;
        // A null client throws NullPointerException here, before any work is done, and the
        // listener is never called.
        Objects.requireNonNull(client);
        Bundle bundle;
        try {
            BillingService service = client.g;
            String packageName = client.f.getPackageName();
            String purchaseToken = purchase.purchaseToken;
            String libraryVersion = client.b;
            int i = BillingHelper.DEFAULT_VALUE;
            Bundle extraParams = new Bundle();
            // Only the library version goes into the extra params bundle that is sent along with
            // the token.
            extraParams.putString("playBillingLibraryVersion", libraryVersion);
            bundle = service.acknowledgePurchase(packageName, purchaseToken, extraParams);
        } catch (Exception e) {
            String message = String.valueOf(e);
            // When the exception's string form is empty, the log line is just the bare prefix.
            BillingHelper.log("BillingClient", message.length() != 0 ? "Error acknowledge purchase; ex: ".concat(message) : new String("Error acknowledge purchase; ex: "));
            // On failure the listener gets the shared preset result from e_2.l rather than a newly
            // built one.
            c_2 errorResult = e_2.l;
            ((AcknowledgeResultHandler) listener).onResult(errorResult);
            return null;
        }
        // The response code and debug message are read from the returned bundle and copied into a
        // new c_2, in fields a and b.
        int responseCode = BillingHelper.getResponseCode(bundle, "BillingClient");
        String debugMessage = BillingHelper.getDebugMessage(bundle, "BillingClient");
        c_2 result = new c_2();
        result.a = responseCode;
        result.b = debugMessage;
        ((AcknowledgeResultHandler) listener).onResult(result);
        return null;
    }
}
