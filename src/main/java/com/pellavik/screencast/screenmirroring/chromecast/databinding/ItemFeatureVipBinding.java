/*
 * Wraps one inflated item_feature_vip page. inflate builds the ConstraintLayout root unattached
 * and adds it to the parent only when asked and a parent exists. The private constructor then
 * finds the image and text children by ID.
 */
package com.pellavik.screencast.screenmirroring.chromecast.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.pellavik.screencast.screenmirroring.chromecast.R;

/**
 * View binding of item_feature_vip, one page of the premium features carousel.
 */
public final class ItemFeatureVipBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MaterialTextView text;

    private ItemFeatureVipBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        this.image = root.findViewById(R.id.image);
        this.text = root.findViewById(R.id.text);
    }

    @NonNull
    public static ItemFeatureVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's own root, so the cast is to that root's type
        // and not the parent's; a null parent is allowed because it is only used for layout
        // params.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.item_feature_vip, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ItemFeatureVipBinding(root);
    }
}
