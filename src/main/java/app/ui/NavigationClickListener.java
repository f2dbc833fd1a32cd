/*
 * Handles a click by running the supplied action or, when that action is null, by navigating up
 * from the fragment's navigation controller.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import helpers.NavHelper;

public final class NavigationClickListener implements View.OnClickListener {

    public final Runnable navigationAction;
    public final Fragment fragment;

    public NavigationClickListener(Runnable navigationAction, Fragment fragment) {
        this.navigationAction = navigationAction;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Runnable action = navigationAction;
        if (action != null) {
            action.run();
        } else {
            // Any exception from the controller lookup or navigation is printed and swallowed so
            // the click does not crash; the catches go from specific to general, as Java requires.
            try {
                NavHelper.findNavController(fragment).navigateUp();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
