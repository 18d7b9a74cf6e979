/*
 * Dialog listener for the city-selection screen that leads the user to the app's details page in
 * the system settings.
 */
package app.widget;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.util.MessageDialog;

/**
 * Confirm button of the "location permission needed" dialog (type 1): closes it and opens the
 * app's page in the system settings, where the permission can be granted.
 */
final class CitySelectionCallback implements MessageDialog.CancellableListener {
    final CitySelectionFragment fragment;
    final int type;

    CitySelectionCallback(CitySelectionFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onCancel(MessageDialog dialog) {
        // The dialog is dismissed before the settings screen starts, so it is already gone when
        // the user comes back.
        dialog.dismiss();
        // Uri.fromParts builds a package: URI from this app's package name.
        // ACTION_APPLICATION_DETAILS_SETTINGS needs it to open the correct app page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        fragment.startActivity(intent);
    }
}
