/*
 * Inflates fragment_connect_problem_dialog and binds its close icon and its tutorial and feedback
 * buttons. inflate forwards to bind, which looks up each view by id through RequiredViews and
 * passes them to the constructor.
 */
package com.pellavik.screencast.screenmirroring.chromecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import app.ui.binding.RequiredViews;

/**
 * View binding of fragment_connect_problem_dialog (ConnectProblemDialog).
 */
public final class FragmentConnectProblemDialogBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final MaterialButton buttonTutorial;

    @NonNull
    public final MaterialButton buttonFeedback;

    /**
     * The constructor stores the views without any lookup; the NonNull marks are not enforced at
     * run time.
     */
    public FragmentConnectProblemDialogBinding(
            @NonNull final LinearLayout root,
            @NonNull final ImageView imageClose,
            @NonNull final MaterialButton buttonTutorial,
            @NonNull final MaterialButton buttonFeedback
    ) {
        this.root = root;
        this.imageClose = imageClose;
        this.buttonTutorial = buttonTutorial;
        this.buttonFeedback = buttonFeedback;
    }

    @NonNull
    public static FragmentConnectProblemDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent and attachToParent are handed on unchanged; only the layout id is fixed.
        return bind(RequiredViews.inflate(inflater, R.layout.fragment_connect_problem_dialog, parent, attachToParent));
    }

    @NonNull
    public static FragmentConnectProblemDialogBinding bind(@NonNull View root) {
        // The root must be a LinearLayout, or this cast throws ClassCastException; the three views
        // are found below it by their ids.
        return new FragmentConnectProblemDialogBinding((LinearLayout) root,
                RequiredViews.find(root, R.id.imageClose),
                RequiredViews.find(root, R.id.buttonTutorial),
                RequiredViews.find(root, R.id.buttonFeedback));
    }
}
