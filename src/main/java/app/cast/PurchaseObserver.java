/*
 * Reacts to purchase-related LiveData emissions for two screens selected by kind. For kind 0 the
 * emitted Boolean and the main activity are handed to a coroutine task on the default dispatcher,
 * so that work runs after onChanged has returned. For any other kind the emission is only a
 * trigger. The selected product id is read from the fragment's purchase view model. A click event
 * naming the plan and the screen that opened the paywall is logged, and then the purchase flow is
 * launched for that id.
 */
package app.cast;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.analytics.Utils;
import app.utils.AppUtils;

import com.pellavik.screencast.screenmirroring.chromecast.MainActivity;
import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.RemoveAdsFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * LiveData observer shared by several screens; the kind selects which one it updates.
 */
public final class PurchaseObserver implements Observer<Object> {
    /**
     * Cast to MainActivity or RemoveAdsFragment in onChanged according to kind; it is typed as
     * Object so one class can serve both.
     */
    public final Object target;
    /**
     * 0 selects the activity path; every other value selects the remove-ads fragment path.
     */
    public final int kind;

    public PurchaseObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                // Only cast, never unboxed here, so a null emission is passed through to the task
                // as null.
                Boolean it = (Boolean) value;
                boolean showIapAfterCast = MainActivity.showIapAfterCast;
                // Adding the error handler to the scope's context sends an exception thrown inside
                // the launched task to that handler.
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                CoroutineErrorHandler errorHandler = new CoroutineErrorHandler();

