/*
 * Checks a number base, returning it unchanged within 2 to 36 inclusive and throwing
 * IllegalArgumentException otherwise.
 */
package app.math;

import kotlin.ranges.IntRange;

public final class RadixChecker extends RadixCheckerBase {

    public static int checkRadix(int radix) {

        if (!(2 <= radix && radix < 37)) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
        }

        return radix;
    }
}
