package net.pubnative.lite.sdk.mraid;

/** Stand-in for the HyBid (PubNative) ad SDK (not served): only the members that the project's files call. */
public class MRAIDView {
    public static class MRAIDWebViewClient {
        public static void a(MRAIDWebViewClient a) {}
        public static void b(MRAIDWebViewClient a) {}
    }
    public static void a(MRAIDView a) {}
    public static void b(MRAIDView a, android.view.View b) {}
    public static void c(MRAIDView a) {}
    public static void d(MRAIDView a) {}
    public static void f(MRAIDView a) {}
    public static void i(MRAIDView a) {}
    public void fireStateChangeEvent() {}
    public void close() {}
}
