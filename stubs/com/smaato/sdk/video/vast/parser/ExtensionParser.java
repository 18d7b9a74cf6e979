package com.smaato.sdk.video.vast.parser;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class ExtensionParser {
    public static void a(RegistryXmlParser a, com.smaato.sdk.video.vast.model.Extension.Builder b, java.util.List c, String d) {}
    public static void c(com.smaato.sdk.video.vast.model.Extension.Builder a, java.util.List b, ParseResult c) {}
}
