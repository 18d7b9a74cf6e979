package com.smaato.sdk.video.vast.buildlight;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class VastTreeBuilder {
    public static void a(java.util.Set a, com.smaato.sdk.video.fi.NonNullConsumer b, VastResult c) {}
    public static void b(VastTreeBuilder a, com.smaato.sdk.video.fi.NonNullConsumer b, com.smaato.sdk.core.log.Logger c, com.smaato.sdk.video.vast.parser.ParseResult d) {}
}
