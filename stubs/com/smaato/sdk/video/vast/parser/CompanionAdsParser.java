package com.smaato.sdk.video.vast.parser;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class CompanionAdsParser {
    public static void a(RegistryXmlParser a, java.util.List b, java.util.List c, String d) {}
}
