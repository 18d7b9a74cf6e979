// Stand-in for the AppLovin MAX SDK (not served): the mediation adapter's completion callback type.
package com.applovin.mediation.adapter;

public interface MaxAdapter {
    interface OnCompletionListener {
    }
}
