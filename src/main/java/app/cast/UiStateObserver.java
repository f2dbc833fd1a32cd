/*
 * Handles UI-state LiveData emissions for five screens, with kind choosing both the target type
 * and the reaction. Kind 0 re-reads the current media item from the host's view model. Kind 1
 * closes the connect screen or returns its media position. Kinds 2 and 3 rebuild the folder
 * spinner of the audio or photo list from the emitted albums. Any other kind stores the premium
 * flag; after a successful purchase it also turns off the ad interval, logs a success event named
 * for plan and origin, and navigates to the success screen. No state is kept between calls.
 */
package app.cast;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem;
import com.pellavik.screencast.screenmirroring.chromecast.ui.connect.ConnectFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.ListAudioFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto.ListPhotoFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.RemoveAdsFragment;

import app.adapters.AlbumAdapter;
import app.ads3.AdConfigManager;
import app.analytics.Utils;
import app.ui.FragmentExtensionsKt;
import app.ui.listeners.AudioFolderSpinnerListener;
import fragment.observers.FolderSpinnerListener;

import java.util.List;

/**
 * LiveData observer shared by several screens; the kind selects which one it updates.
 */
public final class UiStateObserver implements Observer<Object> {
    /**
     * The runtime type must match kind: CastMediaHost, ConnectFragment, ListAudioFragment or
     * ListPhotoFragment for kinds 0 to 3, and RemoveAdsFragment for the rest.
     */
    public final Object target;
    /**
     * Values 0 to 3 pick a fixed screen; any other value falls through to the remove-ads branch.
     */
    public final int kind;

