/*
 * Builds a holder for the settings screen either from a fresh inflation or from an existing view.
 * inflate always inflates detached and hands the result to bind, which looks the five children up
 * in a fixed order and builds the binding only when all are present. A missing child ends in one
 * NullPointerException that names it, so callers never get a partly filled binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.pellavik.screencast.screenmirroring.chromecast.R;

/**
 * Holds the views of fragment_setting: the banner frame and the four rows of the settings list.
 */
public final class FragmentSettingBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout banner;

    @NonNull
    public final MaterialTextView layoutTutorial;

    @NonNull
    public final MaterialTextView settingPolicy;

    @NonNull
    public final MaterialTextView settingRate;

    @NonNull
    public final MaterialTextView settingShare;

    /**
     * Public so a caller that already holds the views can build the binding without any lookup;
     * nothing is checked here.
     */
    public FragmentSettingBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final FrameLayout banner,
            @NonNull final MaterialTextView layoutTutorial,
            @NonNull final MaterialTextView settingPolicy,
            @NonNull final MaterialTextView settingRate,
            @NonNull final MaterialTextView settingShare
    ) {
        this.root = root;
        this.banner = banner;
        this.layoutTutorial = layoutTutorial;
        this.settingPolicy = settingPolicy;
        this.settingRate = settingRate;
        this.settingShare = settingShare;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps view as the layout root that bind casts; if attachToParent is
        // true, parent must not be null or addView throws.
        View view = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup first stores its id in missingId, so the thrown message names the first view not
     * found.
     */
    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view) {
        // Example: banner and layoutTutorial found, settingPolicy missing, so the chain exits with
        // missingId holding R.id.settingPolicy and the later ids are never looked up.
        int missingId = R.id.banner;
        FrameLayout banner = ViewBindings.findChildViewById(view, R.id.banner);
        if (banner != null) {
            missingId = R.id.layoutTutorial;
            MaterialTextView layoutTutorial = ViewBindings.findChildViewById(view, R.id.layoutTutorial);
            if (layoutTutorial != null) {
                missingId = R.id.settingPolicy;
                MaterialTextView settingPolicy = ViewBindings.findChildViewById(view, R.id.settingPolicy);
                if (settingPolicy != null) {
                    missingId = R.id.settingRate;
                    MaterialTextView settingRate = ViewBindings.findChildViewById(view, R.id.settingRate);
                    if (settingRate != null) {
                        missingId = R.id.settingShare;
                        MaterialTextView settingShare = ViewBindings.findChildViewById(view, R.id.settingShare);
                        if (settingShare != null) {
                            // Reached only after all five lookups succeed; the cast throws
                            // ClassCastException if the layout's top view is not a
                            // ConstraintLayout.
                            return new FragmentSettingBinding((ConstraintLayout) view, banner, layoutTutorial,
                                    settingPolicy, settingRate, settingShare);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
