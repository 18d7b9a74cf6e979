/*
 * Timer task whose run hops to the UI thread, where a TextUpdateRunnable sets and animates the
 * home screen's bottom text.
 */
package com.midavia.weatherapps.ui.home;

import java.util.TimerTask;

class BottomTextTask extends TimerTask {
    final HomeActivity activity;
    final String text;

    BottomTextTask(HomeActivity homeActivity, String str) {
        super();
        activity = homeActivity;
        text = str;
    }

    public void run() {
        activity.runOnUiThread(new TextUpdateRunnable(this, text));
    }
}
