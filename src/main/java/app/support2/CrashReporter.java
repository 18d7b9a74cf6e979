package app.support2;

/**
 * Installs itself as the default uncaught exception handler and forwards crash reports to a sink.
 */
public class CrashReporter {

    private final com.bugfender.sdk.T_2<String> sink;

    public CrashReporter(com.bugfender.sdk.T_2<String> sink) {
        // The previous default handler is captured before it is replaced, so crashes still reach
        // it after reporting.
        CrashHandler handler = new CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler());
        this.sink = sink;
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    public void report(CrashReport report) {
        this.sink.e(report.getPayload());
        this.sink.j();
    }

}