                // launch returns at once; ActivityUpdateTask later runs on a Dispatchers.Default
                // worker thread, not the main thread.
                BuildersKt.launch(AppUtils.createScope(dispatcher.plus(errorHandler)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityUpdateTask(it, activity));
                return;
            }
            default: {
                // The emitted value is not read on this path; only the fact that something was
                // emitted matters.
                RemoveAdsFragment fragment = (RemoveAdsFragment) target;
                int defaultInt = RemoveAdsFragment.DEFAULT_INT;
                String productId = fragment.getPurchaseViewModel().selectedProductId.getValue();
                // A null id skips both the analytics event and the purchase, so this emission has
                // no effect.
                if (productId != null) {
                    // The click event is tagged with the screen that opened this fragment
                    switch (productId.hashCode()) {
                        // The case constants are the String.hashCode values of the three product
                        // ids, and each case re-checks with equals. An id whose hash collides but
                        // whose text differs reaches break without logging.
                        case -819581986:
                            // The origin flags are tested in a fixed order: searching, cast,
                            // require-IAP, connect, vip-or-ads. The first true flag picks the
                            // event suffix. For example, args with both isShowAfterCast and
                            // isShowAfterConnect true log click_purchase_weekly_cast.
                            if (productId.equals("cast_tv_weekly")) {
                                if (fragment.getArgs().isShowAfterSearching()) {
                                    Utils analytics = Utils.eventLog;
                                    // requireContext throws IllegalStateException if the fragment
                                    // is not attached to a context.
                                    Context eventContext = fragment.requireContext();

                                    analytics.logEvent(eventContext, "click_purchase_weekly_searching", null);
                                } else {
                                    if (fragment.getArgs().isShowAfterCast()) {
                                        Utils analytics = Utils.eventLog;
                                        Context eventContext = fragment.requireContext();

                                        analytics.logEvent(eventContext, "click_purchase_weekly_cast", null);
                                    } else {
                                        if (fragment.getArgs().isShowAfterRequireIap()) {
                                            Utils analytics = Utils.eventLog;
                                            Context eventContext = fragment.requireContext();

                                            analytics.logEvent(eventContext, "click_purchase_weekly_require_iap", null);
                                        } else {
                                            if (fragment.getArgs().isShowAfterConnect()) {
                                                Utils analytics = Utils.eventLog;
                                                Context eventContext = fragment.requireContext();

                                                analytics.logEvent(eventContext, "click_purchase_weekly_connect", null);
                                            } else {
                                                if (fragment.getArgs().isShowFromVipOrAds()) {
                                                    Utils analytics = Utils.eventLog;
                                                    Context eventContext = fragment.requireContext();

                                                    analytics.logEvent(eventContext, "click_purchase_weekly_vip_or_ads", null);
                                                } else {
                                                    // Reached only when all five origin flags are false;
                                                    // it logs the plain event name for the plan.
                                                    Utils analytics = Utils.eventLog;
                                                    Context eventContext = fragment.requireContext();

                                                    analytics.logEvent(eventContext, "click_purchase_weekly", null);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case -56988698:
                            // Lifetime plan, using the same flag order and suffixes as the weekly
                            // branch.
                            if (productId.equals("cast_tv_lifetime")) {
                                if (fragment.getArgs().isShowAfterSearching()) {
                                    Utils analytics = Utils.eventLog;
                                    Context eventContext = fragment.requireContext();
                                    analytics.logEvent(eventContext, "click_purchase_lifetime_searching", null);
                                }
                                else {
                                    if (fragment.getArgs().isShowAfterCast()) {
                                        Utils analytics = Utils.eventLog;
                                        Context eventContext = fragment.requireContext();
                                        analytics.logEvent(eventContext, "click_purchase_lifetime_cast", null);
                                    }
                                    else {
                                        if (fragment.getArgs().isShowAfterRequireIap()) {
                                            Utils analytics = Utils.eventLog;
                                            Context eventContext = fragment.requireContext();
                                            analytics.logEvent(eventContext, "click_purchase_lifetime_require_iap", null);
                                        }
                                        else {
                                            if (fragment.getArgs().isShowAfterConnect()) {
                                                Utils analytics = Utils.eventLog;
                                                Context eventContext = fragment.requireContext();
                                                analytics.logEvent(eventContext, "click_purchase_lifetime_connect", null);
                                            } else {
                                                if (fragment.getArgs().isShowFromVipOrAds()) {
                                                    Utils analytics = Utils.eventLog;
                                                    Context eventContext = fragment.requireContext();
                                                    analytics.logEvent(eventContext, "click_purchase_lifetime_vip_or_ads", null);
                                                } else {
                                                    // Reached only when no origin flag is set.
                                                    Utils analytics = Utils.eventLog;
                                                    Context eventContext = fragment.requireContext();
                                                    analytics.logEvent(eventContext, "click_purchase_lifetime", null);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case 372527184:
                            // Monthly plan, using the same flag order and suffixes as the weekly
                            // branch.
                            if (productId.equals("cast_tv_monthly")) {
                                if (fragment.getArgs().isShowAfterSearching()) {
                                    Utils analytics = Utils.eventLog;
                                    Context eventContext = fragment.requireContext();
                                    analytics.logEvent(eventContext, "click_purchase_monthly_searching", null);
                                }
                                else {
                                    if (fragment.getArgs().isShowAfterCast()) {
                                        Utils analytics = Utils.eventLog;
                                        Context eventContext = fragment.requireContext();
                                        analytics.logEvent(eventContext, "click_purchase_monthly_cast", null);
                                    }
                                    else {
                                        if (fragment.getArgs().isShowAfterRequireIap()) {
                                            Utils analytics = Utils.eventLog;
                                            Context eventContext = fragment.requireContext();
                                            analytics.logEvent(eventContext, "click_purchase_monthly_require_iap", null);
                                        }
                                        else {
                                            if (fragment.getArgs().isShowAfterConnect()) {
                                                Utils analytics = Utils.eventLog;
                                                Context eventContext = fragment.requireContext();
                                                analytics.logEvent(eventContext, "click_purchase_monthly_connect", null);
                                            } else {
                                                if (fragment.getArgs().isShowFromVipOrAds()) {
                                                    Utils analytics = Utils.eventLog;
                                                    Context eventContext = fragment.requireContext();
                                                    analytics.logEvent(eventContext, "click_purchase_monthly_vip_or_ads", null);
                                                } else {
                                                    // Reached only when no origin flag is set.
                                                    Utils analytics = Utils.eventLog;
                                                    Context eventContext = fragment.requireContext();
                                                    analytics.logEvent(eventContext, "click_purchase_monthly", null);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    }
                    // Runs for any non-null id, including one matching none of the three cases, in
                    // which case no click event is logged first. requireActivity throws
                    // IllegalStateException if the fragment is not attached.
                    fragment.getPurchaseViewModel().launchPurchase(fragment.requireActivity(), productId);
                }
                return;
            }
        }
    }
}
