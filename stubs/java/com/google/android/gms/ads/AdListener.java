// Stand-in for the Google Mobile Ads SDK class of the same name: ad event callbacks.
package com.google.android.gms.ads;

/**
 * Receives ad events. Every callback is empty; subclasses override the ones they need.
 */
public abstract class AdListener {

    /**
     * The ad was closed and the user is back in the app.
     */
    public void onAdClosed() {
    }

    /**
     * The ad failed to load; errorCode is one of the AdRequest.ERROR_CODE_ constants.
     */
    public void onAdFailedToLoad(int errorCode) {
    }

    /**
     * The user left the app from the ad.
     */
    public void onAdLeftApplication() {
    }

    /**
     * The ad was opened and covers the app.
     */
    public void onAdOpened() {
    }

    /**
     * The ad has loaded.
     */
    public void onAdLoaded() {
    }
}
