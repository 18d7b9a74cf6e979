// Stand-in for the HyBid ad SDK (not served): its init listener and the internal static that a merged callback calls.
package net.pubnative.lite.sdk;

public class HyBid {
    public interface InitialisationListener {
        void onInitialisationFinished(boolean success);
    }

    /** Initialisation with an app token: reports at once that the (absent) SDK is ready. */
    public static void a(String appToken, InitialisationListener listener) {
        if (listener != null) listener.onInitialisationFinished(true);
    }
}
