package com.google.firebase.perf;

/** Stand-in for Firebase Performance Monitoring (not served): only the members that the project's files call. */
public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();
    public static FirebasePerformance getInstance() { return INSTANCE; }
    public com.google.firebase.perf.metrics.Trace newTrace(String name) { return new com.google.firebase.perf.metrics.Trace(name); }
}
