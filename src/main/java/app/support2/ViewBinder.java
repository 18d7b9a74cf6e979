/*
 * Declares attach, which accepts any View subtype, and detach, which takes no arguments.
 */
package app.support2;

import android.view.View;

public interface ViewBinder {
    <T extends View> void attach(T target);

    void detach();
}
