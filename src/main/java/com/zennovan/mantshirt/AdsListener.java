/*
 * Ad lifecycle events reach these AdListener overrides, and every body is empty, so loading,
 * opening, closing or leaving the app through an ad changes no app state.
 */
package com.zennovan.mantshirt;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AdsListener extends AdListener {

    private Context context;

    public AdsListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        // The code is matched against AdRequest's four error constants; any other code passes
        // through the switch without entering a branch.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:

                break;

            case AdRequest.ERROR_CODE_INVALID_REQUEST:

                break;

            case AdRequest.ERROR_CODE_NETWORK_ERROR:

                break;

            case AdRequest.ERROR_CODE_NO_FILL:

                break;
        }

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {

    }
}
