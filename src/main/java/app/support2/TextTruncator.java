/*
 * Cuts text so that its encoded size plus an ellipsis stays within 64512 bytes, then always
 * appends the ellipsis, even when nothing was cut. exceedsLimit checks the same bound on the UTF-8
 * length, without any ellipsis.
 */
package app.support2;

import java.nio.charset.Charset;

public class TextTruncator {
    public static String truncateWithEllipsis(String text) {
        // Uses the default charset, so under UTF-8 the ellipsis is 3 bytes and the limit becomes
        // 64509.
        int ellipsisLength = "\u2026".getBytes().length;
        StringBuilder builder = new StringBuilder();
        String result = text;
        int limit = 64512 - ellipsisLength;
        int index;
        int bytes;
        if (Charset.defaultCharset().displayName().equals("UTF-8")) {
            int length = 0;
            int skip;

            // Adding skip + 1 steps over the second char of a surrogate pair, so the pair is
            // counted once as 4 bytes.
            for (index = 0; index < text.length(); index = index + skip + 1) {
                char x = text.charAt(index);
                if (x <= 127) {
                    bytes = 1;
                    skip = 0;
                } else if (x <= 2047) {
                    bytes = 2;
                    skip = 0;
                } else if (x > '\uD7FF' && x <= '\uDFFF') {
                    // a surrogate pair is four bytes and two chars
                    bytes = 4;
                    skip = 1;
                } else {
                    bytes = 3;
                    skip = 0;
                }

                length += bytes;
                if (length > limit) {
                    // Cuts before the char that overflows. With a limit of 64509, 64508 ASCII
                    // chars followed by a 2-byte char reach 64510, so the text is cut at index
                    // 64508.
                    result = text.substring(0, index);
                    break;
                }
            }
        } else {
            // Guesses the cut proportionally and then trims one char per pass. With 100,000
            // two-byte chars and a limit of 64,509, the guess is 32,255 chars, which is 64,510
            // bytes, so one pass trims it to 32,254.
            double total = (long) text.length() * limit;
            double byteCount = ByteUtils.utf8Length(text);
            index = (int)Math.round(total / byteCount);
            do {
                result = text.substring(0, index);
                if (ByteUtils.utf8Length(result) <= limit) {
                    break;
                }
                index = result.length() - 1;
            } while(true);
        }
        return builder.append(result).append("\u2026").toString();
    }

    public static boolean exceedsLimit(String text) {
        return ByteUtils.utf8Length(text) > 64512;
    }
}
