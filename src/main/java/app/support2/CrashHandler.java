/*
 * Uncaught-exception handler that builds a crash report from the throwable, the thread and the
 * current time. It hands the report to the reporter and then passes the same exception on to a
 * chained handler.
 */
package app.support2;

import java.util.Date;

/**
 * A crash handler is a way to capture crash reports that can help identify and fix the causes.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final CrashReporter reporter;

    private final Thread.UncaughtExceptionHandler delegate;

    private static final Thread.UncaughtExceptionHandler DEFAULT_HANDLER = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            /* do nothing */
        }
    };

    public CrashHandler(CrashReporter consumer, java.lang.Thread.UncaughtExceptionHandler delegate) {
        this.reporter = consumer;
        // A null delegate is replaced by a handler that does nothing, so the chained call below
        // never meets null.
        this.delegate = delegate == null ? DEFAULT_HANDLER : delegate;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        CrashReport.Builder builder = new CrashReport.Builder();
        builder.setThrowable(throwable);
        builder.setThread(thread);
        builder.setTimestamp(new Date());
        // If report throws, the chained handler below is not called.
        this.reporter.report(new CrashReport(builder));
        this.delegate.uncaughtException(thread, throwable);
    }
}
