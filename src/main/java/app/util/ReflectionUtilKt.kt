/*
 * Rounds an Int up to a power of two (5 gives 8, 8 stays 8) and sets a field while ignoring
 * IllegalAccessException.
 */
@file:JvmName("ReflectionUtilKt")

package app.util

import java.lang.reflect.Field

fun nextPowerOfTwo(i: Int): Int {
    return 1 shl Integer.SIZE - Integer.numberOfLeadingZeros(i - 1)
}

fun Field.setQuietly(obj: Any, value: Any) {
    try {
        set(obj, value)
    } catch (throwed: IllegalAccessException) {
        //ignore
    }
}
