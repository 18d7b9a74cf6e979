package app.reader;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charsets the readers accept.
 */
final class Encodings {

    static final Charset UTF_8 = StandardCharsets.UTF_8;
}
