/*
 * Shows the permission_denied_3x string as a short toast using the application context;
 * onPermissionResult posts it once the denial count reaches three.
 */
package app.location;

import android.widget.Toast;

import com.midavia.weatherapps.R;

class ToastRunnable implements Runnable {
    final LocationSettingsFragment fragment;

    ToastRunnable(LocationSettingsFragment locationSettingsFragment) {
        this.fragment = locationSettingsFragment;
    }

    @Override
    public void run() {
        Toast.makeText(this.fragment.getActivity().getApplicationContext(), this.fragment.getActivity().getString(R.string.permission_denied_3x), Toast.LENGTH_SHORT).show();
    }
}
