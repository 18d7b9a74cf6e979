/*
 * Produces an X_2 by passing the string that t_2.a returns for the file to the injected e_2's a
 * method.
 */
package app.support2;

import com.bugfender.sdk.X_2;
import com.bugfender.sdk.e_2;
import com.bugfender.sdk.t_2;

import java.io.File;
import java.io.IOException;

public class LogFileParser implements FileParser {
    private final e_2 parser;

    public LogFileParser(e_2 parser) {
        this.parser = parser;
    }

    @Override
    public Object parse(File file) {
        X_2 record = null;

        try {
            String content = t_2.a(file);
            record = this.parser.a(content);
        } catch (IOException e) {
        }

        // Stays null when t_2.a throws IOException, so callers must check for null.
        return record;
    }
}
