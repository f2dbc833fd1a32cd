/*
 * Feeds LiveData values into two screens. On the photo-detail screen, the list goes to both the
 * pager adapter and the thumbnail adapter. The item at the fragment's position is marked selected
 * and its title is shown, and both views move to that position. On the remove-ads screen, the
 * premium flag is saved to shared preferences on every change. A true flag also stops interval ads
 * through the shared AdConfigManager, logs a purchase event and navigates to the success screen.
 */
package fragment.observers;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import app.ads3.AdConfigManager;
import app.analytics.Utils;
import app.ui.FragmentExtensionsKt;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto.DetailPhotoFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.RemoveAdsFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.DetailPhotoBinding;

/**
 * One observer class serves two screens. Kind 0 takes the photo list for DetailPhotoFragment and
 * any other kind takes the premium flag for RemoveAdsFragment. The fragment passed in must match
 * the kind, or the cast throws.
 */
public final class FragmentDataObserver implements Observer {
    public final int kind;
    public final Fragment fragment;

    public FragmentDataObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                DetailPhotoFragment detailPhotoFragment = (DetailPhotoFragment) this.fragment;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(detailPhotoFragment, "this$0");
                // The pager gets the list before setCurrentItem so the target page can exist.
                // Passing false jumps without a scroll animation.
                detailPhotoFragment.getPagerAdapterLazy().getValue().submitList(list);
                DetailPhotoBinding binding = detailPhotoFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.viewPager.setCurrentItem(detailPhotoFragment.getPosition(), false);
                ListAdapter thumbnailAdapter = detailPhotoFragment.getDetailAdapter();
                ((MediaItem) list.get(detailPhotoFragment.getPosition())).setSelected(true);
                thumbnailAdapter.submitList(list);
                DetailPhotoBinding binding2 = detailPhotoFragment.binding;
                Intrinsics.checkNotNull(binding2);
                // Targets two items before the current one. For example, position 5 scrolls to 3,
                // leaving the selected thumbnail a little in from the leading edge.
                binding2.thumbnailList.scrollToPosition(detailPhotoFragment.getPosition() - 2);
                DetailPhotoBinding binding3 = detailPhotoFragment.binding;
                Intrinsics.checkNotNull(binding3);
                // Reads the same position again, so the title always matches the page the pager
                // was set to.
                binding3.titleText.setText(((MediaItem) list.get(detailPhotoFragment.getPosition())).getTitle());
                return;
            default:
                RemoveAdsFragment removeAds2Fragment = (RemoveAdsFragment) this.fragment;
                Boolean bool = (Boolean) obj;
                int i2 = RemoveAdsFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(removeAds2Fragment, "this$0");
                Context context = removeAds2Fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // Mode 0 is Context.MODE_PRIVATE and apply writes in the background. A false value
                // overwrites the stored flag as well.
                context.getSharedPreferences("AppBillingHelper", 0).edit().putBoolean("PREF_IS_PREMIUM_ACCOUNT", bool.booleanValue()).apply();
                if (bool.booleanValue()) {
                    Context context2 = removeAds2Fragment.requireContext();
                    // Creates the shared instance lazily when none exists, so this branch works
                    // even if nothing else built it first.
                    if (AdConfigManager.instance == null) {
                        AdConfigManager.instance = new AdConfigManager(context2);
                    }
                    AdConfigManager adConfigManager = AdConfigManager.instance;
                    Intrinsics.checkNotNull(adConfigManager);
                    adConfigManager.disableInterval();
                    Utils.eventLog.logEvent(removeAds2Fragment.requireContext(), "event_successful_iap_weekly_splash", null);
                    // Only a true flag reaches this navigation. False returns right after the
                    // preference is saved.
                    FragmentExtensionsKt.navigateSafely(removeAds2Fragment, R.id.successfullyRemoveAdsFragment, null);
                    return;
                }
                return;
        }
    }
}
