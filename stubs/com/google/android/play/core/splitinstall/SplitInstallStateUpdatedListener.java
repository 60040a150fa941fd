/*
 * Stand-in for Play Feature Delivery's
 * com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener (the Play Store is a
 * host service these machines lack). Written from this project's callers.
 */
package com.google.android.play.core.splitinstall;

public interface SplitInstallStateUpdatedListener {
    void onStateUpdate(SplitInstallSessionState state);
}
