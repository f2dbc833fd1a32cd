// Stand-in for the Google Cast SDK class com.google.android.gms.cast.framework.SessionProvider.
package com.google.android.gms.cast.framework;

/**
 * A provider of sessions other than Cast ones. The app adds none (its OptionsProvider returns
 * null), so the stand-in only names the type.
 */
public abstract class SessionProvider {
}
