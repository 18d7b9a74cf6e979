/*
 * Logs an error when a log upload fails; nothing else is done, and the worker's result stays
 * success.
 */
package com.midavia.weatherapps.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class UploadFailureListener implements OnFailureListener {
    UploadFailureListener(LogUploadWorker worker) {
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.e("LogUploader", "upload fail");
    }
}
