// Stand-in for the Google Cast SDK interface com.google.android.gms.cast.framework.OptionsProvider.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

/**
 * The app's class named by the manifest meta-data CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY;
 * CastContext builds it once and reads its CastOptions.
 */
public interface OptionsProvider {

    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
