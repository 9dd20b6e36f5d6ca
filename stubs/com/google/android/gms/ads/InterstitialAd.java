// Stand-in for the Google Mobile Ads SDK's InterstitialAd. It counts as loaded once loadAd ran;
// show() closes the ad at once and tells the listener, as a player closing it would.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Loads synchronously, and only if an ad unit id was set first. The SDK loads
        // asynchronously and throws when no id was set.
        loaded = adUnitId != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Runs even when nothing loaded, and never calls onAdOpened, which the SDK calls before
     * onAdClosed.
     */
    public void show() {
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
