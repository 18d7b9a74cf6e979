package com.smaato.sdk.video.vast.parser;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class IconParser {
    public static void g(com.smaato.sdk.video.vast.model.Icon.Builder a, java.util.List b, ParseResult c) {}
}
