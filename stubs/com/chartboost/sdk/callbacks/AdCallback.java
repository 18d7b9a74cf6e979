package com.chartboost.sdk.callbacks;

/** Stand-in for the Chartboost ad SDK (not served): only the members that the project's files call. */
public interface AdCallback {
}
