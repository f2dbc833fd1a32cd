// Stand-in for AppLovin MAX's MaxError.
package com.applovin.mediation;

public interface MaxError {
    int NO_FILL = 204;

    int getCode();

    String getMessage();

    /** Stand-in only: the error of a load that found no ad. */
    MaxError NO_FILL_ERROR = new MaxError() {
        @Override public int getCode() { return NO_FILL; }
        @Override public String getMessage() { return "No Fill"; }
    };
}
