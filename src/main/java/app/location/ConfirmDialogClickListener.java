/*
 * Sends the user from the permission-denied dialog to this app's system settings page, addressed
 * by a package URI built from the fragment's own package name.
 */
package app.location;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * "Open app settings" button of the permission-denied dialog: closes it, marks the fragment to
 * re-check the permission in onResume, and opens the app's page in the system settings.
 */
class ConfirmDialogClickListener implements View.OnClickListener {
    final LocationSettingsFragment fragment;
    final Dialog dialog;

    ConfirmDialogClickListener(LocationSettingsFragment locationSettingsFragment, Dialog dialog) {
        this.fragment = locationSettingsFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The flag is set before the settings page opens, so it is already in place when the user
        // comes back and onResume runs.
        LocationSettingsFragment.setResumeCheck(fragment, true);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        fragment.startActivity(intent);
    }
}
