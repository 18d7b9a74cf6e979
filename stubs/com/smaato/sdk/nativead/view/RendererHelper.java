package com.smaato.sdk.nativead.view;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class RendererHelper {
    public static void b(Runnable a, android.view.View b) {}
}
