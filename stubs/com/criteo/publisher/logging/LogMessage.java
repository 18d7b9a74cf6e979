package com.criteo.publisher.logging;

/** Stand-in for the ad SDK's log message (not served). */
public class LogMessage {
    public final int level;
    public final String message;
    public final Throwable throwable;
    public final String logId;

    public LogMessage(int level, String message, Throwable throwable, String logId) {
        this.level = level;
        this.message = message;
        this.throwable = throwable;
        this.logId = logId;
    }
}
