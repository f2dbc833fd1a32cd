/*
 * Builds the typed view holder for a paged instruction screen. inflate creates the tree from the
 * layout and hands the root to bind, which finds four required children in a fixed order and fails
 * on the first missing one. Only bind checks for null; the constructor stores whatever it
 * receives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * Holds the pager, its dots indicator, a button and a frame. The constructor takes button before
 * dotsIndicator, unlike the field order.
 */
public final class OnboardingBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final WormDotsIndicator dotsIndicator;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ViewPager2 pager;

    public OnboardingBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final FrameLayout frame,
            @NonNull final MaterialButton button,
            @NonNull final WormDotsIndicator dotsIndicator,
            @NonNull final ViewPager2 pager
    ) {
        this.root = root;
        this.frame = frame;
        this.button = button;
        this.dotsIndicator = dotsIndicator;
        this.pager = pager;
    }

    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards means bind always gets
        // the layout root itself. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View view = inflater.inflate(R.layout.fragment_instruction, parent, false);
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
    public static OnboardingBinding bind(@NonNull View view) {
        // Example: if banner and buttonConnect are found but dotIndicator is not, missingId was
        // last set to R.id.dotIndicator. The message then names that id, and viewPager is never
        // looked up.
        int missingId = R.id.banner;
        FrameLayout banner = ViewBindings.findChildViewById(view, R.id.banner);
        if (banner != null) {
            missingId = R.id.buttonConnect;
            MaterialButton buttonConnect = ViewBindings.findChildViewById(view, R.id.buttonConnect);
            if (buttonConnect != null) {
                missingId = R.id.dotIndicator;
                WormDotsIndicator dotIndicator = ViewBindings.findChildViewById(view, R.id.dotIndicator);
                if (dotIndicator != null) {
                    missingId = R.id.viewPager;
                    ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.viewPager);
                    if (viewPager != null) {
                        // The root cast throws ClassCastException if the layout's top view is not
                        // a ConstraintLayout.
                        return new OnboardingBinding((ConstraintLayout) view, banner, buttonConnect, dotIndicator, viewPager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
