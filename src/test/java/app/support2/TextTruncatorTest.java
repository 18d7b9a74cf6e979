/*
 * Checks TextTruncator's limit in UTF-8 bytes. truncateWithEllipsis cuts just before the first
 * char that would overflow and appends "…", and exceedsLimit counts one extra byte for the
 * newline.
 */
package app.support2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;

public class TextTruncatorTest {

    @Test
    public void cutsBeforeTheCharThatOverflowsAndAddsEllipsis() {
        // 64508 ASCII bytes, then a 2-byte char that would pass the 64509-byte room.
        char[] a = new char[64508];
        Arrays.fill(a, 'a');
        String text = new String(a) + "\u00e9\u00e9";
        // Worked case: 64508 bytes plus a 2-byte é gives 64510, past the 64509-byte room, so both
        // é are dropped. The ellipsis U+2026 takes 3 bytes, giving 64508 + 3 = 64511.
        String cut = TextTruncator.truncateWithEllipsis(text);
        assertEquals(new String(a) + "\u2026", cut);
        assertEquals(64511, cut.getBytes(StandardCharsets.UTF_8).length);
    }

    @Test
    public void limitCountsTheNewline() {
        char[] a = new char[64511];
        Arrays.fill(a, 'a');
        // 64511 bytes plus the counted newline make 64512, which passes, while one more 'a' makes
        // 64513 and exceeds the limit.
        assertFalse(TextTruncator.exceedsLimit(new String(a)));
        assertTrue(TextTruncator.exceedsLimit(new String(a) + "a"));
    }
}
