package com.smaato.sdk.core.util;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class Threads {
    public static void a(java.util.concurrent.atomic.AtomicReference a, com.smaato.sdk.core.util.fi.Supplier b, java.util.concurrent.atomic.AtomicBoolean c) {}
    public static void d(java.util.concurrent.atomic.AtomicReference a, com.smaato.sdk.core.util.fi.NullableSupplier b, java.util.concurrent.CountDownLatch c) {}
}
