package kotlinx.coroutines.internal;

import jobstate.CompletedWithError;
import jobstate.JobStates;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Stand-in for the coroutine library's internal scope coroutine: a continuation that completes once. */
public class s_2<T> implements Continuation<T> {
    private Object state = JobStates.PENDING;

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        H(result instanceof kotlin.Result.Failure ? new CompletedWithError(((kotlin.Result.Failure) result).exception, false, 0) : result);
    }

    /** Completes with the proposed state unless already complete; returns the state now held. */
    public Object H(Object proposed) {
        if (state == JobStates.PENDING) {
            state = proposed;
        }
        return state;
    }
}
