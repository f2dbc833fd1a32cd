// Stand-in for the Google Cast SDK class com.google.android.gms.cast.LaunchOptions.
package com.google.android.gms.cast;

/**
 * How the receiver application is launched; the stand-in launches it the one way, so it holds
 * nothing.
 */
public class LaunchOptions {

    public LaunchOptions() {
    }
}
