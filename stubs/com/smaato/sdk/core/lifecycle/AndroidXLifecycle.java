package com.smaato.sdk.core.lifecycle;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class AndroidXLifecycle {
    public static void a(AndroidXLifecycle a, Lifecycle.Observer b) {}
    public static void b(AndroidXLifecycle a, Lifecycle.Observer b) {}
    public static void c(AndroidXLifecycle a, Lifecycle.Observer b) {}
    public static void d(AndroidXLifecycle a, Lifecycle.Observer b) {}
    public static void e(AndroidXLifecycle a, Lifecycle.Observer b) {}
    public static void f(AndroidXLifecycle a, Lifecycle.Observer b) {}
}
