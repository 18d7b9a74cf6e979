package jobstate;

/** Stand-in for the coroutine library's internal "completed with an exception" state. */
public class CompletedWithError {
    public final Throwable cause;
    public final boolean handled;

    public CompletedWithError(Throwable cause, boolean handled, int mask) {
        this.cause = cause;
        this.handled = handled;
    }

    public Throwable getCause() {
        return cause;
    }
}
