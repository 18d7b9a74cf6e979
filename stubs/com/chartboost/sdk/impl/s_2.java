package com.chartboost.sdk.impl;

/** Stand-in for the Chartboost ad SDK (not served): only the members that the project's files call. */
public class s_2 {
    public static void a(com.chartboost.sdk.internal.Model.a_2 a, s_2 b, h0_2 c) {}
}
