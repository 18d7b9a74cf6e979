/*
 * Five public booleans on an observable base, all set together by the constructor. Assigning a
 * field directly does not by itself notify observers.
 */
package app.model;

import androidx.databinding.BaseObservable;

/**
 * Panel flags of the result screen.
 */
public class FlagState extends BaseObservable {
    public boolean enabled;
    public boolean visible;
    public boolean loading;
    public boolean saved;
    public boolean shared;

    public FlagState(boolean enabled, boolean visible, boolean loading, boolean saved, boolean shared) {
        this.enabled = enabled;
        this.visible = visible;
        this.loading = loading;
        this.saved = saved;
        this.shared = shared;
    }
}
