package com.google.firebase.perf.metrics;

/** Stand-in for Firebase Performance Monitoring (not served): only the members that the project's files call. */
public class Trace {
    private final java.util.Map<String, String> attributes = new java.util.HashMap<>();
    private final String name;
    private boolean started;
    private boolean stopped;
    public Trace(String name) { this.name = name; }
    public void start() { started = true; }
    public void putAttribute(String name, String value) { attributes.put(name, value); }
    /**
     * Only sets a flag, whereas the real stop reports the trace.
     */
    public void stop() { stopped = true; }
}
