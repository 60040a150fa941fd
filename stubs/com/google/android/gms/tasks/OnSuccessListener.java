/*
 * Stand-in for Google Play services' com.google.android.gms.tasks.OnSuccessListener (not served
 * here), as this project's callers pass it to Task.addOnSuccessListener.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
