/*
 * Implements HostCallback around the layer object passed in, holding it as host, with no behaviour
 * of its own.
 */
package app.nativevideo.ui;

import videohost.HostCallback;

public final class VideoHostAdapter implements HostCallback {

    public final com.bytedance.sdk.openadsdk.core.video.nativevideo.l_2 host;

    public VideoHostAdapter(com.bytedance.sdk.openadsdk.core.video.nativevideo.l_2 host) {
        this.host = host;
    }
}
