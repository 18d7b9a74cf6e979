package net.pubnative.lite.sdk.mraid;

/** Stand-in for the HyBid (PubNative) ad SDK (not served): only the members that the project's files call. */
public class MRAIDInterstitial {
    public static void j(MRAIDInterstitial a) {}
}
