package com.google.android.datatransport.runtime.scheduling;

/** Stand-in for Google datatransport runtime internals (not served): only the members that the project's files call. */
public class DefaultScheduler {
    public static Object b(DefaultScheduler a, com.google.android.datatransport.runtime.TransportContext b, com.google.android.datatransport.runtime.EventInternal c) { return null; }
}
