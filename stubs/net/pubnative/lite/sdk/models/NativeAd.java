package net.pubnative.lite.sdk.models;

/** Stand-in for the HyBid (PubNative) ad SDK (not served): only the members that the project's files call. */
public class NativeAd {
    public void onNativeClick(android.view.View view) {}
}
