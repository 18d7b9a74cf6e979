/*
 * Checks Base58.encode on an ASCII string and on bytes with two leading zeros, each of which
 * becomes a leading '1'. It also checks that empty input encodes to an empty string.
 */
package app.support2;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class Base58Test {

    @Test
    public void encodesValueAndKeepsLeadingZeroBytes() {
        assertEquals("2NEpo7TZRRrLZSi2U", Base58.encode("Hello World!".getBytes(StandardCharsets.US_ASCII)));
        assertEquals("11233QC4", Base58.encode(new byte[] {0, 0, 0x28, 0x7f, (byte) 0xb4, (byte) 0xcd}));
        assertEquals("", Base58.encode(new byte[0]));
    }
}
