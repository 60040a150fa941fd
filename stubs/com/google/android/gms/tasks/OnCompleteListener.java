/*
 * Stand-in for Google Play services' com.google.android.gms.tasks.OnCompleteListener (not served
 * here), as this project's callers pass it to Task.addOnCompleteListener.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
