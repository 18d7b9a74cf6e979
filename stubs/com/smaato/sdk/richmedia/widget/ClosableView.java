package com.smaato.sdk.richmedia.widget;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class ClosableView {
    public static void a(ClosableView a, android.view.View b) {}
}
