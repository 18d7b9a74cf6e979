/*
 * Converts between kotlin.Result and kotlinx.coroutines internal completion states, which the
 * file-level Suppress makes reachable. toResult maps CompletedExceptionally to a failure, and
 * withOnCancellation maps a failure back to CompletedExceptionally. getOrPutConcurrent fills a
 * ConcurrentMap atomically.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.concurrent

import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import java.util.concurrent.ConcurrentMap
import kotlin.coroutines.Continuation

inline fun <T, K> ConcurrentMap<K, T>.getOrPutConcurrent(key: K, defaultValue: () -> T): T {
    var value = get(key)
    if (value == null) {
        value = defaultValue()
        val existing: T? = putIfAbsent(key, value)
        // When another thread inserts first, its value is returned and the freshly built default
        // is dropped, so defaultValue may run more than once.
        if (existing != null) return existing
    }
    return value as T
}

fun <T> failure(e: Throwable) : Result<T> {
    return Result.failure(e)
}

@Suppress("UNCHECKED_CAST")
fun <T> Any?.toResult(d: Continuation<T>) : Result<T> {
    return if (this is CompletedExceptionally) failure(this.cause) else Result.success(this as T)
}

fun Result<*>.throwOnFailure() {
      throw exceptionOrNull() ?: return
}

// Turns a result into a completion state
fun <T> Result<T>.withOnCancellation(l: ((Throwable) -> Unit)?) : Any? {
    val exportionToCancel = exceptionOrNull()
    return if (exportionToCancel == null) {
        if (l != null) CompletedWithCancellation(getOrNull(), l) else getOrNull()
    } else {
        CompletedExceptionally(exportionToCancel)
    }
}
