/*
 * Compares OpenHashSet with java.util.HashSet after a hundred adds, a duplicate add and the
 * removal of every third key, checking both the keys and how many there are.
 */
package rx.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class OpenHashSetTest {
    @Test
    public void keepsTheSameKeysAsAHashSetAcrossRehashAndRemove() {
        OpenHashSet<Integer> set = new OpenHashSet<>();
        Set<Integer> expected = new HashSet<>();
        for (int i = 0; i < 100; i++) {
            assertTrue(set.add(i * 16));
            expected.add(i * 16);
        }
        assertFalse(set.add(32));
        // i = 0, 3, ..., 99 removes 34 keys and leaves 66.
        for (int i = 0; i < 100; i += 3) {
            assertTrue(set.remove(i * 16));
            expected.remove(i * 16);
        }
        assertFalse(set.remove(0));
        Set<Object> actual = new HashSet<>();
        int count = 0;
        // Null entries are skipped; counting the rest catches a key listed twice, which comparing
        // the two sets would hide.
        for (Object o : set.toArray()) {
            if (o != null) {
                actual.add(o);
                count++;
            }
        }
        assertEquals(expected, actual);
        assertEquals(expected.size(), count);
    }
}
