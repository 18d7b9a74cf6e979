package com.smaato.sdk.core.openmeasurement;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class OMWebViewViewabilityTracker {
    public static void a(OMWebViewViewabilityTracker a) {}
    public static void b(android.webkit.WebView a) {}
}
