/*
 * Carries one string and passes it to HomeActivity.applyText when run, so the call can be posted
 * or delayed like any Runnable.
 */
package com.midavia.weatherapps.ui.home;

class DeferredHomeRunnable implements Runnable {
        final HomeActivity activity;
        final String text;

        DeferredHomeRunnable(HomeActivity activity, String text) {
            this.activity = activity;
            this.text = text;
        }

        @Override
        public void run() {
            activity.applyText(text);
        }
    }
