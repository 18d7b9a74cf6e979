package jobstate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stand-in for the coroutine library's internal "completed with a cancellation handler" state. */
public class CompletedWithHandler {
    public final Object result;
    public final Function1<Throwable, Unit> onCancellation;

    public CompletedWithHandler(Object result, Function1<Throwable, Unit> onCancellation) {
        this.result = result;
        this.onCancellation = onCancellation;
    }
}
