// Stand-in for the SafeDK instrumentation bridge (injected by ad tooling, not served): forwards the wrapped call.
package com.safedk.android.internal.special;

import com.applovin.mediation.ads.MaxAdView;

public class SpecialsBridge {
    public static void maxAdViewDestroy(MaxAdView view) {
        view.destroy();
    }
}
