/*
 * Handles both buttons of the GPS failure dialog, choosing what to do by the action code given at
 * construction.
 */
package app.location;

import android.view.View;

public final class GpsDialogClickListener implements View.OnClickListener {
    public final int action;
    public final GpsDialogRunnable owner;

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Cancel (0) hides the dialog and turns the GPS toggle back off.
            case 0:
                LocationSettingsFragment.getGpsDialog(owner.fragment).dismiss();
                LocationSettingsFragment.getGpsToggle(owner.fragment).setChecked(false);
                break;
            // Any other code retries first: enableGps checks the toggle again and asks for the
            // last location once more, then the dialog is hidden.
            default:
                owner.fragment.enableGps();
                LocationSettingsFragment.getGpsDialog(owner.fragment).dismiss();
                break;
        }
    }

    public GpsDialogClickListener(GpsDialogRunnable owner, int action) {
        this.action = action;
        this.owner = owner;
    }

}
