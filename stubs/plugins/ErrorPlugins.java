package plugins;

import android.util.Log;

/** Stand-in for the reactive library's global error hook: reports an error that has nowhere else to go. */
public final class ErrorPlugins {
    private ErrorPlugins() {
    }

    public static void onError(Throwable error) {
        Log.e("ErrorPlugins", "Undeliverable error", error);
    }
}
