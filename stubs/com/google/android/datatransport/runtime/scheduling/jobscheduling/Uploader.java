package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/** Stand-in for Google datatransport runtime internals (not served): only the members that the project's files call. */
public class Uploader {
    public static Object c(Uploader a, java.util.Map b) { return null; }
    public static Object f(Uploader a, com.google.android.datatransport.runtime.TransportContext b, long c) { return null; }
    public static Object g(Uploader a, Iterable b) { return null; }
    public static Object h(Uploader a, com.google.android.datatransport.runtime.TransportContext b, int c) { return null; }
}