    public UiStateObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                CastMediaHost host = (CastMediaHost) target;
                // The emitted value is ignored and the item is taken from the host's view model,
                // so any emission acts as a refresh for whatever item is current there.
                MediaItem item = host.getViewModel().mediaItem.getValue();
                // Nothing happens while the view model holds no item.
                if (item != null) {
                    host.onMediaItemAvailable(item);
                }
                return;
            }
            case 1: {
                ConnectFragment fragment = (ConnectFragment) target;

                // Null emissions are ignored; any non-null value, whatever its content, ends the
                // screen.
                if (value != null) {
                    // With a position of -1 the fragment is popped without a result; with 0 or
                    // above, that position is delivered through setFragmentResult instead.
                    if (fragment.getMediaPosition() < 0) {
                        FragmentExtensionsKt.popBackStackSafely(fragment);
                    } else {
                        FragmentExtensionsKt.setFragmentResult(fragment, fragment.getMediaPosition());
                    }}

                return;
            }
            case 2: {
                ListAudioFragment fragment = (ListAudioFragment) target;
                List it = (List) value;
                // A new adapter and a new listener are built on every emission, so the spinner
                // always shows the latest list. The listener is given the same list instance as
                // the adapter.
                AlbumAdapter adapter = new AlbumAdapter(fragment.getLayoutInflater(), it);
                fragment.binding.folderSpinner.setAdapter(adapter);
                fragment.binding.folderSpinner.setOnItemSelectedListener(new AudioFolderSpinnerListener(fragment, it));
                return;
            }
            case 3: {
                ListPhotoFragment fragment = (ListPhotoFragment) target;
                List it = (List) value;

                // Same steps as the audio branch, but with the photo fragment's own spinner
                // listener type.
                AlbumAdapter adapter = new AlbumAdapter(fragment.getLayoutInflater(), it);
                fragment.binding.folderSpinner.setAdapter(adapter);
                fragment.binding.folderSpinner.setOnItemSelectedListener(new FolderSpinnerListener(fragment, it));
                return;
            }
            default: {
                RemoveAdsFragment fragment = (RemoveAdsFragment) target;
                // Unboxed on the following lines before any null check, so this LiveData must emit
                // a non-null Boolean.
                Boolean it = (Boolean) value;
                int defaultInt = RemoveAdsFragment.DEFAULT_INT;
                Context prefsContext = fragment.requireContext();

                // Mode 0 is Context.MODE_PRIVATE. The flag is written for both true and false, so
                // a later false emission clears the stored premium status.
                SharedPreferences.Editor edit = prefsContext.getSharedPreferences("AppBillingHelper", 0 /* MODE_PRIVATE */).edit();
                edit.putBoolean("PREF_IS_PREMIUM_ACCOUNT", it.booleanValue());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so readers in this process see the new value immediately.
                edit.apply();
                // On false nothing more happens: no ad change, no event and no navigation.
                if (it.booleanValue()) {
                    Context context = fragment.requireContext();
                    // Creates the shared AdConfigManager the first time it is needed. LiveData
                    // delivers observer calls on the main thread, so this check and assignment
                    // happen there.
                    if (AdConfigManager.instance == null) {
                        AdConfigManager.instance = new AdConfigManager(context);
                    }
                    AdConfigManager adConfigManager = AdConfigManager.instance;
                    adConfigManager.disableInterval();
                    // The purchase event is tagged with the screen that opened this fragment
                    if (fragment.getArgs().isShowAfterSearching()) {
                        // The selected product id is read again inside each origin branch. A null
                        // id logs nothing but still reaches the navigation below.
                        String productId = fragment.getPurchaseViewModel().selectedProductId.getValue();
                        if (productId != null) {
                            // Uses the same hashCode-then-equals matching as the click handler, so
                            // only the three known ids log an event.
                            switch (productId.hashCode()) {
                                case -819581986:
                                    if (productId.equals("cast_tv_weekly")) {
                                        Utils analytics = Utils.eventLog;
                                        Context eventContext = fragment.requireContext();
                                        analytics.logEvent(eventContext, "event_successful_iap_weekly_searching", null);
                                    }
                                    break;
                                case -56988698:
                                    if (productId.equals("cast_tv_lifetime")) {
                                        Utils analytics = Utils.eventLog;
                                        Context eventContext = fragment.requireContext();
                                        analytics.logEvent(eventContext, "event_successful_iap_lifetime_searching", null);
                                    }
                                    break;
                                case 372527184:
                                    if (productId.equals("cast_tv_monthly")) {
                                        Utils analytics = Utils.eventLog;
                                        Context eventContext = fragment.requireContext();
                                        analytics.logEvent(eventContext, "event_successful_iap_monthly_searching", null);
                                    }
                                    break;
                            }
                        }
                    } else {
                        // Checked only when isShowAfterSearching is false. The first-match order
                        // continues with require-IAP, connect and vip-or-ads, so args with both
                        // cast and connect set log the _cast event.
                        if (fragment.getArgs().isShowAfterCast()) {
                            String productId = fragment.getPurchaseViewModel().selectedProductId.getValue();
                            if (productId != null) {
                                switch (productId.hashCode()) {
                                    case -819581986:
                                        if (productId.equals("cast_tv_weekly")) {
                                            Utils analytics = Utils.eventLog;
                                            Context eventContext = fragment.requireContext();
                                            analytics.logEvent(eventContext, "event_successful_iap_weekly_cast", null);
                                        }
                                        break;
                                    case -56988698:
                                        if (productId.equals("cast_tv_lifetime")) {
                                            Utils analytics = Utils.eventLog;
                                            Context eventContext = fragment.requireContext();
                                            analytics.logEvent(eventContext, "event_successful_iap_lifetime_cast", null);
                                        }
                                        break;
                                    case 372527184:
                                        if (productId.equals("cast_tv_monthly")) {
                                            Utils analytics = Utils.eventLog;
                                            Context eventContext = fragment.requireContext();
                                            analytics.logEvent(eventContext, "event_successful_iap_monthly_cast", null);
                                        }
                                        break;
                                }
                            }
                        }
                        else {
                            // Success events for this origin end in _require.
                            if (fragment.getArgs().isShowAfterRequireIap()) {
                                String productId = fragment.getPurchaseViewModel().selectedProductId.getValue();
                                if (productId != null) {
                                    switch (productId.hashCode()) {
                                        case -819581986:
                                            if (productId.equals("cast_tv_weekly")) {
                                                Utils analytics = Utils.eventLog;
                                                Context eventContext = fragment.requireContext();
                                                analytics.logEvent(eventContext, "event_successful_iap_weekly_require", null);
                                            }
                                            break;
                                        case -56988698:
                                            if (productId.equals("cast_tv_lifetime")) {
                                                Utils analytics = Utils.eventLog;
                                                Context eventContext = fragment.requireContext();
                                                analytics.logEvent(eventContext, "event_successful_iap_lifetime_require", null);
                                            }
                                            break;
                                        case 372527184:
                                            if (productId.equals("cast_tv_monthly")) {
                                                Utils analytics = Utils.eventLog;
                                                Context eventContext = fragment.requireContext();
                                                analytics.logEvent(eventContext, "event_successful_iap_monthly_require", null);
                                            }
                                            break;
                                    }
                                }
                            }
                            else {
                                if (fragment.getArgs().isShowAfterConnect()) {
                                    String productId = fragment.getPurchaseViewModel().selectedProductId.getValue();
                                    if (productId != null) {
                                        switch (productId.hashCode()) {
                                            case -819581986:
                                                if (productId.equals("cast_tv_weekly")) {
                                                    Utils analytics = Utils.eventLog;
                                                    Context eventContext = fragment.requireContext();
                                                    analytics.logEvent(eventContext, "event_successful_iap_weekly_connect", null);
                                                }
                                                break;
                                            case -56988698:
                                                if (productId.equals("cast_tv_lifetime")) {
                                                    Utils analytics = Utils.eventLog;
                                                    Context eventContext = fragment.requireContext();
                                                    analytics.logEvent(eventContext, "event_successful_iap_lifetime_connect", null);
                                                }
                                                break;
                                            case 372527184:
                                                if (productId.equals("cast_tv_monthly")) {
                                                    Utils analytics = Utils.eventLog;
                                                    Context eventContext = fragment.requireContext();
                                                    analytics.logEvent(eventContext, "event_successful_iap_monthly_connect", null);
                                                }
                                                break;
                                        }
                                    }
                                }
                                else {
                                    if (fragment.getArgs().isShowFromVipOrAds()) {
                                        String productId = fragment.getPurchaseViewModel().selectedProductId.getValue();
                                        if (productId != null) {
                                            switch (productId.hashCode()) {
                                                case -819581986:
                                                    if (productId.equals("cast_tv_weekly")) {
                                                        Utils analytics = Utils.eventLog;
                                                        Context eventContext = fragment.requireContext();
                                                        analytics.logEvent(eventContext, "event_successful_iap_weekly_vip_or_ads", null);
                                                    }
                                                    break;
                                                case -56988698:
                                                    if (productId.equals("cast_tv_lifetime")) {
                                                        Utils analytics = Utils.eventLog;
                                                        Context eventContext = fragment.requireContext();
                                                        analytics.logEvent(eventContext, "event_successful_iap_lifetime_vip_or_ads", null);
                                                    }
                                                    break;
                                                case 372527184:
                                                    if (productId.equals("cast_tv_monthly")) {
                                                        Utils analytics = Utils.eventLog;
                                                        Context eventContext = fragment.requireContext();
                                                        analytics.logEvent(eventContext, "event_successful_iap_monthly_vip_or_ads", null);
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                    else {
                                        // Reached only when all five origin flags are false; it
                                        // logs the plain event name for the plan.
                                        String productId = fragment.getPurchaseViewModel().selectedProductId.getValue();
                                        if (productId != null) {
                                            switch (productId.hashCode()) {
                                                case -819581986:
                                                    if (productId.equals("cast_tv_weekly")) {
                                                        Utils analytics = Utils.eventLog;
                                                        Context eventContext = fragment.requireContext();
                                                        analytics.logEvent(eventContext, "event_successful_iap_weekly", null);
                                                    }
                                                    break;
                                                case -56988698:
                                                    if (productId.equals("cast_tv_lifetime")) {
                                                        Utils analytics = Utils.eventLog;
                                                        Context eventContext = fragment.requireContext();
                                                        analytics.logEvent(eventContext, "event_successful_iap_lifetime", null);
                                                    }
                                                    break;
                                                case 372527184:
                                                    if (productId.equals("cast_tv_monthly")) {
                                                        Utils analytics = Utils.eventLog;
                                                        Context eventContext = fragment.requireContext();
                                                        analytics.logEvent(eventContext, "event_successful_iap_monthly", null);
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Navigation runs after every true emission, whether or not an event was
                    // logged, for example when the product id is null or unrecognised.
                    FragmentExtensionsKt.navigateSafely(fragment, R.id.successfullyRemoveAdsFragment, null);
                }
                return;
            }
        }
    }
}
