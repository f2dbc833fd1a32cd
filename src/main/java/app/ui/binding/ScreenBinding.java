/*
 * Holds the views of a device-list screen with several states: a searching header as a nested
 * HeaderBinding, a RecyclerView of devices, an empty-state layout with guide texts and a refresh
 * text, and layouts for alternative and web-cast connection. The constructor copies each argument
 * into the field of the same name. Many arguments share a type, so only their position keeps them
 * apart.
 */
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

public final class ScreenBinding {
    @NonNull
    public final FrameLayout bannerFrame;

    @NonNull
    public final MaterialButton connectWebCastButton;

    /**
     * Despite its name, refreshEmptyButton is typed as a text view, so treat it as clickable text
     * rather than as a MaterialButton.
     */
    @NonNull
    public final MaterialTextView refreshEmptyButton;

    @NonNull
    public final FrameLayout instructionFrame;

    @NonNull
    public final LinearLayout emptyStateLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ConstraintLayout alternativeConnectLayout;

    @NonNull
    public final ConstraintLayout listDeviceLayout;

    @NonNull
    public final HeaderBinding searchingBinding;

    @NonNull
    public final ConstraintLayout usingWebCastLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MaterialTextView availableDeviceText;

    @NonNull
    public final MaterialTextView emptyGuideText1;

    @NonNull
    public final MaterialTextView emptyGuideText2;

    /**
     * Position matters here: both frames are FrameLayouts, three ConstraintLayout state layouts
     * sit among other types, and four texts are MaterialTextViews. A swap between arguments of the
     * same type compiles without error.
     */
    public ScreenBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final FrameLayout bannerFrame,
            @NonNull final MaterialButton connectWebCastButton,
            @NonNull final MaterialTextView refreshEmptyButton,
            @NonNull final FrameLayout instructionFrame,
            @NonNull final LinearLayout emptyStateLayout,
            @NonNull final ImageView iconView,
            @NonNull final ConstraintLayout alternativeConnectLayout,
            @NonNull final ConstraintLayout listDeviceLayout,
            @NonNull final HeaderBinding searchingBinding,
            @NonNull final ConstraintLayout usingWebCastLayout,
            @NonNull final RecyclerView recyclerView,
            @NonNull final Toolbar toolbar,
            @NonNull final MaterialTextView availableDeviceText,
            @NonNull final MaterialTextView emptyGuideText1,
            @NonNull final MaterialTextView emptyGuideText2
    ) {
        this.bannerFrame = bannerFrame;
        this.connectWebCastButton = connectWebCastButton;
        this.refreshEmptyButton = refreshEmptyButton;
        this.instructionFrame = instructionFrame;
        this.emptyStateLayout = emptyStateLayout;
        this.iconView = iconView;
        this.alternativeConnectLayout = alternativeConnectLayout;
        this.listDeviceLayout = listDeviceLayout;
        this.searchingBinding = searchingBinding;
        this.usingWebCastLayout = usingWebCastLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.availableDeviceText = availableDeviceText;
        this.emptyGuideText1 = emptyGuideText1;
        this.emptyGuideText2 = emptyGuideText2;
    }
}
