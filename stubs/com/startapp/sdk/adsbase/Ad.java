// Stand-in for StartApp's Ad, handed to the ad listeners.
package com.startapp.sdk.adsbase;

public class Ad {
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    void setErrorMessage(String message) {
        errorMessage = message;
    }
}
