package app.support2;

import java.util.Arrays;

/**
 * Base58 is a way to encode arbitrary data as alphanumeric strings.
 *
 * <p>Note that the encoding runs in O(n&sup2;) time, so it is not useful for large data.
 *
 */
public class Base58 {

    /**
     * The alphabet (0-9, A-Z, a-z without 0, O, I and l)
     */
    public static final char[] ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray();

    private static final char      ZERO_CHAR      = ALPHABET[0];

    /**
     * <p>Encodes the given bytes as a base58 string (no checksum is appended).</p>
     *
     * @param input the bytes to encode
     * @return the base58-encoded string
     */
    public static String encode(byte[] input) {
        // Empty input gives an empty string.
        if (input.length == 0) {
            return "";
        }

        // Leading zero bytes are left out of the division. Each one comes back as a single '1' at
        // the end.
        int zeroCount = 0;
        while (zeroCount < input.length && input[zeroCount] == 0) {
            ++zeroCount;
        }

        // The division below works in place, so it runs on a copy of the input.
        byte[] inputCopy = Arrays.copyOf(input, input.length);

        int i, div;
        int q;

        char[] alpha = ALPHABET;

        /* Make an over-sized buffer of a size that is long enough for all cases */
        char output[] = new char[inputCopy.length * 2];

        i = zeroCount;
        // Each byte needs at most about 1.37 base58 digits, so twice the input length always fits.
        q = output.length;
        /* divide the number repeatedly by 58, filling the output from its end */
        while (i < inputCopy.length)        /* divide by 58 */ {
            div = 0;
            --q;
            for (int j = i; j < inputCopy.length; j++) {
                int num = inputCopy[j] & 0xFF;
                num += div * 256;
                inputCopy[j] = (byte) (num / 58);
                div = num % 58;
            }
            /* The above gives us the modulo which we can use to index
            into the alphabet array to create our "string" */
            output[q] = alpha[(byte) div];
            // The scan start moves past a byte once the division has reduced it to zero.
            if (inputCopy[i] == 0) {
                i++;
            }
        }

        /* Skip the zero characters produced by the division. */
        while (q < output.length && output[q] == ZERO_CHAR) {
            q++;
        }

        /* prepend one zero character per leading zero byte */
        while (--zeroCount >= 0) {
            --q;
            output[q] = ZERO_CHAR;
        }

        // Example: {0x00, 0x01} gives '1' for the zero byte and '2' for the value 1, so the result
        // is "12".
        return new String(output, q, output.length - q);
    }
}
