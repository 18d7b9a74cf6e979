package app.storage;

/**
 * Single-method callback that hands one String result back to its caller.
 */
public interface StringCallback {
    void onResult(String string);
}
