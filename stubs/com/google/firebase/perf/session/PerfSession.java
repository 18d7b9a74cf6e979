package com.google.firebase.perf.session;

/** Stand-in for Firebase Performance Monitoring (not served): only the members that the project's files call. */
public class PerfSession {
}
