package com.smaato.sdk.nativead.view;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class NativeAdRendererImpl {
    public static void a(NativeAdRendererImpl a, android.view.View b) {}
}
