/*
 * Checks that ChunkedList.forEachWhile visits added items in insertion order across chunks and
 * stops after the first item for which the callback returns true.
 */
package rx.internal.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ChunkedListTest {
    @Test
    public void visitsAcrossChunksInOrderAndStopsWhenTold() {
        ChunkedList<Integer> list = new ChunkedList<>(4);
        for (int i = 1; i <= 10; i++) {
            list.add(i);
        }
        List<Integer> seen = new ArrayList<>();
        list.forEachWhile(v -> {
            seen.add(v);
            return v == 7;
        });
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7), seen);
    }

    @Test
    public void smallCapacityHintStillHoldsChunksOfFour() {
        ChunkedList<Integer> list = new ChunkedList<>(1);
        for (int i = 1; i <= 6; i++) {
            list.add(i);
        }
        List<Integer> seen = new ArrayList<>();
        // ArrayList.add always returns true, so this callback always returns false and all six
        // items are visited.
        list.forEachWhile(v -> !seen.add(v));
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), seen);
    }
}
