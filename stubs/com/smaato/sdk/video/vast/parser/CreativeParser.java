package com.smaato.sdk.video.vast.parser;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class CreativeParser {
    public static void c(RegistryXmlParser a, com.smaato.sdk.video.vast.model.Creative.Builder b, java.util.List c, String d) {}
}
