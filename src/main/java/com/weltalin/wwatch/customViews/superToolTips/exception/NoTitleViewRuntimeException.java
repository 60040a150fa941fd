/*
 * Unchecked exception with a fixed message reporting that a required title view was not found.
 */
package com.weltalin.wwatch.customViews.superToolTips.exception;

public class NoTitleViewRuntimeException extends RuntimeException {
    public NoTitleViewRuntimeException() {
        super("No title View found. Are you sure it exists?");
    }
}
