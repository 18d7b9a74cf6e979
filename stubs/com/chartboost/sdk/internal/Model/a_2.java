package com.chartboost.sdk.internal.Model;

/** Stand-in for the Chartboost ad SDK (not served): only the members that the project's files call. */
public class a_2 {
}
