/*
 * Shows the dialog saying the location could not be found, building it on the first run and
 * storing it on the fragment so later runs reuse it. It is posted to the UI thread when the last
 * known location is null or reverse geocoding fails. Its two buttons lead back through
 * GpsDialogClickListener, which hides the dialog and either unchecks the GPS toggle or retries.
 */
package app.location;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.midavia.weatherapps.R;

class GpsDialogRunnable implements Runnable {
    final LocationSettingsFragment fragment;

    GpsDialogRunnable(LocationSettingsFragment locationSettingsFragment) {
        this.fragment = locationSettingsFragment;
    }

    @Override
    public void run() {
        // Built once per fragment: the dialog is stored through setGpsDialog, so layout and window
        // setup run only the first time.
        if (LocationSettingsFragment.getGpsDialog(this.fragment) == null) {
            LocationSettingsFragment.setGpsDialog(this.fragment, new Dialog(fragment.getActivity()));
            LocationSettingsFragment.getGpsDialog(fragment).requestWindowFeature(Window.FEATURE_NO_TITLE);
            LocationSettingsFragment.getGpsDialog(fragment).setCancelable(false);
            LocationSettingsFragment.getGpsDialog(fragment).setContentView(R.layout.dialog_single_button);
            // The shared single-button layout has a title slot; hiding it leaves only the body
            // text.
            LocationSettingsFragment.getGpsDialog(fragment).findViewById(R.id.tv_title).setVisibility(View.GONE);
            ((TextView) LocationSettingsFragment.getGpsDialog(fragment).findViewById(R.id.tv_body)).setText(R.string.permission_gps_cant_identify_location_title);
            ((Button) LocationSettingsFragment.getGpsDialog(fragment).findViewById(R.id.btn_ok)).setText(R.string.edit_location_gps_button_label_not_acquiring);
            // Window styling: peek animation, transparent background, full width and a height
            // fitted to the content.
            LocationSettingsFragment.getGpsDialog(fragment).getWindow().getAttributes().windowAnimations = R.style.DialogAnimationPeek;
            LocationSettingsFragment.getGpsDialog(fragment).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LocationSettingsFragment.getGpsDialog(fragment).getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Listeners are set again on every run, each pointing at this runnable so that its
        // fragment is the one acted on.
        LocationSettingsFragment.getGpsDialog(fragment).findViewById(R.id.btn_cancel).setOnClickListener(new GpsDialogClickListener(this, 0));

        LocationSettingsFragment.getGpsDialog(fragment).findViewById(R.id.btn_ok).setOnClickListener(new GpsDialogClickListener(this, 1));

        LocationSettingsFragment.getGpsDialog(fragment).show();
    }
}
