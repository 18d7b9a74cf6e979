// Stand-in for Play in-app review (Play Core 1.x, not served).
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    /**
     * The context is ignored in this stub.
     */
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
