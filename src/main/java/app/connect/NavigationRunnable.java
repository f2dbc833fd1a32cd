/*
 * Runs one of four navigation steps chosen by an integer action, each tied to a specific fragment
 * type. The steps are: post a fragment result from ConnectFragment, navigate from HomeFragment to
 * the connect screen, pop ListVideoFragment off the back stack, or show a "full_back" interstitial
 * from ListPhotoFragment. In the last step, a FragmentAction is handed over as the interstitial's
 * callback. The shared AdManager instance is created on first use.
 */
package app.connect;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.FragmentAction;
import app.ads.AdManager;
import app.ui.CallbackWrapper;
import app.ui.FragmentExtensionsKt;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.ui.connect.ConnectFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.home.HomeFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.ListVideoFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto.ListPhotoFragment;

import kotlin.jvm.internal.Intrinsics;

// One runnable class shared by several fragments; the action selects the handler.
public final class NavigationRunnable implements Runnable {
    public final int action;
    public final Fragment fragment;

    /**
     * The action picks the expected fragment type: 0 for ConnectFragment, 1 for HomeFragment, 2
     * for ListVideoFragment, any other value for ListPhotoFragment. A mismatched fragment throws
     * ClassCastException when the runnable runs.
     */
    public NavigationRunnable(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ConnectFragment connectFragment = (ConnectFragment) this.fragment;
                Intrinsics.checkNotNullParameter(connectFragment, "this$0");
                // The fragment result is set to -1 through the shared extension helper.
                FragmentExtensionsKt.setFragmentResult(connectFragment, -1);
                return;
            case 1:
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Navigates to the connect destination with no arguments, through the safe
                // navigation helper.
                FragmentExtensionsKt.navigateSafely(homeFragment, R.id.connectFragment, null);
                return;
            case 2:
                ListVideoFragment listVideoFragment = (ListVideoFragment) this.fragment;
                Intrinsics.checkNotNullParameter(listVideoFragment, "this$0");
                FragmentExtensionsKt.popBackStackSafely(listVideoFragment);
                return;
            default:
                Fragment current = this.fragment;
                ListPhotoFragment listPhotoFragment = (ListPhotoFragment) current;
                Intrinsics.checkNotNullParameter(listPhotoFragment, "this$0");
                FragmentActivity activity = listPhotoFragment.requireActivity();
                // Action code 3 on FragmentAction is the step passed to the ad manager as its
                // callback. It is wrapped rather than run directly.
                FragmentAction backAction = new FragmentAction(listPhotoFragment, 3);
                // The shared AdManager is created lazily, exactly as in DialogActionClickListener,
                // so both paths share one instance.
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager(activity);
                }
                AdManager adManager = AdManager.instance;
                Intrinsics.checkNotNull(adManager);
                adManager.showInterstitial(activity, "full_back", new CallbackWrapper(backAction));
                return;
        }
    }
}
