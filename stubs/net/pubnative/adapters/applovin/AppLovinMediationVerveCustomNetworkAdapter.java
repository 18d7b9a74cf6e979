// Stand-in for HyBid's AppLovin mediation adapter (not served): the internal static that a merged callback calls.
package net.pubnative.adapters.applovin;

import com.applovin.mediation.adapter.MaxAdapter;

public class AppLovinMediationVerveCustomNetworkAdapter {
    /** The adapter's init-finished step; there is no network to report to. */
    public static void f(AppLovinMediationVerveCustomNetworkAdapter adapter, MaxAdapter.OnCompletionListener listener, boolean success) {
    }
}
