package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.textview.MaterialTextView;

import app.functions.Supplier;

import di.ScopeQualifier;

import jvm.Intrinsics;

import reflect.ClassRef;

import viewmodel.Extras;

/**
 * The two constructors fill the same six untyped fields with unrelated contents. Read each field
 * only as the constructor that was used put it there.
 */
public final class ViewModelHolder {

    public final Object clazz;

    public final Object qualifier;

    public final Object primaryScope;

    public final Object secondaryScope;

    public final Object viewModelStore;

    public final Object extras;

    /**
     * clazz and viewModelStore must be non-null, or this throws at once. The other three may be
     * null.
     */
    public ViewModelHolder(
        @NonNull ClassRef clazz,
        @Nullable ScopeQualifier scopeQualifier,
        @Nullable Supplier parameters,
        Supplier scopeSupplier,
        @NonNull ViewModelStore viewModelStore,
        @Nullable Extras extras
    ) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(viewModelStore, "viewModelStore");
        this.clazz = clazz;
        this.qualifier = scopeQualifier;
        this.primaryScope = parameters;
        this.secondaryScope = scopeSupplier;
        this.viewModelStore = viewModelStore;
        this.extras = extras;
    }

    /**
     * Views are stored as: clazz root, primaryScope image, secondaryScope marker, qualifier
     * animatorPlayer, viewModelStore loading, extras track.
     */
    public ViewModelHolder(
            @NonNull final ConstraintLayout root,
            @NonNull final ImageView image,
            @NonNull final ImageView marker,
            @NonNull final ConstraintLayout animatorPlayer,
            @NonNull final MaterialTextView loading,
            @NonNull final View track
    ) {
        this.clazz = root;
        this.primaryScope = image;
        this.secondaryScope = marker;
        this.qualifier = animatorPlayer;
        this.viewModelStore = loading;
        this.extras = track;
    }
}
