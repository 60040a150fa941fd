/*
 * Stand-in for Play Feature Delivery's
 * com.google.android.play.core.splitinstall.SplitInstallManagerFactory (the Play Store is a host
 * service these machines lack). Written from this project's callers.
 */
package com.google.android.play.core.splitinstall;

import android.content.Context;

public final class SplitInstallManagerFactory {
    private SplitInstallManagerFactory() {
    }

    public static SplitInstallManager create(Context context) {
        return new SplitInstallManager(context);
    }
}
