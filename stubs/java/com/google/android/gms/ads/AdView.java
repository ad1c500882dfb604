// Stand-in for the Google Mobile Ads SDK class of the same name: a banner view that shows
// nothing and loads at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner ad view, usable in layouts. It draws nothing; loadAd calls onAdLoaded on the spot
 * if a listener is set.
 */
public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Tells the listener, if any, that the ad has loaded.
     */
    public void loadAd(AdRequest request) {
        // The SDK throws IllegalStateException here unless ad size and ad unit id are set; this
        // stub needs neither.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Does nothing; there is no ad to pause.
     */
    public void pause() {
    }

    /**
     * Does nothing; there is no ad to resume.
     */
    public void resume() {
    }

    /**
     * Drops the listener.
     */
    public void destroy() {
        adListener = null;
    }
}
