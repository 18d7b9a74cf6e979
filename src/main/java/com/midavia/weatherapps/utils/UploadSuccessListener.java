/*
 * Logs an event with the current log-sent-count once an upload succeeds; the worker is used only
 * to reach the application context and preferences.
 */
package com.midavia.weatherapps.utils;

import com.google.android.gms.tasks.OnSuccessListener;

import app.storage.AppPrefs;

class UploadSuccessListener implements OnSuccessListener {
    final LogUploadWorker worker;

    UploadSuccessListener(LogUploadWorker worker) {
        this.worker = worker;
    }

    @Override
    public void onSuccess(Object o) {
        WeatherUtils.logEvent(this.worker.getApplicationContext(), "LogUploader", AppPrefs.getPrefs(worker.getApplicationContext()).getInt("log-sent-count", 0) + " log sent" );
    }
}
