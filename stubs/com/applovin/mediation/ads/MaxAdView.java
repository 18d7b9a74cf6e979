// Stand-in for the AppLovin MAX SDK (not served): a banner/MREC view that loads at once with nothing to show.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Loading never fails here, unlike MAX, which may report onAdLoadFailed instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxAd ad = () -> adUnitId;
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
        listener = null;
    }
}
