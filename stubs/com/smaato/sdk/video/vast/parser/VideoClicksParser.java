package com.smaato.sdk.video.vast.parser;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class VideoClicksParser {
    public static void c(com.smaato.sdk.video.vast.model.VideoClicks.Builder a, java.util.List b, ParseResult c) {}
}
