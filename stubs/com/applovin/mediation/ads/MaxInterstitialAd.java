// Stand-in for the AppLovin MAX SDK (not served): an interstitial that loads at once with nothing to
// show; showing it reports it shown and closed.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(ad());
        });
    }

    public void showAd() {
        if (!ready || listener == null) return;
        ready = false;
        MaxAd ad = ad();
        // Both callbacks fire synchronously within showAd here, while MAX sends them as its
        // full-screen ad opens and later closes.
        listener.onAdDisplayed(ad);
        listener.onAdHidden(ad);
    }

    /** Releases the ad: a load or show after it reaches no listener. */
    public void destroy() {
        listener = null;
        ready = false;
    }

    private MaxAd ad() {
        return () -> adUnitId;
    }
}
