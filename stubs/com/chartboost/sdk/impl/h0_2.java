package com.chartboost.sdk.impl;

/** Stand-in for the Chartboost ad SDK (not served): only the members that the project's files call. */
public class h0_2 {
}
