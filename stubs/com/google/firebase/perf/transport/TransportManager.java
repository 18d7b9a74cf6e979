package com.google.firebase.perf.transport;

/** Stand-in for Firebase Performance Monitoring (not served): only the members that the project's files call. */
public class TransportManager {
    public static void a(TransportManager a, com.google.firebase.perf.v1.GaugeMetric b, com.google.firebase.perf.v1.ApplicationProcessState c) {}
    public static void e(TransportManager a, com.google.firebase.perf.v1.NetworkRequestMetric b, com.google.firebase.perf.v1.ApplicationProcessState c) {}
    public static void f(TransportManager a, com.google.firebase.perf.v1.TraceMetric b, com.google.firebase.perf.v1.ApplicationProcessState c) {}
}
