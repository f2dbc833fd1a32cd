/*
 * WebValtaRaActivity starts the service, and onStartCommand puts it in the foreground at once,
 * which a foreground-service start requires. It registers with EventBus on create and acts only on
 * the first start message, while no RotationHandler exists. The projection itself lives in the
 * companion's CaptureSession, shared by every instance, so it does not depend on any one service
 * object. onDestroy tears things down in order: capture first, then the server, the projection and
 * the instance pointer.
 */
package com.veltelix.webmirror.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.projection.MediaProjection
import android.os.Build
import android.os.IBinder
import android.os.Looper
import app.valtara.ui.WebMirrorState
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.veltelix.webmirror.data.EventMessage
import mirror.JpegRenderer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import screen.rotation.RotationHandler

/**
 * Foreground service (type mediaProjection) of web mirroring. On MESSAGE_ACTION_STREAMING_START it
 * opens the stream server (port 7899) and starts capturing the screen (RotationHandler message 0);
 * when it is stopped it ends the capture and sends each TV browser a last, still picture.
 */
class WebScreenCastService : Service() {

    /** The screen capture, which RotationHandler stops when the casting ends. */
    @JvmField
    val capture = session

    /**
     * Non-null once streaming has started. It doubles as the flag that keeps a repeated start
     * message from opening the server twice.
     */
    private var rotationHandler: RotationHandler? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // instance is a static pointer to the live service, cleared again in onDestroy.
        instance = this
        // EventBus keeps a reference to registered subscribers, so the unregister in onDestroy is
        // what stops delivery to a destroyed service.
        EventBus.getDefault().register(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist from Android 8.0. The system accepts creating the same
        // channel ID again, so each start command may repeat the call.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.web_mirror_title), NotificationManager.IMPORTANCE_LOW)
            )
            Notification.Builder(this, CHANNEL_ID)
        } else {
            Notification.Builder(this)
        }
        val notification = builder.setSmallIcon(R.drawable.ic_cast)
            .setContentTitle(getString(R.string.web_mirror_title))
            .setContentText(getString(R.string.web_mirror_notification_text))
            .build()
        // From Android 10 the mediaProjection type is passed to startForeground, which screen
        // capture needs; earlier versions take no type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        // With START_NOT_STICKY, the service is not recreated if the system kills its process.
        return START_NOT_STICKY
    }

    /**
     * ThreadMode.MAIN delivers on the main thread whatever thread posted the event, so
     * rotationHandler is touched only on the main thread, here and in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: EventMessage) {
        // Ignored while a RotationHandler exists, so only the first start message opens the
        // stream; every other message is dropped.
        if (event.message == "MESSAGE_ACTION_STREAMING_START" && rotationHandler == null) {
            WebMirrorState.getDeviceInfo().loadIndexPage(this)
            WebMirrorState.getInstance().streamServer.listen()
            // Message 0 goes through the main looper's queue, so capture starts after this event
            // handler returns.
            rotationHandler = RotationHandler(Looper.getMainLooper()).also { it.sendEmptyMessage(0) }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        rotationHandler?.let {
            // Stops the capture at once (message 1), before the service is gone
            it.handleMessage(it.obtainMessage(1))
            it.removeCallbacksAndMessages(null)
            // The capturer is released only after the handler has been stopped and emptied, so no
            // queued message reaches a released capturer.
            it.capturer.release()
        }
        val streamServer = WebMirrorState.getInstance().streamServer
        // Only a running server gets the last still picture, built by createOverlayJpeg from this
        // service's context; stopListening below runs either way.
        if (streamServer.running) {
            streamServer.stop(JpegRenderer.createOverlayJpeg(this))
        }
        streamServer.stopListening()
        // session is the companion's shared CaptureSession, so this stops the projection the
        // activity handed over; stop also clears it, so a second stop does nothing.
        session.stop()
        instance = null
        super.onDestroy()
    }

    /** The screen capture that WebValtaRaActivity's ProjectionStartRunnable hands over. */
    class CaptureSession {
        /**
         * Set from outside by ProjectionStartRunnable; stop is the only code here that clears it.
         */
        @JvmField
        var mediaProjection: MediaProjection? = null

        fun stop() {
            // MediaProjection.stop ends the capture for good. Clearing the field afterwards means
            // a second call never touches a stopped projection.
            mediaProjection?.stop()
            mediaProjection = null
        }
    }

    companion object {
        private const val CHANNEL_ID = "web_mirror"
        /**
         * startForeground needs a non-zero notification ID.
         */
        private const val NOTIFICATION_ID = 7899

        /**
         * Held in the companion, so one CaptureSession serves every service instance and can
         * receive the projection whatever the service's state.
         */
        @JvmField
        val session = CaptureSession()

        @JvmField
        var instance: WebScreenCastService? = null
    }
}
