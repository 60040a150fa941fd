/*
 * Stand-in for Play Feature Delivery's com.google.android.play.core.splitinstall.SplitInstallManager
 * (the Play Store is a host service these machines lack). Written from this project's callers
 * (service/ControllerPlayFeatureDelivery.kt). A requested module goes PENDING, DOWNLOADING (three
 * updates with byte counts) and INSTALLED, each update reaching every registered listener on the
 * main looper, STEP_MILLIS apart. An installed module's content is what the app's assets already
 * hold, so installing only records the name. The record lives in the app's own SharedPreferences
 * (file PREFS_NAME), so it lasts as long as the app's data. cancelInstall ends a running session
 * with CANCELING and CANCELED; deferredUninstall drops the modules from installedModules.
 */
package com.google.android.play.core.splitinstall;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class SplitInstallManager {
    /** Time between two updates of a session, on the main looper's clock. */
    public static final long STEP_MILLIS = 100;
    /** Bytes each module "downloads". */
    static final long MODULE_BYTES = 1024 * 1024;
    static final String PREFS_NAME = "play_split_install_stand_in";
    private static final String KEY_INSTALLED = "installed_modules";

    private static final AtomicInteger nextSessionId = new AtomicInteger(1);

    private final SharedPreferences prefs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<SplitInstallStateUpdatedListener> listeners = new ArrayList<>();
    private final Map<Integer, Session> activeSessions = new HashMap<>();

    SplitInstallManager(Context context) {
        Context app = context.getApplicationContext();
        this.prefs = (app != null ? app : context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public synchronized void registerListener(SplitInstallStateUpdatedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(SplitInstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public Set<String> getInstalledModules() {
        synchronized (prefs) {
            return new HashSet<>(prefs.getStringSet(KEY_INSTALLED, new HashSet<String>()));
        }
    }

    /** The task's result is the new session id; the progress comes through the listeners. */
    public Task<Integer> startInstall(SplitInstallRequest request) {
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        List<String> modules = request.getModuleNames();
        if (modules.isEmpty()) {
            source.setException(new IllegalArgumentException("No module requested"));
            return source.getTask();
        }
        Session session = new Session(nextSessionId.getAndIncrement(), modules);
        synchronized (this) {
            activeSessions.put(session.id, session);
        }
        mainHandler.post(session);
        source.setResult(session.id);
        return source.getTask();
    }

    public Task<Void> cancelInstall(int sessionId) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        final Session session;
        synchronized (this) {
            session = activeSessions.remove(sessionId);
        }
        if (session == null) {
            source.setException(new IllegalStateException("No active session " + sessionId));
            return source.getTask();
        }
        session.canceled = true;
        mainHandler.removeCallbacks(session);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                session.emit(SplitInstallSessionStatus.CANCELING);
                session.emit(SplitInstallSessionStatus.CANCELED);
            }
        });
        source.setResult(null);
        return source.getTask();
    }

    public Task<Void> deferredUninstall(List<String> moduleNames) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        synchronized (prefs) {
            Set<String> installed = getInstalledModules();
            installed.removeAll(moduleNames);
            prefs.edit().putStringSet(KEY_INSTALLED, installed).commit();
        }
        source.setResult(null);
        return source.getTask();
    }

    /** The stand-in never asks for confirmation, so there is no dialog to start: returns false. */
    public boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int requestCode) {
        return false;
    }

    private void markInstalled(List<String> moduleNames) {
        synchronized (prefs) {
            Set<String> installed = getInstalledModules();
            installed.addAll(moduleNames);
            prefs.edit().putStringSet(KEY_INSTALLED, installed).commit();
        }
    }

    private void deliver(SplitInstallSessionState state) {
        List<SplitInstallStateUpdatedListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (SplitInstallStateUpdatedListener l : copy) {
            l.onStateUpdate(state);
        }
    }

    /** One install session; each run() on the main looper sends the next update. */
    private final class Session implements Runnable {
        final int id;
        final List<String> modules;
        final long totalBytes;
        long bytes;
        int step;
        volatile boolean canceled;

        Session(int id, List<String> modules) {
            this.id = id;
            this.modules = new ArrayList<>(modules);
            this.totalBytes = MODULE_BYTES * modules.size();
        }

        void emit(int status) {
            deliver(new SplitInstallSessionState(id, status, 0, bytes, totalBytes, modules));
        }

        @Override
        public void run() {
            if (canceled) {
                return;
            }
            switch (step++) {
                case 0:
                    emit(SplitInstallSessionStatus.PENDING);
                    break;
                case 1:
                    bytes = 0;
                    emit(SplitInstallSessionStatus.DOWNLOADING);
                    break;
                case 2:
                    bytes = totalBytes / 2;
                    emit(SplitInstallSessionStatus.DOWNLOADING);
                    break;
                case 3:
                    bytes = totalBytes;
                    emit(SplitInstallSessionStatus.DOWNLOADING);
                    break;
                default:
                    synchronized (SplitInstallManager.this) {
                        activeSessions.remove(id);
                    }
                    markInstalled(modules);
                    emit(SplitInstallSessionStatus.INSTALLED);
                    return;
            }
            mainHandler.postDelayed(this, STEP_MILLIS);
        }
    }
}
