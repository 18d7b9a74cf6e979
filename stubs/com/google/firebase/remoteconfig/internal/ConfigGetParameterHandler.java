package com.google.firebase.remoteconfig.internal;

/** Stand-in for Firebase Remote Config (not served): only the members that the project's files call. */
public class ConfigGetParameterHandler {
    public static void a(com.google.android.gms.common.util.BiConsumer a, String b, ConfigContainer c) {}
}
