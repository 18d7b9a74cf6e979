package com.smaato.sdk.video.vast.vastplayer;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class VastVideoPlayerCreator {
    public static void a(VastVideoPlayerCreator a, com.smaato.sdk.core.log.Logger b, com.smaato.sdk.video.fi.NonNullConsumer c, com.smaato.sdk.core.util.Either d) {}
}
