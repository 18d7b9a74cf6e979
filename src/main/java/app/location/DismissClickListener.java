/*
 * Shared, stateless dialog button listener whose click does nothing; an AlertDialog closes itself
 * after any button press.
 */
package app.location;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE;

    private DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    static {
        INSTANCE = new DismissClickListener();
    }
}
