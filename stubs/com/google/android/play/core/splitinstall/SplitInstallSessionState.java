/*
 * Stand-in for Play Feature Delivery's
 * com.google.android.play.core.splitinstall.SplitInstallSessionState (the Play Store is a host
 * service these machines lack). Written from this project's callers: one update of an install
 * session.
 */
package com.google.android.play.core.splitinstall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SplitInstallSessionState {
    private final int sessionId;
    private final int status;
    private final int errorCode;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;
    private final List<String> moduleNames;

    SplitInstallSessionState(int sessionId, int status, int errorCode, long bytesDownloaded,
                             long totalBytesToDownload, List<String> moduleNames) {
        this.sessionId = sessionId;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.moduleNames = Collections.unmodifiableList(new ArrayList<>(moduleNames));
    }

    public int sessionId() {
        return sessionId;
    }

    /** One of model.SplitInstallSessionStatus. */
    public int status() {
        return status;
    }

    /** 0: no error. */
    public int errorCode() {
        return errorCode;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    public List<String> moduleNames() {
        return moduleNames;
    }
}
