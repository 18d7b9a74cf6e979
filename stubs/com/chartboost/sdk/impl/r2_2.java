package com.chartboost.sdk.impl;

/** Stand-in for the Chartboost ad SDK (not served): only the members that the project's files call. */
public class r2_2 {
    public static void a(r2_2 a, q5 b, r5 c) {}
}
