/*
 * Checks that LineReader splits UTF-8 input into lines with CRLF or LF removed, and that a last
 * line with no terminator ends in an EOFException with hasReachedEnd true. It also checks that the
 * constructor rejects any charset other than UTF-8.
 */
package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;

public class LineReaderTest {

    @Test
    public void crlfSplitAcrossFillsIsStrippedAndUnterminatedTailEnds() throws Exception {
        // 8191 'a's put the CR at index 8191 and the LF at 8192, one on each side of an 8192-char
        // mark, so the pair must be recognised even when split.
        char[] a = new char[8191];
        Arrays.fill(a, 'a');
        String text = new String(a) + "\r\n\nx\r\ny";
        LineReader reader = new LineReader(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        assertEquals(new String(a), reader.readLine());
        // The lone "\n" right after the CRLF gives an empty line, not a skipped one.
        assertEquals("", reader.readLine());
        assertEquals("x", reader.readLine());
        // "y" has no terminator, so this fourth read must throw instead of returning "y".
        try {
            reader.readLine();
        } catch (EOFException expected) {
            assertTrue(reader.hasReachedEnd());
            return;
        }
        throw new AssertionError("an unterminated last line must end with EOFException");
    }

    @Test(expected = IllegalArgumentException.class)
    public void onlyUtf8IsAccepted() {
        new LineReader(new ByteArrayInputStream(new byte[0]), StandardCharsets.ISO_8859_1);
    }
}
