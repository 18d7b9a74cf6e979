/*
 * Turns a deferred callback into a Runnable. run() casts the stored target back to its type and
 * passes it to the static method that type selects. The one-argument constructor always sets type
 * 2, which is the MRAIDInterstitial branch.
 */
package net.pubnative.lite.sdk.mraid;

public final class MRAIDCallbackRunnable implements Runnable {
    // 0 and 1 run MRAIDWebViewClient callbacks, anything else the MRAIDInterstitial one
    public final int type;
    public final Object target;

    public MRAIDCallbackRunnable(MRAIDInterstitial mRAIDInterstitial) {
        this.type = 2;
        this.target = mRAIDInterstitial;
    }

    /**
     * Only 0 or 1 suit this constructor. Any other value routes the client to the interstitial
     * branch, where the cast throws ClassCastException.
     */
    public MRAIDCallbackRunnable(MRAIDView.MRAIDWebViewClient v, int i) {
        this.type = i;
        this.target = v;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                MRAIDView.MRAIDWebViewClient.a((MRAIDView.MRAIDWebViewClient) this.target);
                return;
            case 1:
                MRAIDView.MRAIDWebViewClient.b((MRAIDView.MRAIDWebViewClient) this.target);
                return;
            default:
                MRAIDInterstitial.j((MRAIDInterstitial) this.target);
                return;
        }
    }
}
