/*
 * Stand-in for Play In-App Review's com.google.android.play.core.review.ReviewInfo (the Play Store
 * is a host service these machines lack): the token ReviewManager.requestReviewFlow hands back.
 */
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
