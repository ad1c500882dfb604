// Stand-in for the Google Mobile Ads SDK class of the same name: an empty ad request.
package com.google.android.gms.ads;

/**
 * An ad request. It carries nothing; the error codes are the ones passed to
 * AdListener.onAdFailedToLoad.
 */
public final class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /**
     * Builds an AdRequest.
     */
    public static final class Builder {

        /**
         * Returns a new, empty request.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
