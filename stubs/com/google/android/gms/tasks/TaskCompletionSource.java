/*
 * Stand-in for Google Play services' com.google.android.gms.tasks.TaskCompletionSource (not served
 * here): the way the Play stand-ins in stubs/ complete the Task they hand out. No app code uses it.
 */
package com.google.android.gms.tasks;

public final class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.finish(result, null);
    }

    public void setException(Exception e) {
        task.finish(null, e);
    }
}
