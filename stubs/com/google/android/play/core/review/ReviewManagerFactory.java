/*
 * Stand-in for Play In-App Review's com.google.android.play.core.review.ReviewManagerFactory (the
 * Play Store is a host service these machines lack). Written from this project's callers
 * (popContent/videoView/youtube/MainPageWatchYoutube.kt).
 */
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
