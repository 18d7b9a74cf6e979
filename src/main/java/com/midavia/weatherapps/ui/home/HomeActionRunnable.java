/*
 * Runs one of several home-screen actions, chosen by the index given at construction: 0 runs
 * HomeActivity.runPostedTask, 1 scrolls the current weather page to the top, 2 shows a widget
 * alert, and any other index runs HomeActivity.runDelayedTask.
 */
package com.midavia.weatherapps.ui.home;

import android.app.Dialog;

import app.util.MessageDialog;
import app.weatherview.WeatherViewFragment;

public final class HomeActionRunnable implements Runnable
{
    public final int actionIndex;
    public final HomeActivity activity;
    
    @Override
    public final void run() {
        switch (actionIndex) {
            default: {
                HomeActivity.runDelayedTask(this.activity);
                return;
            }
            case 0: {
                HomeActivity.runPostedTask(this.activity);
                return;
            }
            case 1: {
                final HomeActivity activity = this.activity;
                // The current pager page may have no fragment yet; then nothing scrolls and the
                // header is left unchanged.
                final WeatherViewFragment weatherViewFragment = (WeatherViewFragment)activity.pagerAdapter.getFragment(HomeActivity.viewPager.getCurrentItem());
                if (weatherViewFragment != null) {
                    weatherViewFragment.scrollView.smoothScrollTo(0, 0);
                    // The header refresh runs right after the smooth scroll starts, not when it
                    // ends.
                    activity.refreshHeader();
                }
                return;
            }
            case 2: {
                final MessageDialog messageDialog = new MessageDialog(this.activity, 0);
                messageDialog.setTitleText("Alert!");
                messageDialog.setMessageText("Widget city removed.. please remove and add widget again");
                messageDialog.setConfirmText("Ok");
                // The confirm button only closes the dialog; no other state changes.
                messageDialog.setConfirmListener(Dialog::dismiss);
                messageDialog.show();
                return;
            }
        }
    }
    
    public HomeActionRunnable(final HomeActivity activity, final int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = activity;
    }
}
