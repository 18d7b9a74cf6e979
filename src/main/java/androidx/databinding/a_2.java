/*
 * Joins a message and a value by string concatenation, so a null value appears as "null".
 */
package androidx.databinding;

/** The app's own string helper under an obfuscated name: the message text followed by the value. */
public final class a_2 {
    public static String a(String text, Object value) {
        return text + value;
    }
}
