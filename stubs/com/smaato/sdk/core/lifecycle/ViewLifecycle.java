package com.smaato.sdk.core.lifecycle;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class ViewLifecycle {
    public static void a(ViewLifecycle a, Lifecycle.Observer b) {}
    public static void b(ViewLifecycle a, Lifecycle.Observer b) {}
}
