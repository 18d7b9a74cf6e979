package jobstate;

/** Stand-in for the coroutine library's internal job states. */
public final class JobStates {
    public static final Object PENDING = new Object();

    private JobStates() {
    }

    /** A state that wraps a value gives the value; any other state is the value itself. */
    public static Object unwrapState(Object state) {
        return state instanceof CompletedWithHandler ? ((CompletedWithHandler) state).result : state;
    }
}
