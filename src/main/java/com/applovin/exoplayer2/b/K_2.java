/*
 * Truncating division happens before multiplying: a(7, 2, 3, 1) is 3 * 3 + 1 = 10.
 */
package com.applovin.exoplayer2.b;

public final class K_2 {
    public static int a(int value, int divisor, int multiplier, int offset) {
        return (value / divisor * multiplier) + offset;
    }
}
