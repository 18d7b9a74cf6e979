package com.google.firebase.perf.session;

/** Stand-in for Firebase Performance Monitoring (not served): only the members that the project's files call. */
public class SessionManager {
    public static void a(SessionManager a, android.content.Context b, PerfSession c) {}
}
