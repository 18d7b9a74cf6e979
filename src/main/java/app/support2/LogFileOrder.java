/*
 * Orders log files named "logs-<digits>.json" by the number in the name, smallest first. A name
 * that doesn't match sorts after any name that does. Comparing two non-matching names throws
 * IllegalStateException.
 */
package app.support2;

import java.io.File;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Ordering of log files by their timestamped names.
 */
public interface LogFileOrder {

    /**
     * matches() requires the whole name to fit, so "logs-12.json.bak" does not match.
     */
    Pattern                    LOG_NAME_PATTERN = Pattern.compile("logs-([\\d]+)\\.json");

    Comparator<File> COMPARATOR       = new Comparator<File>() {

        @Override
        public int compare(File left, File right) {
            String leftName = left.getName();
            String rightName = right.getName();

            Matcher mLeft = LOG_NAME_PATTERN.matcher(leftName);
            Matcher mRight = LOG_NAME_PATTERN.matcher(rightName);

            int result;

            boolean bothMatch = mLeft.matches() && mRight.matches();
            boolean noneMatch = !mLeft.matches() && !mRight.matches();
            if (bothMatch) {
                String leftVal = mLeft.group(1);
                String rightVal = mRight.group(1);
                // Numbers are compared as longs, not as text, so "logs-9.json" sorts before
                // "logs-10.json". A digit run too long for a long throws NumberFormatException.
                result = Long.valueOf(leftVal).compareTo(Long.valueOf(rightVal));
            } else if (noneMatch) {
                throw new IllegalStateException("Log file doesn't comply to log-TIMESTAMP.json");
            } else {
                // When only one name matches, the other one (such as a file named exactly "logs")
                // sorts last.
                result = mLeft.matches() ? -1 : 1;
            }
            return result;
        }
    };
}
