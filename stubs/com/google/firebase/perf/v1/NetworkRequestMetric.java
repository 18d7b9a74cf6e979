package com.google.firebase.perf.v1;

/** Stand-in for Firebase Performance Monitoring (not served): only the members that the project's files call. */
public class NetworkRequestMetric {
}
