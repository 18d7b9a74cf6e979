package com.smaato.sdk.video.ad;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class VideoAdResponseParser {
    public static void a(VideoAdResponseParser a, java.io.InputStream b, java.util.concurrent.BlockingQueue c) {}
}
