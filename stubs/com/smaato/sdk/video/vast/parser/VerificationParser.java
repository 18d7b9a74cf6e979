package com.smaato.sdk.video.vast.parser;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class VerificationParser {
    public static void f(com.smaato.sdk.video.vast.model.Verification.Builder a, java.util.List b, ParseResult c) {}
}
