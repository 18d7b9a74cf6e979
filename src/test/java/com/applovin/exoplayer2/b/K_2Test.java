/*
 * A single test pins K_2.a at 13 for the arguments 10, 3, 4 and 1.
 */
package com.applovin.exoplayer2.b;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class K_2Test {
    @Test
    public void dividesBeforeMultiplying() {
        assertEquals(13, K_2.a(10, 3, 4, 1));
    }
}
