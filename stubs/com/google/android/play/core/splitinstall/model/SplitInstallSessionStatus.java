/*
 * Stand-in for Play Feature Delivery's
 * com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus (the Play Store is a
 * host service these machines lack): the session states this project's callers handle.
 */
package com.google.android.play.core.splitinstall.model;

public final class SplitInstallSessionStatus {
    public static final int UNKNOWN = 0;
    public static final int PENDING = 1;
    public static final int DOWNLOADING = 2;
    /**
     * Play Core also has DOWNLOADED (3) and INSTALLING (4); this stub leaves them out.
     */
    public static final int INSTALLED = 5;
    public static final int FAILED = 6;
    public static final int CANCELED = 7;
    public static final int REQUIRES_USER_CONFIRMATION = 8;
    public static final int CANCELING = 9;

    private SplitInstallSessionStatus() {
    }
}
