package com.smaato.sdk.interstitial.model.csm;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class InterstitialCsmAdLoader {
    public void loadAd() {}
}
