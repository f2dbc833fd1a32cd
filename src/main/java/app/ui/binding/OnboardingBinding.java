package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * Holds the pager, its dots indicator, a button and a frame. The constructor takes button before
 * dotsIndicator, unlike the field order, and does not store the root.
 */
public final class OnboardingBinding {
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
        this.frame = frame;
        this.button = button;
        this.dotsIndicator = dotsIndicator;
        this.pager = pager;
    }
}
