/*
 * Stand-in for Google Play services' com.google.android.gms.tasks.Task (not served here), as this
 * project's Play Feature Delivery and in-app review callers use it: a result that arrives later.
 * Listeners run on the main looper once the task completes. Completed by the other Play stand-ins
 * through TaskCompletionSource.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class Task<TResult> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /** The result; throws if the task is not complete or failed. */
    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // Play services throws RuntimeExecutionException here; this stub throws a plain
            // RuntimeException wrapping the failure.
            throw new RuntimeException(exception);
        }
        return result;
    }

    /** The failure, or null while running or after success. */
    public synchronized Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        whenComplete(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        whenComplete(new Runnable() {
            @Override
            public void run() {
                if (isSuccessful()) {
                    listener.onSuccess(getResult());
                }
            }
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
        whenComplete(new Runnable() {
            @Override
            public void run() {
                Exception e = getException();
                if (e != null) {
                    listener.onFailure(e);
                }
            }
        });
        return this;
    }

    private void whenComplete(Runnable r) {
        synchronized (this) {
            if (!complete) {
                pending.add(r);
                return;
            }
        }
        mainHandler.post(r);
    }

    void finish(TResult result, Exception exception) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            mainHandler.post(r);
        }
    }
}
