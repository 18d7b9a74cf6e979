package com.chartboost.sdk.ads;

/** Stand-in for the Chartboost ad SDK (not served): only the members that the project's files call. */
public interface Ad {
}
