/*
 * Keeps the root, step image and step text in untyped fields and casts each one back in its
 * getter, so a getter returns exactly the object the constructor stored. No getter's result
 * depends on kind.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * The binding of fragment_cast_screen_instruction (CastStepInstructionFragment): the root, the step
 * image and the step text. The layout form takes kind from the caller; the ad SDK form of this
 * class stands apart in AdLoadCallbackSdk.java, out of the build.
 */
public final class FragmentCastScreenInstructionBinding {
    /**
     * Stored as the caller passes it; no range is enforced.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * layout goes to first, view to second and label to third, the slots that getRoot, getView and
     * getTextView read.
     */
    public FragmentCastScreenInstructionBinding(ConstraintLayout layout, ImageView view, MaterialTextView label, int kind) {
        this.kind = kind;
        this.first = layout;
        this.second = view;
        this.third = label;
    }

    /**
     * Both branches cast first, so this works only after the layout constructor.
     */
    public final ConstraintLayout getRoot() {
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.first;
            default:
                return (ConstraintLayout) this.first;
        }
    }

    /** The step image. */
    public final ImageView getView() {
        return (ImageView) this.second;
    }

    /** The step text. */
    public final MaterialTextView getTextView() {
        return (MaterialTextView) this.third;
    }
}
