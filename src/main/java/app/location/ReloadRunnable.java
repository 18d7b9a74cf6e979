package app.location;

public final class ReloadRunnable implements Runnable {
    public final LocationSettingsFragment outer;

    @Override
    public final void run() {
        // Posted to the list view, so the resync runs after the current event is handled.
        this.outer.syncLocationUpdates();
    }

    public ReloadRunnable(LocationSettingsFragment outer) {
        this.outer = outer;
    }
}
