package app.support2;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

/**
 * target holds either a main-looper Handler or a String key. getKey and post each cast, so each
 * works only with its matching constructor.
 */
public class MainThreadPoster {
    private Object target;

    public MainThreadPoster() {
        target = new Handler(Looper.getMainLooper());
    }

    public MainThreadPoster(String target) {
        Objects.requireNonNull(target, "Key must be not null");
        this.target = target;
    }

    public String getKey() {
        return (String) target;
    }

    public void post(Runnable runnable) {
        ((Handler)target).post(runnable);
    }
}
