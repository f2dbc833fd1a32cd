/*
 * Holds process-wide networking state in static fields and hands out one HTTP client, built the
 * first time it is requested.
 */
package app.network;

import android.content.Context;
import android.os.Handler;

import app.network.client.HttpClientImpl;
import app.util2.HttpClient;

import java.util.concurrent.TimeUnit;

public final class NetworkConfig {
    public static Context appContext;
    public static HttpClient client;
    public static boolean debugEnabled;
    /**
     * The field is volatile, so a handler set on one thread is seen by the others.
     */
    public static volatile Handler mainHandler;
    public static String userAgent;

    // Lazily builds the shared client with 10 s connect, read and write timeouts
    public static HttpClient getClient() {
        // Later calls return the same client until the field is replaced.
        if (client == null) {
            HttpClient.Builder builder = new HttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            builder.connectTimeout = 10000L;
            builder.connectUnit = timeUnit;
            builder.readTimeout = 10000L;
            builder.readUnit = timeUnit;
            builder.writeTimeout = 10000L;
            builder.writeUnit = timeUnit;
            client = new HttpClientImpl(builder);
        }
        return client;
    }
}
