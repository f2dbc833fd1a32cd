/*
 * Routes a click to one of four fragment handlers, chosen by the action index given at
 * construction, and casts the held fragment to the type that branch expects. Action 0 dismisses a
 * tab dialog. Action 1 starts casting a video: when no route is selected and there is no
 * connection, it opens the connect screen (or a no-network dialog); otherwise it shows an
 * interstitial ad with a follow-up callback. Action 2 toggles mute on the playback screen and the
 * cast session, and any other value shares an app invite from settings.
 */
package app.ui.tabs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;
import app.analytics.Utils;
import app.callback.FragmentCallback;
import app.connect.ConnectFragmentArgs;
import app.ui.CallbackWrapper;
import app.ui.FragmentExtensionsKt;
import app.ui.NetworkUtilsKt;
import app.ui.binding.PlaybackVideoBinding;

import com.google.android.gms.cast.framework.CastSession;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.DetailVideoFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.PlaybackVideoFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.setting.SettingFragment;

import kotlin.text.StringsKt;

// Shared click listener; the action index selects which fragment handler runs.
public final class FragmentActionListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; any value other than 0, 1 or 2 falls through to the share
     * branch.
     */
    public final int action;
    /**
     * Must be the fragment type that the chosen branch casts to, or onClick throws
     * ClassCastException.
     */
    public final Fragment host;

    public FragmentActionListener(Fragment fragment, int position) {
        host = fragment;
        action = position;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                ((TabDialogFragment) host).dismiss();
                break;
            case 1:
                DetailVideoFragment fragment = (DetailVideoFragment) host;
                Utils.eventLog.logEvent(fragment.requireContext(), "event_click_start_casting_video", null);
                // The connect flow runs only when no route is selected and isConnected is
                // explicitly false; a null isConnected skips it and goes on to the ad.
                if (fragment.getMainViewModel().selectedRoute.getValue() == null && Boolean.FALSE.equals(fragment.getMainViewModel().isConnected.getValue())) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        if (NetworkUtilsKt.isNetworkConnected(activity)) {
                            FragmentExtensionsKt.navigateSafely(fragment, R.id.connectFragment,
                                    new ConnectFragmentArgs(fragment.position).toBundle());
                        } else FragmentExtensionsKt.showNoNetworkDialog(fragment, null);
                    }
                    // Ends the action here, so the ad path below runs only when a route is
                    // selected or the connection flag is not false.
                    break;
                }
                FragmentActivity activity = fragment.requireActivity();
                FragmentCallback callback = new FragmentCallback(fragment, 2);
                // Creates the shared AdManager on first use, bound to the current activity.
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager(activity);
                }

                AdManager.instance.showInterstitial(activity, "full_other", new CallbackWrapper(callback));
                break;
            case 2:
                PlaybackVideoFragment playbackFragment = (PlaybackVideoFragment) host;
                CastSession session = playbackFragment.getMainViewModel().castSession.getValue();
                // Flips the local state first, so the icon below updates even when there is no
                // cast session.
                playbackFragment.isMuted = !playbackFragment.isMuted;

                if (session != null) {
                    CastSession mediaController = session;
                    if (mediaController != null) {
                        mediaController.setMute(playbackFragment.isMuted);
                    }
                }
                PlaybackVideoBinding binding = playbackFragment.binding;
                // The icon shows the new state: muted shows the mute speaker, otherwise the normal
                // speaker.
                binding.muteButton.setImageResource(playbackFragment.isMuted ? R.drawable.ic_speaker_mute : R.drawable.ic_speaker);
                if (session != null) {
                    // Shows the volume view with the session's current volume; this is skipped
                    // when there is no session.
                    playbackFragment.showVolumeView(0, session.getVolume());
                }
                break;
            default:
                SettingFragment settingFragment = (SettingFragment) host;
                Context context = settingFragment.requireContext();
                String title = settingFragment.getString(R.string.app_name);
                try {
                    final String appPackageName = context.getPackageName();
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                    // trimIndent below drops the blank first and last lines, leaving the invite
                    // line, a blank line and a store link built from the package name.
                    String sAux = "\n" +
                            "               I would like invite you to download this app\n" +
                            "\n" +
                            "https://play.google.com/store/apps/details?id=" +
                            appPackageName +
                            "\n" +
                            "               ";
                    sendIntent.putExtra(Intent.EXTRA_TEXT, StringsKt.trimIndent(sAux));
                    // Any exception while building or starting the share chooser is caught and
                    // ignored, so the click then has no effect.
                    context.startActivity(Intent.createChooser(sendIntent, "Choose one"));
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
