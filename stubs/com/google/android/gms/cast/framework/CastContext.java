// Stand-in for the Google Cast SDK class com.google.android.gms.cast.framework.CastContext.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app-wide Cast entry point. The first getSharedInstance reads the CastOptions from the
 * OptionsProvider that the manifest names, and every call makes sure the published TV devices
 * (CastDevices) are routes of the app's MediaRouter. Call it on the main thread.
 */
public class CastContext {

    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    static CastContext instance;

    private final CastOptions castOptions;
    private final SessionManager sessionManager;

    private CastContext(Context context, CastOptions castOptions) {
        this.castOptions = castOptions;
        this.sessionManager = new SessionManager(context, castOptions);
    }

    /**
     * There is no main-thread check here, while the Cast SDK throws IllegalStateException when
     * this is called off the main thread.
     */
    public static CastContext getSharedInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new CastContext(appContext, readOptions(appContext));
        }
        CastDevices.register(context);
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    private static CastOptions readOptions(Context context) {
        String className = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                className = info.metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Left null: reported below.
        }
        if (className == null) {
            throw new IllegalStateException("The manifest has no meta-data " + OPTIONS_PROVIDER_CLASS_NAME_KEY);
        }
        try {
            OptionsProvider provider = (OptionsProvider) Class.forName(className).getDeclaredConstructor().newInstance();
            return provider.getCastOptions(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the OptionsProvider " + className, e);
        }
    }
}
