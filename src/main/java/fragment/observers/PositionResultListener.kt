/*
 * Handles a fragment result by reading "position". When the value is zero or more, it opens the
 * detail photo screen from ListPhotoFragment, passing that value under "index", the key
 * DetailPhotoFragmentArgs reads.
 */
package fragment.observers

import android.os.Bundle
import app.ui.navigateSafely
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto.ListPhotoFragment
import kotlin.jvm.internal.Lambda

class PositionResultListener(val fragment: ListPhotoFragment) :
    Lambda<Unit>(2), (String, Bundle) -> Unit {
    override operator fun invoke(requestKey: String, result: Bundle) {
        // getInt gives 0 when the key is missing, so a result without it opens index 0.
        val position = result.getInt("position")
        if (position >= 0) {
            val args = Bundle()
            args.putInt("index", position)
            fragment.navigateSafely(R.id.detailPhotoFragment, args)
        }
    }
}
