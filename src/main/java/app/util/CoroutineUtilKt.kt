@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.util

import android.util.Log
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

fun logWarnIfLoggable(tag: String, message: String) {
    if (Log.isLoggable(tag, Log.WARN)) {
        Log.w(tag, message)
    }
}

// Runs the block in place; a suspended block or a still pending completion yields COROUTINE_SUSPENDED
fun <T : Any?, R : Any?> ScopeCoroutine<T>.runUndispatched(receiver: R, block: (R, Continuation<T>) -> Any?): Any? {
    val result = try {
        block(receiver, this)
    } catch (e: Throwable) {
        // A throwing block becomes a failed state, so it goes through the same handling as a
        // returned result.
        CompletedExceptionally(e)
    }
    if (result !== COROUTINE_SUSPENDED) {
        val state: Any? = makeCompletingOnce(result)
        // A state still waiting for children is reported as suspension, and a failed state is rethrown rather than
        // returned.
        if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        if (state is CompletedExceptionally) throw state.cause
        return state.unboxState()
    }
    return COROUTINE_SUSPENDED
}
