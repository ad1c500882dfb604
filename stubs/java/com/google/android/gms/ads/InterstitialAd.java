// Stand-in for the Google Mobile Ads SDK class of the same name: a full-screen ad that shows
// nothing. It loads at once and closes right after it opens.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. loadAd makes it loaded at once; show opens it and closes it again, after
 * which it is no longer loaded. Listener calls are made only if a listener is set.
 */
public final class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    /**
     * The context is not used.
     */
    public InterstitialAd(Context context) {
    }

    /**
     * Stores the ad unit id; it is not used otherwise.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Marks the ad loaded and calls onAdLoaded on the spot.
     */
    public void loadAd(AdRequest request) {
        // The SDK throws IllegalStateException when no ad unit id was set and loads over the
        // network later; here the id is never checked and loading cannot fail.
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Does nothing unless loaded. Otherwise the ad stops being loaded, onAdOpened is called on the
     * spot, and onAdClosed is posted to the main looper, so it runs after the caller's current
     * work (a click handler, say) has finished.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final AdListener listener = adListener;
        if (listener != null) {
            listener.onAdOpened();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdClosed();
                }
            });
        }
    }
}
