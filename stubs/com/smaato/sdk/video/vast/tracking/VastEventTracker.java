package com.smaato.sdk.video.vast.tracking;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class VastEventTracker {
    public static void b(VastEventTracker a, com.smaato.sdk.video.vast.model.Tracking b, com.smaato.sdk.video.vast.tracking.macro.PlayerState c) {}
}
