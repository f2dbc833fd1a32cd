/*
 * Wraps the inflated fragment_empty layout, whose FrameLayout root has no child views to look up,
 * so bind only casts the root it is given.
 */
package com.pellavik.screencast.screenmirroring.chromecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.pellavik.screencast.screenmirroring.chromecast.R;

/** View binding of fragment_empty, the blank start of the browser-cast graph. */
public final class FragmentEmptyBinding {
    @NonNull
    public final FrameLayout root;

    public FragmentEmptyBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @NonNull
    public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, and
        // bind casts that root; when attachToParent is true, parent must be non-null because it is
        // added by hand.
        View root = inflater.inflate(R.layout.fragment_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmptyBinding bind(@NonNull View root) {
        return new FragmentEmptyBinding((FrameLayout) root);
    }
}
