/*
 * Writes one key/value record through the writer and reports the boolean outcome to a callback.
 * The value's runtime type picks the Float, Integer, String or Boolean setter. Any other type
 * reports false without writing. Any throwable, including from casting the writer, goes to onError
 * instead.
 */
package app.support2;

public class ValueWriteTask<T> implements Runnable {

    private final KeyedSource<String>             writer;

    private final KeyValue<T>          source;

    private final Callback<Boolean> callback;

    public ValueWriteTask(KeyedSource<String> sharedPreferenceManager, KeyValue<T> record, Callback<Boolean> callback) {
        this.writer = sharedPreferenceManager;
        this.source = record;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            boolean result;
            // instanceof is false for null, so a null value takes the final branch and reports
            // false.
            if (source.getValue() instanceof Float) {
                result = ((TokenProvider) writer).setFloat(source.getKey(), (Float) source.getValue());
            } else if (source.getValue() instanceof Integer) {
                result = ((TokenProvider) writer).setInt(source.getKey(), (Integer) source.getValue());
            } else if (source.getValue() instanceof String) {
                result = ((TokenProvider) writer).setString(source.getKey(), (String) source.getValue());
            } else if (source.getValue() instanceof Boolean) {
                result = ((TokenProvider) writer).setBoolean(source.getKey(), (Boolean) source.getValue());
            } else {
                result = false;
            }
            callback.onSuccess(result);
        } catch (Throwable th) {
            callback.onError(th);
        }
    }
}
