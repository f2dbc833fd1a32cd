package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of one screen, with the header section nested as its own HeaderBinding. The root
 * passed in is not stored.
 */
public final class ScreenBinding {
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final FrameLayout footerFrame;

    @NonNull
    public final LinearLayout detailRow;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final HeaderBinding sectionBinding;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MaterialTextView labelText;

    @NonNull
    public final MaterialTextView valueText;

    @NonNull
    public final MaterialTextView hintText;

    /**
     * Arguments must follow this order exactly. Several share a type (three ConstraintLayouts, two
     * FrameLayouts, four MaterialTextViews), so a swap still compiles and binds the wrong view.
     */
    public ScreenBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final FrameLayout contentFrame,
            @NonNull final MaterialButton actionButton,
            @NonNull final MaterialTextView titleText,
            @NonNull final FrameLayout footerFrame,
            @NonNull final LinearLayout detailRow,
            @NonNull final ImageView iconView,
            @NonNull final ConstraintLayout headerLayout,
            @NonNull final ConstraintLayout bodyLayout,
            @NonNull final HeaderBinding sectionBinding,
            @NonNull final ConstraintLayout footerLayout,
            @NonNull final RecyclerView recyclerView,
            @NonNull final Toolbar toolbar,
            @NonNull final MaterialTextView labelText,
            @NonNull final MaterialTextView valueText,
            @NonNull final MaterialTextView hintText
    ) {
        this.contentFrame = contentFrame;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.footerFrame = footerFrame;
        this.detailRow = detailRow;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.sectionBinding = sectionBinding;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
    }
}
