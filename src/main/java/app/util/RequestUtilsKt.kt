@file:JvmName("RequestUtilsKt")

package app.util

import android.util.Log
import com.criteo.publisher.Bid
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicLong

fun Bid.hashCodeHex(): String {
    return Integer.toHexString(hashCode())
}

/**
 * A simple utility function that returns the current value of this AtomicLong while
 * adding the given amount without exceeding Long.MAX_VALUE.
 *
 * @param n the value to add
 * @return the previous value before addition
 */
fun AtomicLong.getAndAddCapped(n: Long) : Long {
    while (true) {
        val r = get()
        // Long.MAX_VALUE is sticky: once reached, the value is never changed again and is returned
        // as is.
        if (r == Long.MAX_VALUE) {
            return Long.MAX_VALUE
        }
        val u = saturatedAdd(r, n)
        // Another thread may have changed the value since get(), so the loop retries until the
        // swap succeeds.
        if (compareAndSet(r, u)) {
            return r
        }
    }
}

/**
 * Adds two non-negative long values and produces a non-negative result by saturating at
 * Long.MAX_VALUE.
 * @param a the first value, non-negative assumed
 * @param b the second value, non-negative assumed
 * @return the result sum or Long.MAX_VALUE in case of overflow
 */
fun saturatedAdd(a: Long, b: Long): Long {
    val u = a + b
    // With non-negative inputs a wrap shows up as negative, e.g. (Long.MAX_VALUE - 1) + 2 wraps to
    // Long.MIN_VALUE and is clamped.
    if (u < 0) {
        return Long.MAX_VALUE
    }
    return u
}

/**
 * Subtracts the given amount unless the value is Long.MAX_VALUE; a negative result is
 * reported and replaced by 0.
 *
 * @return the new value
 */
fun AtomicLong.produced(n: Long): Long {
    while (true) {
        val r = get()
        if (r == Long.MAX_VALUE) {
            return Long.MAX_VALUE
        }
        val u = r - n
        if (u < 0) {
            RxJavaPlugins.onError(IllegalStateException("More produced than requested: $u"))
        }
        // Negative results are clamped after being reported, e.g. r = 3, n = 5 gives -2, which is
        // stored as 0.
        val v = if (u < 0) 0L else u
        if (compareAndSet(r, v)) {
            return v
        }
    }
}

fun logError(tag: String, message: String, cause: Throwable) {
    Log.e("BF/" + tag, message, cause)
}

fun logErrorMessage(tag: String, message: String) {
    Log.e("BF/" + tag, message)
}

fun logWarning(tag: String, message: String) {
    Log.w("BF/" + tag, message)
}

fun logException(exception: Throwable) {
    Log.e("BF/Exception", Log.getStackTraceString(exception))
}
