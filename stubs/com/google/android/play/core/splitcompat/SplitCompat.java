/*
 * Stand-in for Play Feature Delivery's com.google.android.play.core.splitcompat.SplitCompat (the
 * Play Store is a host service these machines lack). Written from this project's callers
 * (BaseSplitActivity). Installed modules need no loading here: their content is what the app's
 * assets already hold.
 */
package com.google.android.play.core.splitcompat;

import android.content.Context;

public final class SplitCompat {
    private SplitCompat() {
    }

    public static boolean installActivity(Context context) {
        return true;
    }
}
