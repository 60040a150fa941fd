/*
 * Stand-in for Google Play services' com.google.android.gms.tasks.OnFailureListener (not served
 * here), as this project's callers pass it to Task.addOnFailureListener.
 */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
