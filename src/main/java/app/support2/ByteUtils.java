package app.support2;

/**
 * Measures the byte length of a line, including its trailing newline.
 */
public class ByteUtils {

    private static final int NEWLINE_LENGTH = "\n".getBytes().length;

    /**
     * Uses the default charset. For example, "abc" gives 3 bytes plus 1 for the newline, so 4.
     */
    public static int utf8Length(String value) {
        int length = value.getBytes().length;
        return length + NEWLINE_LENGTH;
    }
}
