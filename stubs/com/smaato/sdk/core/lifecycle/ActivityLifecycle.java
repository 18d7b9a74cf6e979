package com.smaato.sdk.core.lifecycle;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class ActivityLifecycle {
    public static void a(ActivityLifecycle a, Lifecycle.Observer b) {}
    public static void b(ActivityLifecycle a, Lifecycle.Observer b) {}
    public static void c(ActivityLifecycle a, Lifecycle.Observer b) {}
    public static void d(ActivityLifecycle a, Lifecycle.Observer b) {}
    public static void e(ActivityLifecycle a, Lifecycle.Observer b) {}
    public static void f(ActivityLifecycle a, Lifecycle.Observer b) {}
}
