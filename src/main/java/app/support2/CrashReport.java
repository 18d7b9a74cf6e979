/*
 * Collects an exception, its thread and a time through a mutable Builder, then copies them into an
 * immutable report whose payload is one block of text. The Builder's setters may be called in any
 * order before the report is constructed from it.
 */
package app.support2;

import android.util.Log;

import java.util.Date;

/**
 * One uncaught exception with the thread it ended and the time it happened.
 */
public class CrashReport {

    private final Throwable throwable;
    private final Thread thread;
    private final Date timestamp;

    public CrashReport(Builder builder) {
        this.throwable = builder.throwable;
        this.thread = builder.thread;
        this.timestamp = builder.timestamp;
    }

    /**
     * The text written to the sink: time, thread name and the stack trace.
     */
    public String getPayload() {
        // The thread must be set, since getName is called on it. The Date is printed in its
        // default toString form, followed by a newline and the trace.
        return timestamp + " " + thread.getName() + "\n" + Log.getStackTraceString(throwable);
    }

    public static class Builder {
        private Throwable throwable;
        private Thread thread;
        private Date timestamp;

        public void setThrowable(Throwable throwable) {
            this.throwable = throwable;
        }

        public void setThread(Thread thread) {
            this.thread = thread;
        }

        public void setTimestamp(Date timestamp) {
            this.timestamp = timestamp;
        }
    }
}
