// Stand-in for Play Core 1.x tasks (not served): completion callback.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
