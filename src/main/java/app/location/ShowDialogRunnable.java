/*
 * Shows a prepared Dialog when run, so the caller can post the show to the UI thread.
 */
package app.location;

import android.app.Dialog;

class ShowDialogRunnable implements Runnable {
    final Dialog dialog;

    ShowDialogRunnable(LocationSettingsFragment locationSettingsFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.show();
    }
}
