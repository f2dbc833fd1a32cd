/*
 * Deferred task that turns a screen-capture permission result into a MediaProjection and starts
 * web streaming with it. When it runs, it builds the projection from the stored result code and
 * data. It then places the projection on the cast service's shared session, posts a
 * streaming-start message on the default EventBus, hides the activity's overlay and logs two
 * analytics events. If the manager returns no projection, none of these steps happen.
 */
package app.valtara.ui;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.view.View;

import app.analytics.Utils;

import com.veltelix.webmirror.WebValtaRaActivity;
import com.veltelix.webmirror.data.EventMessage;
import com.veltelix.webmirror.service.WebScreenCastService;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import v4.WebValtaRaBinding;

public final class ProjectionStartRunnable implements Runnable {
    public final MediaProjectionManager projectionManager;
    public final int resultCode;
    public final Intent resultData;
    public final WebValtaRaActivity activity;

    public ProjectionStartRunnable(MediaProjectionManager projectionManager, int resultCode, Intent resultData, WebValtaRaActivity activity) {
        this.projectionManager = projectionManager;
        this.resultCode = resultCode;
        this.resultData = resultData;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(projectionManager, "$projectionManager");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // resultData is nullable, so this check throws before getMediaProjection could receive
        // null.
        Intrinsics.checkNotNull(resultData);

        MediaProjection mediaProjection = projectionManager.getMediaProjection(resultCode, resultData);
        if (mediaProjection != null) {
            // Hand the projection to the cast service, then announce the stream start
            WebScreenCastService.session.mediaProjection = mediaProjection;
            EventBus.getDefault().post(new EventMessage("MESSAGE_ACTION_STREAMING_START"));
            WebValtaRaBinding binding = activity.binding;
            Intrinsics.checkNotNull(binding);
            // This line is reached only when a projection exists, so a refused or cancelled result
            // leaves the overlay visible.
            binding.overlayContainer.setVisibility(View.GONE);
            Utils analytics = Utils.eventLog;
            analytics.logEvent(activity, "event_start_streaming", null);
            analytics.logEvent(activity, "osv_web_screen_mirror_activity", null);
        }
    }
}
