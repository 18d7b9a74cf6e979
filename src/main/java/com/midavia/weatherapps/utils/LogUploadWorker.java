/*
 * Uploads the app's log file to Firebase Storage as one bug report per user and counts runs in the
 * app preferences. doWork finds logV2.txt in the log directory, builds a URI for it, deletes any
 * earlier report at the target path and then uploads, whether or not the delete worked. Both steps
 * finish asynchronously through task listeners, so doWork returns before the upload ends. The
 * counter is raised after the try block, so it rises even when no log file exists or an exception
 * was caught.
 */
package com.midavia.weatherapps.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;

import app.storage.AppPrefs;

public class LogUploadWorker extends Worker {
    public LogUploadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Starts the upload and returns at once; the two listeners only log the outcome.
     */
    static void uploadFile(LogUploadWorker worker, StorageReference ref, Uri uri) {
        ref.putFile(uri)
                .addOnFailureListener(new UploadFailureListener(worker))
                .addOnSuccessListener(new UploadSuccessListener(worker));
    }

    @Override
    public Result doWork() {
        try {
            FirebaseStorage storage = FirebaseStorage.getInstance();

            File logDirectory = WeatherUtils.getLogDirectory(this.getApplicationContext());
            File logFile = new File(logDirectory, "logV2.txt");
            if (logFile.exists()) {
                // From Android N on, a FileProvider content URI is used, since plain file URIs may
                // not be exposed there; older versions get a file URI.
                Uri logFileUri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        ? FileProvider.getUriForFile(this.getApplicationContext(),
                        "com.midavia.wildlifeweather.provider", logFile)
                        : Uri.fromFile(logFile);

                // One object per user under bug_reports, so a user id of 42 gives wildlife-42.log
                // and each upload replaces the last report.
                StorageReference logReportRef = storage
                        .getReferenceFromUrl("gs://storage-bucket.example/")
                        .child("bug_reports")
                        .child(String.format("%s-%s.log", "wildlife", WeatherUtils.getUserId(this.getApplicationContext())));

                // Remove the previous report, then upload the current one either way
                logReportRef
                        .delete()
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                LogUploadWorker.uploadFile(LogUploadWorker.this, logReportRef, logFileUri);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception exception) {
                                Log.e("LogUploader", "delete failed");

                                // A failed delete, for example when no earlier report exists,
                                // still leads to the upload.
                                LogUploadWorker.uploadFile(LogUploadWorker.this, logReportRef, logFileUri);
                            }
                        });
            }
        } catch (Exception ex) {
            // Errors up to the start of the delete are logged, and the worker still goes on to
            // report success.
            WeatherUtils.logEvent(this.getApplicationContext(), "LogUploader", ex.getLocalizedMessage());

            ex.printStackTrace();
        }

        Context context = this.getApplicationContext();
        // Reads 0 when the key is missing, so the first run stores 1.
        Integer newCount = AppPrefs
                .getPrefs(context)
                .getInt("log-sent-count", 0) + 1;
        AppPrefs
                .getPrefs(context)
                .edit()
                .putInt("log-sent-count", newCount)
                .apply();

        // Returned whatever happened, so WorkManager does not retry this run.
        return Result.success();
    }
}
