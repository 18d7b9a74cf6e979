/*
 * Dispatches the location screen's two header buttons by action code: 0 pops the back stack to
 * leave the screen, and any other value runs the add-location limit check.
 */
package app.location;

import android.view.View;

public final class LocationClickListener implements View.OnClickListener {
    public final int action;
    public final LocationSettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.getParentFragmentManager().popBackStack();
                break;
            default:
                LocationSettingsFragment.onAddLocationClicked(this.fragment, view);
                break;
        }
    }

    public LocationClickListener(LocationSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

}
