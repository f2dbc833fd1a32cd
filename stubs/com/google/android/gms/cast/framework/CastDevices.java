// Stand-in only, no Google Cast SDK class: the TV devices a test or a run publishes as MediaRouter routes, and what each was sent.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.IntentFilter;

import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.MediaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each published device is a route of device type TV with the remote-playback control category,
 * served by one MediaRouteProvider that CastContext.getSharedInstance and publish add to the
 * app's MediaRouter. Selecting the route starts a CastSession on the device (SessionManager);
 * unselecting it ends the session. Call on the main thread. MediaRouter works on the main looper:
 * under Robolectric, run it (shadowOf(getMainLooper()).idle()) before the route shows, and for
 * CONNECT_DELAY_MS after selecting it before the session has started.
 */
public final class CastDevices {

    /** Time a device takes to connect once its route is selected. */
    public static final long CONNECT_DELAY_MS = 500;

    private static final List<Device> devices = new ArrayList<>();
    private static Provider provider;
    private static int deviceCount;

    private CastDevices() {
    }

    /** A published TV device and what it was sent. */
    public static final class Device {
        public final String routeId;
        public final String name;
        /** Each media the device was asked to load, in order. */
        public final List<MediaInfo> loads = new ArrayList<>();
        /**
         * Everything the device was sent, in order: "launch <receiver app id>", "load <content id>",
         * "play", "pause", "stop", "volume <0.0-1.0>", "mute <true|false>".
         */
        public final List<String> commands = new ArrayList<>();
        double volume = 1.0;
        boolean muted;
        CastSession session;

        Device(String routeId, String name) {
            this.routeId = routeId;
            this.name = name;
        }

        public double getVolume() {
            return volume;
        }

        public boolean isMuted() {
            return muted;
        }

        /** The connected session on this device, or null. */
        public CastSession getSession() {
            return session;
        }
    }

    /** Publishes a TV device under the given name; its route shows once the main looper has run. */
    public static Device publish(Context context, String name) {
        register(context);
        Device device = new Device("cast-tv-" + (++deviceCount), name);
        devices.add(device);
        provider.publishRoutes();
        return device;
    }

    /** Withdraws a device's route, as when the TV leaves the network. */
    public static void withdraw(Device device) {
        devices.remove(device);
        provider.publishRoutes();
    }

    public static List<Device> getDevices() {
        return Collections.unmodifiableList(devices);
    }

    /**
     * Ends any session on the published devices, withdraws their routes and forgets the shared
     * CastContext, so that the next getSharedInstance starts afresh (with no listeners). Meant for
     * the end of a test or run, once no activity listens to the old CastContext.
     */
    public static void clear() {
        if (CastContext.instance != null) {
            for (Device device : devices) {
                CastContext.instance.getSessionManager().endSession(device);
            }
        }
        devices.clear();
        if (provider != null) {
            provider.publishRoutes();
        }
        provider = null;
        CastContext.instance = null;
    }

    static void register(Context context) {
        if (provider == null) {
            provider = new Provider(context.getApplicationContext());
        }
        // MediaRouter keeps a provider it already has only once.
        MediaRouter.getInstance(context).addProvider(provider);
    }

    private static final class Provider extends MediaRouteProvider {

        Provider(Context context) {
            super(context);
        }

        void publishRoutes() {
            IntentFilter filter = new IntentFilter();
            filter.addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK);
            filter.addAction(MediaControlIntent.ACTION_PLAY);
            MediaRouteProviderDescriptor.Builder builder = new MediaRouteProviderDescriptor.Builder();
            for (Device device : devices) {
                // Routes carry the generic remote-playback category and fixed volume here. Real
                // Cast routes match the category that CastMediaControlIntent.categoryForCast
                // builds from the receiver app id, so a selector for that category would not list
                // these routes. Volume reaches the device only through CastSession.setVolume, not
                // through MediaRouter volume requests.
                builder.addRoute(new MediaRouteDescriptor.Builder(device.routeId, device.name)
                        .addControlFilter(filter)
                        .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                        .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                        .setVolumeHandling(MediaRouter.RouteInfo.PLAYBACK_VOLUME_FIXED)
                        .setEnabled(true)
                        .build());
            }
            setDescriptor(builder.build());
        }

        @Override
        public RouteController onCreateRouteController(String routeId) {
            for (final Device device : devices) {
                if (device.routeId.equals(routeId)) {
                    final SessionManager sessionManager = CastContext.getSharedInstance(getContext()).getSessionManager();
                    return new RouteController() {
                        @Override
                        public void onSelect() {
                            sessionManager.startSession(device);
                        }

                        @Override
                        public void onUnselect(int reason) {
                            sessionManager.endSession(device);
                        }
                    };
                }
            }
            return null;
        }
    }
}
