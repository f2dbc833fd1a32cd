/*
 * Posts a notification that opens the given intent. On Android O and above it first creates the
 * shared "common" channel. The picture is the caller's bitmap, or else the launcher foreground
 * mipmap, and either one is flattened onto white. withWhiteBackground does the flattening, and
 * showNotification builds and posts the notification.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.pellavik.screencast.screenmirroring.chromecast.R

/**
 * Draws the bitmap onto a white canvas of the same size and config, so transparent pixels show as
 * white; the receiver itself is not modified.
 */
fun Bitmap.withWhiteBackground(): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, config)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    canvas.drawBitmap(this, 0f, 0f, null)
    return bitmap
}

@SuppressLint("RestrictedApi")
fun showNotification(
    context: Context,
    title: String,
    content: String,
    bitmap: Bitmap?,
    intent: Intent,
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationManager =
            ContextCompat.getSystemService(context, NotificationManager::class.java)
        // The channel is created only on the first call; later calls find it by its id. A null
        // manager skips both the lookup and the creation.
        if (notificationManager?.getNotificationChannel("common") == null) {
            val notificationChannel =
                NotificationChannel(
                    "common",
                    "Common",
                    NotificationManager.IMPORTANCE_DEFAULT
                )

            notificationManager?.createNotificationChannel(notificationChannel)
        }
    }

    // Each call takes the clock as its request code, so a later intent that differs only in its
    // extras does not get an earlier one's. FLAG_IMMUTABLE states mutability, which API 31 and
    // above require.
    val pendingIntent = PendingIntent.getActivity(
        context,
        System.currentTimeMillis().toInt(),
        intent,
        PendingIntent.FLAG_IMMUTABLE
    )

    // The icon is found by name at runtime. getIdentifier returns 0 when no such resource exists,
    // and then the notification has no picture.
    val bitmapToShow = bitmap?.withWhiteBackground() ?: run {
        val iconId = context.resources.getIdentifier(
            "ic_launcher_foreground",
            "mipmap",
            context.packageName
        )
        if (iconId > 0) {
            val bmp = BitmapFactory.decodeResource(context.resources, iconId)
            bmp.withWhiteBackground()
        } else {
            null
        }
    }

    val builder = NotificationCompat.Builder(context, "common")
    builder.apply {
        setSmallIcon(R.drawable.ic_new_notification)
        setStyle(
            if (bitmapToShow != null) {
                // run, not apply: the style's own apply(builder) member would take the block.
                NotificationCompat.BigPictureStyle().run {
                    bigPicture(bitmapToShow)
                    // Clearing the large icon in the expanded view keeps the picture from
                    // appearing twice alongside the setLargeIcon call below.
                    bigLargeIcon(null)
                }
            } else {
                NotificationCompat.BigTextStyle()
            }
        )
        setContentTitle(title)
        setContentText(content)
        priority = NotificationCompat.PRIORITY_MAX
        setContentIntent(pendingIntent)
        setAutoCancel(true)
        bitmapToShow?.let { setLargeIcon(it) }
    }
    val notificationManagerCompat = NotificationManagerCompat.from(context)
    // The current millisecond time, cut to an Int, is the id, so each call posts a new
    // notification instead of replacing the last one.
    notificationManagerCompat.notify(System.currentTimeMillis().toInt(), builder.build())
}
