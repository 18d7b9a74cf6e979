/*
 * Runs syncLocationUpdates when executed; it is posted to the list view after the adapter reports
 * a change.
 */
package app.location;

public final class ReloadRunnable implements Runnable {
    public final LocationSettingsFragment fragment;

    @Override
    public final void run() {
        this.fragment.syncLocationUpdates();
    }

    public ReloadRunnable(LocationSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
