/*
 * Gives typed access to the media bottom sheet's views under its ConstraintLayout root. inflate
 * builds the tree unattached, adds it to the parent only when asked, and passes the root to bind.
 * bind looks up each child by ID and builds the binding from them. Every child is required, so a
 * layout missing one fails in bind with an exception and never yields a binding with a null field.
 */
package com.pellavik.screencast.screenmirroring.chromecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pellavik.screencast.screenmirroring.chromecast.R;

/** View binding of fragment_list_available_media_bottom_sheet, the list of media found on a page. */
public final class FragmentListAvailableMediaBottomSheetBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialTextView tvTitle;

    @NonNull
    public final ImageView buttonClose;

    @NonNull
    public final MaterialButton buttonRefresh;

    @NonNull
    public final LinearLayout emptyState;

    @NonNull
    public final RecyclerView recyclerViewListMedia;

    public FragmentListAvailableMediaBottomSheetBinding(@NonNull ConstraintLayout root, @NonNull MaterialTextView tvTitle, @NonNull ImageView buttonClose, @NonNull MaterialButton buttonRefresh, @NonNull LinearLayout emptyState, @NonNull RecyclerView recyclerViewListMedia) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.buttonClose = buttonClose;
        this.buttonRefresh = buttonRefresh;
        this.emptyState = emptyState;
        this.recyclerViewListMedia = recyclerViewListMedia;
    }

    @NonNull
    public static FragmentListAvailableMediaBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the sheet's own root, so bind searches from it;
        // when attachToParent is true, parent must be non-null for the manual addView.
        View root = inflater.inflate(R.layout.fragment_list_available_media_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListAvailableMediaBottomSheetBinding bind(@NonNull View root) {
        // findChildViewById searches the root's child views for the ID and returns null when none
        // matches. The lookups run in field order, so when several views are missing, the first
        // one in that order is reported.
        MaterialTextView tvTitle = ViewBindings.findChildViewById(root, R.id.tvTitle);
        if (tvTitle == null) {
            // getResourceName turns the numeric ID into its full resource name, so the exception
            // names the missing view instead of printing a number.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tvTitle));
        }
        ImageView buttonClose = ViewBindings.findChildViewById(root, R.id.buttonClose);
        if (buttonClose == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.buttonClose));
        }
        MaterialButton buttonRefresh = ViewBindings.findChildViewById(root, R.id.buttonRefresh);
        if (buttonRefresh == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.buttonRefresh));
        }
        LinearLayout emptyState = ViewBindings.findChildViewById(root, R.id.emptyState);
        if (emptyState == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.emptyState));
        }
        RecyclerView recyclerViewListMedia = ViewBindings.findChildViewById(root, R.id.recyclerViewListMedia);
        if (recyclerViewListMedia == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.recyclerViewListMedia));
        }
        // The cast assumes the layout's root element is a ConstraintLayout; a root of any other
        // type throws ClassCastException here, after all five lookups have passed.
        return new FragmentListAvailableMediaBottomSheetBinding((ConstraintLayout) root, tvTitle, buttonClose, buttonRefresh, emptyState, recyclerViewListMedia);
    }
}
