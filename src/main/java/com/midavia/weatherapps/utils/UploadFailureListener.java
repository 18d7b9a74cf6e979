package com.midavia.weatherapps.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class UploadFailureListener implements OnFailureListener {
    final LogUploadWorker worker;

    UploadFailureListener(LogUploadWorker worker) {
        this.worker = worker;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // A failed upload is logged, and the worker waiting for it asks to be retried.
        Log.e("LogUploader", "upload fail");
        worker.upload.setException(e);
    }
}
