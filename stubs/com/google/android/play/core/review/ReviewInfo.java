// Stand-in for Play in-app review (Play Core 1.x, not served): the token of one review request.
package com.google.android.play.core.review;

public class ReviewInfo {
}
