package com.smaato.sdk.video.vast.widget;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class VastVideoAdPlayerView {
    public static void c(VastVideoAdPlayerView a, boolean b) {}
}
