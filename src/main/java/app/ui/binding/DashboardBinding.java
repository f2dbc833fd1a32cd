package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the dashboard's frame, toolbar, title, image, footer row and ten row layouts. The root
 * layout is accepted but not stored.
 */
public final class DashboardBinding {
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ConstraintLayout rowTwo;

    @NonNull
    public final ConstraintLayout rowFive;

    @NonNull
    public final ConstraintLayout rowSix;

    @NonNull
    public final ConstraintLayout rowTen;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout rowOne;

    @NonNull
    public final ConstraintLayout rowThree;

    @NonNull
    public final ConstraintLayout rowFour;

    @NonNull
    public final ConstraintLayout rowSeven;

    @NonNull
    public final ConstraintLayout rowEight;

    @NonNull
    public final ConstraintLayout rowNine;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * The ten rows are all ConstraintLayouts, so swapping two in the call compiles and binds the
     * wrong view. rowOne to rowTen must come in order.
     */
    public DashboardBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final FrameLayout frame,
            @NonNull final ImageView image,
            @NonNull final ConstraintLayout rowOne,
            @NonNull final ConstraintLayout rowTwo,
            @NonNull final ConstraintLayout rowThree,
            @NonNull final ConstraintLayout rowFour,
            @NonNull final ConstraintLayout rowFive,
            @NonNull final ConstraintLayout rowSix,
            @NonNull final ConstraintLayout rowSeven,
            @NonNull final ConstraintLayout rowEight,
            @NonNull final ConstraintLayout rowNine,
            @NonNull final ConstraintLayout rowTen,
            @NonNull final LinearLayout footerRow,
            @NonNull final Toolbar toolbar,
            @NonNull final MaterialTextView titleText
    ) {
        this.frame = frame;
        this.image = image;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.footerRow = footerRow;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
