/*
 * Stores the six constructor arguments in untyped final fields, checking the two required ones
 * before any field is set.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStore;

import app.functions.Supplier;

import di.ScopeQualifier;

import jvm.Intrinsics;

import reflect.ClassRef;

import viewmodel.Extras;

/**
 * The six untyped values of a view-model request (class, qualifier, scopes, store, extras), kept
 * apart from ItemMediaBinding; nothing in the app builds one.
 */
public final class ViewModelParameter {

    /**
     * Every field is typed Object, so readers must cast it back to ClassRef, ScopeQualifier,
     * Supplier, ViewModelStore or Extras.
     */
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
    public ViewModelParameter(
        @NonNull ClassRef clazz,
        @Nullable ScopeQualifier scopeQualifier,
        @Nullable Supplier parameters,
        Supplier scopeSupplier,
        @NonNull ViewModelStore viewModelStore,
        @Nullable Extras extras
    ) {
        // The checks come before the assignments, so a null argument stops construction before any
        // field is written.
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(viewModelStore, "viewModelStore");
        this.clazz = clazz;
        this.qualifier = scopeQualifier;
        // Arguments map by position, not by name: parameters is stored in primaryScope and
        // scopeSupplier in secondaryScope.
        this.primaryScope = parameters;
        this.secondaryScope = scopeSupplier;
        this.viewModelStore = viewModelStore;
        this.extras = extras;
    }
}
