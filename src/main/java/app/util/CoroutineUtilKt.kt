package app.util

import android.util.Log
import jobstate.CompletedWithError
import jobstate.JobStates
import kotlinx.coroutines.internal.s_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

fun logWarnIfLoggable(tag: String, message: String) {
    if (Log.isLoggable(tag, Log.WARN)) {
        Log.w(tag, message)
    }
}

// Runs the block in place; a suspended block or a still pending completion yields COROUTINE_SUSPENDED
fun <T : Any?, R : Any?> s_2<T>.runUndispatched(receiver: R, block: (R, Continuation<T>) -> Any?): Any? {
    val result = try {
        block(receiver, this)
    } catch (e: Throwable) {
        // A throwing block becomes a failed state, so it goes through the same handling as a
        // returned result.
        CompletedWithError(e, false, 2)
    }
    if (result !== COROUTINE_SUSPENDED) {
        val state: Any? = H(result)
        // A PENDING state is reported as suspension, and a failed state is rethrown rather than
        // returned.
        if (state === JobStates.PENDING) return COROUTINE_SUSPENDED
        if (state is CompletedWithError) throw state.cause
        return JobStates.unwrapState(state)
    }
    return COROUTINE_SUSPENDED
}
