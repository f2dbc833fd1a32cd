@file:JvmName("FragmentExtensionsKt")

package app.ui

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.analytics.Utils
import app.dialog.NoNetworkDialogFragment
import app.utils.AppUtils
import app.utils.CommonUtils
import com.bumptech.glide.Glide
import com.pellavik.screencast.screenmirroring.chromecast.R
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * To setup the Click Listener to back arrow of the header of the fragment
 */
fun Fragment.setNavigationClickListener(backClickListener: Runnable?) {
    // With no view there is no view to search, so no listener is attached.
    val view: View = getView() ?: return

    val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
    // run() returns Unit, so the pop only happens when backClickListener is null.
    toolbar?.setNavigationOnClickListener { v -> backClickListener?.run() ?: popBackStackSafely() }
}

/**
 * In this function, an ImageView is loaded with an image path using Glide
 * */
fun ImageView.loadImage(imagePath: String) {
    // Built first so the main load below can use it as its thumbnail request.
    var requestOptions = Glide.with(this).asDrawable().centerCrop()

    requestOptions = Glide.with(this).load(imagePath)
        .thumbnail(requestOptions)
        .placeholder(R.drawable.image_placeholder_image)


    requestOptions.into(this)
}

/**
 * In this function, an ImageView is loaded with an AudioThumbnail using Glide
 */
fun ImageView.loadAudioThumbnail(
    audiouri: Uri?, changeDimension: Boolean
) {
    var requestOptions = Glide.with(this).asDrawable().centerCrop()
    if (changeDimension) {
        requestOptions = Glide.with(this).asDrawable().load(audiouri)
            .thumbnail(requestOptions)
            .error(R.drawable.ic_layout_audio)
        // Only this branch applies CenterCrop; the other uses the square audio drawable and no
        // transformation.
        requestOptions = requestOptions.transform(CenterCrop())
    } else {
        requestOptions = Glide.with(this).asDrawable().load(audiouri)
            .thumbnail(requestOptions)
            .error(R.drawable.ic_layout_audio_square)
    }
    requestOptions.into(this)
}

/**
 * Navigating safely to a destination fragment without requiring the destination to have arguments
 */
fun Fragment.navigateSafely(resId: Int, arg: Bundle?) {
    // A null activity means no activity, so the NavController is never looked up.
    if (activity == null) {
        return
    }
    // Failures are only logged; the caller cannot tell whether navigation happened.
    try {
        AppUtils.findNavController(this)
            .navigate(resId, arg, CommonUtils.buildRequest(SlideNavOptions))
    } catch (ex: IllegalStateException) {
        ex.printStackTrace()
    } catch (ex: IllegalArgumentException) {
        ex.printStackTrace()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * to add a Callback in the current activity
 */
fun Fragment.addBackPressedCallback(callback: Runnable) {
    val activity = activity ?: return
    val dispatcher = activity.onBackPressedDispatcher
    // Created enabled, so it handles every back press while registered.
    dispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            callback.run()
        }
    })
}

/**
 * Navigating safely Back for setting the fragment result
 */
fun Fragment.setFragmentResult(position: Int) {
    // Both host and activity must be non-null, or neither the result is set nor the pop done.
    if (host == null || activity == null) {
        return
    }
    try {
        // The position travels under the key "position" with REQUEST_KEY_FRAGMENT_RESULT.
        val result = bundleOf("position" to position)
        Utils.setFragmentResult(
            this@setFragmentResult,
            "REQUEST_KEY_FRAGMENT_RESULT",
            result
        )
        // Popped only after the result is set, so it is in place when this fragment leaves.
        AppUtils.findNavController(this@setFragmentResult).popBackStack()
    } catch (ex: IllegalStateException) {
        ex.printStackTrace()
    } catch (ex: IllegalArgumentException) {
        ex.printStackTrace()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * Navigating safely Back fragment
 * */
fun Fragment.popBackStackSafely() {
    if (activity == null) {
        return
    }
    try {
        AppUtils.findNavController(this).popBackStack()
    } catch (ex: IllegalStateException) {
        ex.printStackTrace()
    } catch (ex: IllegalArgumentException) {
        ex.printStackTrace()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * Navigating safely a popBackStack with a destination ID and an option to include the destination in the pop operation ( for example `true` or `false`)
 */
fun Fragment.popBackStackToId(destinationId: Int, inclusive: Boolean): Boolean {
    // False when there is no activity or navigation threw; otherwise the NavController's own
    // result.
    return activity?.let { activity ->
        try {
            AppUtils.findNavController(this).popBackStack(destinationId, inclusive)
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            false
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
            false
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    } ?: false
}

/**
 * Handling two different methods of setting the status bar appearance (using native methods on Android R and above and compatibility methods for lower versions)
 */
fun Activity.setStatusBarAppearance(color: Int, isLightStatusBar: Boolean) {
    val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)

    windowInsetsController?.isAppearanceLightStatusBars = isLightStatusBar
    window.statusBarColor = ContextCompat.getColor(this, color)
}

/**
 * Converting 10 Density-Independent Pixels (dp) to Pixels (px)
 */
fun Context.dpToPx(): Int {
    // Fixed at 10dp: at density 2.0 this gives 20px, and toInt truncates any fraction.
    val dpValue = 10f
    val metrics: DisplayMetrics = applicationContext.resources.displayMetrics
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue,
        metrics
    ).toInt()
}

/**
 * Show the no Internet dialog
 */
fun Fragment.showNoNetworkDialog(retry: Runnable?) {
    // With retry null the dialog still shows; its action then does nothing.
    NoNetworkDialogFragment {
        retry?.run()
    }.show(parentFragmentManager, "NoNetworkDialogFragment")
}

/**
 * Show a short Toast from a fragment
 */
fun Fragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
