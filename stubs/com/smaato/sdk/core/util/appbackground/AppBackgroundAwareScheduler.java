package com.smaato.sdk.core.util.appbackground;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class AppBackgroundAwareScheduler {
    public static void a(AppBackgroundAwareScheduler a) {}
}
