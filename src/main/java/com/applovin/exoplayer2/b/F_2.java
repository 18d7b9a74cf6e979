/*
 * Defers one call taking a target object and a boolean until run; each constructor fixes a tag in
 * b from 0 to 5, and run uses it to pick the static method and restore the type of c.
 */
package com.applovin.exoplayer2.b;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

/* Runs one of several callbacks taking a boolean flag. */
public final class F_2 implements Runnable {
    public final int b;
    public final Object c;
    public final boolean d;

    public F_2(g_2.a_2 c, boolean d) {
        this.b = 0;
        this.c = c;
        this.d = d;
    }

    public F_2(VideoPlayerView c, boolean d) {
        this.b = 4;
        this.c = c;
        this.d = d;
    }

    public F_2(VastVideoAdPlayerView c, boolean d) {
        this.b = 5;
        this.c = c;
        this.d = d;
    }

    /**
     * The Banner, Interstitial and Rewarded constructors take the flag first, matching the
     * argument order of the static a each one reaches in run; only the parameter order differs,
     * and the fields are the same.
     */
    public F_2(boolean d, Banner c) {
        this.b = 1;
        this.d = d;
        this.c = c;
    }

    public F_2(boolean d, Interstitial c) {
        this.b = 2;
        this.d = d;
        this.c = c;
    }

    public F_2(boolean d, Rewarded c) {
        this.b = 3;
        this.d = d;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                g_2.a_2.a((g_2.a_2) this.c, this.d);
                return;
            case 1:
                Banner.a(this.d, (Banner) this.c);
                return;
            case 2:
                Interstitial.a(this.d, (Interstitial) this.c);
                return;
            case 3:
                Rewarded.a(this.d, (Rewarded) this.c);
                return;
            case 4:
                VideoPlayerView.k((VideoPlayerView) this.c, this.d);
                return;
            // Reached by tag 5 from the VastVideoAdPlayerView constructor; no constructor sets a
            // tag outside 0 to 5.
            default:
                VastVideoAdPlayerView.c((VastVideoAdPlayerView) this.c, this.d);
                return;
        }
    }
}
