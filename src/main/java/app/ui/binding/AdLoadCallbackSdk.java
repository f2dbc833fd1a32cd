// Out of the build: the ad SDK load callback that shared AdLoadCallback.java with the binding of
// CastStepInstructionFragment; nothing in the app calls this part.
package app.ui.binding;

import android.os.RemoteException;

import errors.LoadError;

import internal.AdEventForwarder;
import internal.AdLogger;
import internal.LoadedAdHolder;
import internal.MediationAdapter;
import internal.MediationCallback;

import mediation.LoadCallback;
import mediation.MediationAd;

/**
 * kind is 2 for the holder, callback and adapter form. The layout form takes kind from the caller.
 */
public final class AdLoadCallback implements LoadCallback {
    /**
     * Always 2 after the only constructor; neither onSuccess nor onFailure reads it.
     */
    public final int kind;
    /**
     * Holds the MediationCallback, which both onSuccess and onFailure report to.
     */
    public final Object first;
    /**
     * Holds the MediationAdapter, which onSuccess wraps in the returned AdEventForwarder.
     */
    public final Object second;
    /**
     * Holds the LoadedAdHolder whose ad field onSuccess fills.
     */
    public final Object third;

    /**
     * Only valid after the three-argument constructor, because first, second and third are cast to
     * the callback, adapter and holder.
     */
    @Override
    public final Object onSuccess(Object obj) {
        // An argument that is not a MediationAd throws ClassCastException here.
        MediationAd ad = (MediationAd) obj;
        // Stays null unless onSuccess receives a non-null ad.
        AdEventForwarder forwarder = null;
        // A null ad is reported as a load failure, and null is returned.
        if (ad == null) {
            AdLogger.warn("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                ((MediationCallback) this.first).onLoadFailed("Adapter returned null.");
            } catch (RemoteException e) {
                AdLogger.error("", e);
            }
        } else {
            // The ad is stored before onLoaded is signalled. A RemoteException is logged rather
            // than thrown, and the forwarder is still returned.
            try {
                ((LoadedAdHolder) this.third).ad = ad;
                ((MediationCallback) this.first).onLoaded();
            } catch (RemoteException e) {
                AdLogger.error("", e);
            }
            forwarder = new AdEventForwarder((MediationAdapter) this.second);
        }
        return forwarder;
    }

    @Override
    public final void onFailure(LoadError error) {
        // The error's details go to onLoadError unchanged. Only RemoteException is caught, so
        // anything else that getDetails or onLoadError throws reaches the caller.
        try {
            ((MediationCallback) this.first).onLoadError(error.getDetails());
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
    }

    /**
     * Parameters arrive in a different order from the fields. The callback becomes first, the
     * adapter second and the holder third, which are the slots onSuccess casts them from.
     */
    public AdLoadCallback(LoadedAdHolder holder, MediationCallback callback, MediationAdapter adapter) {
        this.kind = 2;
        this.third = holder;
        this.first = callback;
        this.second = adapter;
    }
}
