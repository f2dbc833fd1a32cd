package app.platform

import platform.android.AndroidPlatform
import platform.base.PlatformFactory
import platform.core.JvmPlatform
import platform.core.Platform

class SdkPlatformFactory : PlatformFactory() {

    override fun createPlatform(): Platform {
        val sdk = BuildVersion.sdkInt
        // Below SDK 24 the plain JVM platform is used; an unreadable level (null) selects the
        // Android platform.
        return if (sdk != null && sdk < 24) JvmPlatform() else AndroidPlatform()
    }

    object BuildVersion {
        // SDK level read reflectively; null when it cannot be read or is not positive
        val sdkInt: Int? = runCatching {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            buildClass.getField("SDK_INT")[null] as Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
