// Stand-in for Play in-app review (Play Core 1.x, not served): no store here, so the flow completes
// at once without showing a sheet, as the real API does when it decides not to show one.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    /**
     * Always succeeds in this stub, while the real request can fail.
     */
    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo(), true);
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        return new Task<>(null, true);
    }
}
