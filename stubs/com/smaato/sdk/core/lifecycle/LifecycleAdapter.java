package com.smaato.sdk.core.lifecycle;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class LifecycleAdapter {
    public static void a(LifecycleAdapter a, Lifecycle.Observer b) {}
    public static void b(LifecycleAdapter a, Lifecycle.Observer b) {}
    public static void c(LifecycleAdapter a, Lifecycle.Observer b) {}
    public static void d(LifecycleAdapter a, Lifecycle.Observer b) {}
    public static void e(LifecycleAdapter a, Lifecycle.Observer b) {}
    public static void f(LifecycleAdapter a, Lifecycle.Observer b) {}
}
