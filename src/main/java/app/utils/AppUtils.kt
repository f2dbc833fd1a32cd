package app.utils

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

object AppUtils {
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController {
        var current: Fragment? = fragment

        while (current != null) {
            if (current is NavHostFragment) {
                return current.navController
            }

            val primaryNavFragment: Fragment? = current.parentFragmentManager.primaryNavigationFragment
            if (primaryNavFragment is NavHostFragment) {
                return primaryNavFragment.navController
            }

            current = current.parentFragment
        }

        // Try looking for one associated with the view instead, if applicable
        val view = fragment.view
        if (view != null) {
            return Navigation.findNavController(view)
        }

        // Dialog fragments fall back to the dialog's decor view
        var viewRoot: View? = null

        if (fragment is DialogFragment) {
            viewRoot = fragment.dialog?.window?.decorView
        }

        return viewRoot?.let { Navigation.findNavController(it) }
                ?: throw IllegalStateException("Fragment $fragment does not have a NavController set")
    }

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope {
        // The scope always carries a Job, so cancelScope can cancel it.
        val coroutineContext: CoroutineContext = if (context[Job] == null) {
            context + Job()
        } else {
            context // if there is already a job in the context, do not add a new one
        }
        return CoroutineScope(coroutineContext)
    }
}
