/*
 * Pairs a key with a value of any type. Both are fixed at construction and neither is checked for
 * null.
 */
package app.support2;

/**
 * One key with the value to write or send under it.
 */
public class KeyValue<T> {

    private final String key;
    private final T value;

    public KeyValue(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
