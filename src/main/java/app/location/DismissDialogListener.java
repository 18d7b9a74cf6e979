/*
 * Closes the held Dialog on a view click, since buttons in a custom content view don't dismiss
 * that dialog themselves.
 */
package app.location;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogListener(LocationSettingsFragment locationSettingsFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
