/*
 * Thin static wrappers over FirebaseCrashlytics. Every Throwable overload ends in recordException,
 * and the other methods add log lines or custom keys.
 */
package logging;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Records non-fatal errors, log lines and keys with the crash reporter.
 */
public class ErrorLogger {

    public static void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void logError(Throwable throwable) {
        logException(throwable);
    }

    public static void log(Throwable throwable) {
        logException(throwable);
    }

    public static void report(Throwable throwable) {
        logException(throwable);
    }

    /**
     * The message is wrapped in a new Exception, so the recorded stack trace starts inside this
     * method rather than at a real failure.
     */
    public static void report(String message) {
        logException(new Exception(message));
    }

    /**
     * Despite its name, this sets a custom key instead of writing a log line.
     */
    public static void log(String key, String value) {
        setCustomKey(key, value);
    }

    /**
     * The line goes both to logcat at the given priority and to the crash log as "tag message",
     * joined by one space.
     */
    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
        FirebaseCrashlytics.getInstance().log(tag + " " + message);
    }

    public static void setCustomKey(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }
}
