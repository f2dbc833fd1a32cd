/*
 * Click listener that finishes the activity hosting the given HistoryFragment; requireActivity()
 * throws if the fragment is detached.
 */
package app.history;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    public FinishClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        fragment.requireActivity().finish();
    }
}
