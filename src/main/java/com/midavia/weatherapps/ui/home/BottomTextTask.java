package com.midavia.weatherapps.ui.home;

import android.app.Activity;

import java.util.TimerTask;

/**
 * Timer task for the bottom text. The update is posted to the UI thread like TopTextTask.
 */
class BottomTextTask extends TimerTask {
    final HomeActivity activity;
    final String text;

    BottomTextTask(HomeActivity homeActivity, String str) {
        super();
        activity = homeActivity;
        text = str;
    }

    public void run() {
        Activity activity = this.activity;
        String str = text;
        activity.runOnUiThread(new TextUpdateRunnable(this, str));
    }
}
