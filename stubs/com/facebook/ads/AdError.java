// Stand-in for the ad service's client library, which no registry here serves: only what SaveActivity uses.
package com.facebook.ads;

/** Stand-in: why an ad could not be loaded. */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
