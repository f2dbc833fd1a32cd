/*
 * Builds the address the TV fetches a local file from by joining the device's current IP, port
 * 5004 and the URL-encoded file path.
 */
package app.utils

import localserver.NetworkUtils
import java.net.URLEncoder

/**
 * URLs of the local server (port 5004) that hand a device file to the TV.
 */
object MediaUrlBuilder {

    /** http://<ip>:5004/video?path=... for a video or audio file, /image?path=... for a photo. */
    @JvmStatic
    fun buildUrl(path: String, isVideoOrAudio: Boolean): String {
        val route = if (isVideoOrAudio) "video" else "image"
        // URLEncoder uses form encoding, so a space becomes + and / becomes %2F: /sdcard/My
        // Clip.mp4 gives path=%2Fsdcard%2FMy+Clip.mp4.
        return "http://${NetworkUtils.getLocalIpAddress()}:5004/$route?path=${URLEncoder.encode(path, "UTF-8")}"
    }
}
