/*
 * Logs one debug line under the tag "TAG::" for each mediation adapter once the Google Mobile Ads
 * SDK finishes initializing, giving the adapter name, its description and its latency, then runs
 * the callback if one is set.
 */
package ads2;

import android.util.Log;

import java.util.Map;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdapterStatusLogger implements OnInitializationCompleteListener {

    public final Runnable callback = null;

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String key : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(key);
            // %d takes the latency value, so an adapter "X" with latency 12 logs "Adapter name: X,
            // Description: ..., Latency: 12".
            String format = String.format("Adapter name: %s, Description: %s, Latency: %d", key, status.getDescription(), status.getLatency());
            Log.d("TAG::", format);

        }
        if (callback != null) {
            callback.run();
        }
    }
}
