package com.google.firebase.remoteconfig.internal;

/** Stand-in for Firebase Remote Config (not served): only the members that the project's files call. */
public class ConfigFetchHandler {
    public static Object b(ConfigFetchHandler a, long b, com.google.android.gms.tasks.Task c) { return null; }
    public static Object c(ConfigFetchHandler a, java.util.Date b, com.google.android.gms.tasks.Task c) { return null; }
}
