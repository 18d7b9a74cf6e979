package com.smaato.sdk.core.mvvm.repository;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class SmaatoSdkRepository {
    public static void l(SmaatoSdkRepository a, String b, com.smaato.sdk.core.util.fi.Consumer c) {}
}
