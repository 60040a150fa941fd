/*
 * Stand-in for android-opencc's com.zqc.opencc.android.lib.ConversionType (not served here).
 * Written from this project's callers: the conversion directions they ask for.
 */
package com.zqc.opencc.android.lib;

public enum ConversionType {
    /** Traditional Chinese to Simplified Chinese. */
    T2S
}
