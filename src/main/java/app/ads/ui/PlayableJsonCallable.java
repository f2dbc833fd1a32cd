/*
 * Transformer that forwards its JSON argument to a PlayableBridge held by weak reference, calling
 * handleCall with the inherited methodName.
 */
package app.ads.ui;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import playable.PlayableBridge;
import task.Transformer;

public final class PlayableJsonCallable extends Transformer<JSONObject, JSONObject> {
    public final WeakReference activityRef;

    public PlayableJsonCallable(WeakReference ref) {
        this.activityRef = ref;
    }

    @Override
    public final Object call(Object arg) throws Exception {
        JSONObject json = (JSONObject) arg;
        try {
            // get() returns null once the bridge is collected. That case and every Throwable from
            // handleCall both end in a null result.
            PlayableBridge wrapper = (PlayableBridge) this.activityRef.get();
            if (wrapper != null) {
                return wrapper.handleCall(this.methodName, json);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
