package net.pubnative.lite.sdk.vpaid.protocol;

/** Stand-in for the HyBid (PubNative) ad SDK (not served): only the members that the project's files call. */
public class ViewControllerVpaid {
    public static void a(ViewControllerVpaid a, android.view.View b) {}
}
