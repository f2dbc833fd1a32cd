package app.history;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Closes the activity that hosts the history fragment.
 */
public final class FinishClickListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    public FinishClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int initialOffset = HistoryFragment.INITIAL_OFFSET;
        fragment.requireActivity().finish();
    }
}
