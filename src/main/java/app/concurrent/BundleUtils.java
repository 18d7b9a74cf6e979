/*
 * Wraps one string key and value in a new Bundle; of("result", "ok") gives a bundle with that
 * single entry.
 */
package app.concurrent;

import android.os.Bundle;

/**
 * Bundle builders for analytics events.
 */
public class BundleUtils {

    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
