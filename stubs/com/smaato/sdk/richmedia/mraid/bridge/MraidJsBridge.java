package com.smaato.sdk.richmedia.mraid.bridge;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class MraidJsBridge {
    public static void a(MraidJsBridge a, android.net.Uri b, boolean c, String d) {}
}
