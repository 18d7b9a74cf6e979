package net.pubnative.lite.sdk.views;

/** Stand-in for the HyBid (PubNative) ad SDK (not served): only the members that the project's files call. */
public class CloseableContainer {
    public static void a(CloseableContainer a, android.view.View b) {}
}
