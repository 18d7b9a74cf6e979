package com.smaato.sdk.video.ad;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class VideoAdViewFactory {
    public interface VideoPlayerListener {}
    public static void a(VideoAdViewFactory a, VideoPlayerListener b, com.smaato.sdk.video.vast.model.VastScenario c, com.smaato.sdk.core.util.Either d) {}
}
