package net.pubnative.lite.sdk.interstitial.activity;

/** Stand-in for the HyBid (PubNative) ad SDK (not served): only the members that the project's files call. */
public class VastInterstitialActivity {
    public static void a(VastInterstitialActivity a) {}
}
