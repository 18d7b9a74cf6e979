// Stand-in for the SafeDK instrumentation logger (injected by ad tooling, not served): writes nothing.
package com.safedk.android.utils;

public class Logger {
    public static void d(String message) {
    }
}
