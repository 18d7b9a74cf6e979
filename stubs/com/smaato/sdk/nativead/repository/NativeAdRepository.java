package com.smaato.sdk.nativead.repository;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class NativeAdRepository {
    public static void p(NativeAdRepository a, android.net.Uri b, android.widget.ImageView c) {}
}
