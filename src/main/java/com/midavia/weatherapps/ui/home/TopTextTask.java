/*
 * Timer task whose run hops to the UI thread, where a TextUpdateRunnable sets and animates the
 * home screen's top text.
 */
package com.midavia.weatherapps.ui.home;

import java.util.TimerTask;

class TopTextTask extends TimerTask {
    final HomeActivity activity;
    final String text;

    TopTextTask(HomeActivity homeActivity, String str) {
        super();
        activity = homeActivity;
        text = str;
    }

    public void run() {
        activity.runOnUiThread(new TextUpdateRunnable(this, text));
    }
}
