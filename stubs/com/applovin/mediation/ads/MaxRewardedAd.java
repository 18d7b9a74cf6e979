// Stand-in for the AppLovin MAX SDK (not served): a rewarded ad that loads at once with nothing to show;
// showing it reports it shown, its video watched, the reward given and the ad closed.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(ad());
        });
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        MaxAd ad = ad();
        // The reward amount is fixed at 1 here, while MAX gives the amount configured for the ad
        // unit.
        MaxReward reward = () -> 1;
        if (listener == null) return;
        // These callbacks all fire at once inside showAd, unlike MAX, where they follow the
        // video's playback.
        listener.onAdDisplayed(ad);
        listener.onRewardedVideoStarted(ad);
        listener.onRewardedVideoCompleted(ad);
        listener.onUserRewarded(ad, reward);
        listener.onAdHidden(ad);
    }

    private MaxAd ad() {
        return () -> adUnitId;
    }
}
