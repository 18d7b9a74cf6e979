/*
 * Single click listener class for every control on the developer screen: the index fixed at
 * construction picks which action onClick runs, mostly by calling a static handler on
 * DeveloperActivity. Indexes 0 to 8 each have an action; any other index, such as the back
 * button's 9, finishes the activity.
 */
package com.midavia.weatherapps.ui.developer;

import android.view.View;

import com.applovin.sdk.AppLovinSdk;

import java.util.Timer;

import app.storage.AppPrefs;
import app.wallpaper.WallpaperDb;

public final class DeveloperClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final DeveloperActivity activity;

    @Override
    public final void onClick(View view) {
        switch (actionIndex) {
            case 0:
                DeveloperActivity.toggleWkRefresh(this.activity, view);
                return;
            case 1:
                DeveloperActivity.copyInstallationId(this.activity, view);
                return;
            case 2:
                DeveloperActivity.copyAppId(this.activity, view);
                return;
            case 3:
                DeveloperActivity.copyAppKey(this.activity, view);
                return;
            case 4:
                DeveloperActivity.copyOneSignalId(this.activity, view);
                return;
            case 5:
                DeveloperActivity.toggleDebugFlag(this.activity, view);
                return;
            case 6:
                // Flips the stored dev-mode flag, reads it back through WallpaperDb.isDevMode for
                // the label, then sets the dev mode switch flag to true.
                DeveloperActivity developerActivity = this.activity;
                AppPrefs.setBoolean(developerActivity, "is_dev_mode",
                            !WallpaperDb.isDevMode(developerActivity));
                developerActivity.devModeText.setText(WallpaperDb.isDevMode(developerActivity) ? "ON" : "OFF");
                AppPrefs.setDevModeSwitch(developerActivity, Boolean.TRUE);
                // Kill the process shortly after so the new dev mode applies on next launch
                Timer timer = new Timer();
                // The delay is in milliseconds, and the task runs on the Timer's own thread, not
                // the UI thread.
                timer.schedule(new KillProcessTask(developerActivity), 1500L);
                return;
            case 7:
                // Opens AppLovin's mediation debugger for this activity; nothing on this screen
                // changes.
                AppLovinSdk.getInstance(this.activity).showMediationDebugger();
                return;
            case 8:
                DeveloperActivity.toggleMinRefresh(this.activity, view);
                return;
        }
        this.activity.finish();
    }

    /**
     * The activity is stored the same way for every index.
     */
    public DeveloperClickListener(DeveloperActivity developeractivity, int i) {
        this.actionIndex = i;
        switch (i) {
            default:
                this.activity = developeractivity;
                return;
        }
    }
}
