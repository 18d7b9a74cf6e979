package com.smaato.sdk.core.mvvm.view;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class ViewVisibilityObserver {
    public static void a(ViewVisibilityObserver a, android.view.View b) {}
    public static void b(ViewVisibilityObserver a, android.view.View b) {}
    public static void c(ViewVisibilityObserver a) {}
}
