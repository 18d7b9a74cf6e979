package com.criteo.publisher;

import android.util.Log;
import com.criteo.publisher.logging.LogMessage;

/** Stand-in for the ad SDK's dependency provider (not served): a logger factory that writes to Log. */
public class J_2 {
    private static final J_2 INSTANCE = new J_2();

    public static J_2 v() {
        return INSTANCE;
    }

    private final java.util.concurrent.Executor executor = java.util.concurrent.Executors.newCachedThreadPool();

    /** The SDK's background executor. */
    public java.util.concurrent.Executor B() {
        return executor;
    }

    public J_2 i() {
        return this;
    }

    public Logger createLogger(Class<?> cls) {
        return new Logger(cls.getSimpleName());
    }

    /** The SDK's build configuration; the stand-in has none. */
    public Object H() {
        return null;
    }

    public static class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void log(LogMessage message) {
            Log.println(message.level, tag, message.message + (message.throwable != null ? "\n" + Log.getStackTraceString(message.throwable) : ""));
        }
    }
}
