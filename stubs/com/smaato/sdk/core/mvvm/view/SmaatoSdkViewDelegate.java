package com.smaato.sdk.core.mvvm.view;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class SmaatoSdkViewDelegate {
    public static void b(SmaatoSdkViewDelegate a, android.view.View b) {}
    public static void c(SmaatoSdkViewDelegate a, com.smaato.sdk.core.api.ImpressionCountingType b, Runnable c, com.smaato.sdk.core.ui.AdContentView d) {}
    public static void d(SmaatoSdkViewDelegate a, boolean b, String c, com.smaato.sdk.core.ui.AdContentView d) {}
}
