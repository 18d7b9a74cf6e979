/*
 * Completion listener for the Firestore theme-store query. On failure it reports a message to the
 * listener. On success it appends one ThemeEntry per document to the given list and passes that
 * same list on.
 */
package com.google.firebase.storage;

import android.content.Context;

import androidx.annotation.NonNull;

import app.model.ThemeEntry;
import app.wallpaper.WallpaperListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

/**
 * Turns the theme documents of the theme store query into ThemeEntry objects (key, title, type,
 * free flag, last_modified as release date), adds them to list and hands it to the listener.
 */
public final class i_2 implements OnCompleteListener<QuerySnapshot> {
    final Context context;
    /**
     * Supplied by the caller and appended to without being cleared, so entries already in it stay
     * ahead of the new ones.
     */
    final ArrayList<ThemeEntry> list;
    final WallpaperListener listener;

    public i_2(Context context, ArrayList<ThemeEntry> list, WallpaperListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public void onComplete(@NonNull Task<QuerySnapshot> task) {
        if (!task.isSuccessful()) {
            // Falls back to a fixed message when the task failed without an exception, so that
            // case still reports text.
            listener.onError(task.getException() != null ? task.getException().getLocalizedMessage() : "theme query failed");
            return;
        }
        for (QueryDocumentSnapshot doc : task.getResult()) {
            list.add(new ThemeEntry(doc.getId(), doc.getString("title"), doc.getString("type"),
                    Boolean.TRUE.equals(doc.getBoolean("free")), doc.getDate("last_modified")));
        }
        // Called once, after all documents are added. An empty result still calls it, with the
        // caller's list unchanged.
        listener.onWallpapersLoaded(list);
    }
}
