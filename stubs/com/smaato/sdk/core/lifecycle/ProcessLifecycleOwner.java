package com.smaato.sdk.core.lifecycle;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class ProcessLifecycleOwner {
    public static void b(ProcessLifecycleOwner a, android.os.Handler b) {}
    public static void c(ProcessLifecycleOwner a, android.os.Handler b) {}
}
