package com.smaato.sdk.interstitial.view;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class InterstitialAdActivity {
    public static void b(InterstitialAdActivity a, android.view.View b) {}
}
