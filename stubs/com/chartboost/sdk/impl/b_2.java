package com.chartboost.sdk.impl;

/** Stand-in for the Chartboost ad SDK (not served): only the members that the project's files call. */
public class b_2 {
    public static void a(com.chartboost.sdk.callbacks.AdCallback a, com.chartboost.sdk.ads.Ad b, String c) {}
}
