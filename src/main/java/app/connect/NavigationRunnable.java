package app.connect;

import androidx.fragment.app.o;
import androidx.fragment.app.t_2;

import app.actions.FragmentAction;
import app.ads.AdManager;
import app.ui.CallbackWrapper;
import app.ui.FragmentExtensionsKt;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.ui.connect.ConnectFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.home.HomeFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.ListAudioFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto.ListPhotoFragment;

// One runnable class shared by several fragments; the action selects the handler.
public final class NavigationRunnable implements Runnable {
    public final int action;
    public final o fragment;

    /**
     * The action picks the expected fragment type: 0 for ConnectFragment, 1 for HomeFragment, 2
     * for ListAudioFragment, any other value for ListPhotoFragment. A mismatched fragment throws
     * ClassCastException when the runnable runs.
     */
    public NavigationRunnable(o fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ConnectFragment connectFragment = (ConnectFragment) this.fragment;
                ConnectFragment.Companion companion = ConnectFragment.Companion;
                sl.j_2.e(connectFragment, "this$0");
                FragmentExtensionsKt.popBackStackTo(connectFragment, -1);
                return;
            case 1:
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                int i = HomeFragment.DEFAULT_VALUE;
                sl.j_2.e(homeFragment, "this$0");
                FragmentExtensionsKt.navigateSafely(homeFragment, R.id.connectFragment, null);
                return;
            case 2:
                ListAudioFragment listAudioFragment = (ListAudioFragment) this.fragment;
                int i2 = ListAudioFragment.defaultIndex;
                sl.j_2.e(listAudioFragment, "this$0");
                FragmentExtensionsKt.popBackStackSafely(listAudioFragment);
                return;
            default:
                o current = this.fragment;
                int i3 = ListPhotoFragment.DEFAULT_INT;
                ListPhotoFragment listPhotoFragment = (ListPhotoFragment) current;
                sl.j_2.e(listPhotoFragment, "this$0");
                t_2 activity = listPhotoFragment.q0();
                // The back action is not run here. It is wrapped and handed to showInterstitial,
                // so leaving the screen is left to the ad call.
                FragmentAction backAction = new FragmentAction(listPhotoFragment, 3);
                // The shared AdManager is created on first use with this activity. Later calls
                // reuse that instance.
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager(activity);
                }
                AdManager adManager = AdManager.instance;
                sl.j_2.b(adManager);
                adManager.showInterstitial(activity, "full_back", new CallbackWrapper(backAction));
                return;
        }
    }
}
