/*
 * Sends a debug-level Logcat message under the tag "villix", but only while
 * GlobalSettings.isDebug() returns true.
 */
package com.weltalin.wwatch.service

import android.util.Log
import com.weltalin.wwatch.globalSettings.GlobalSettings

object LogController {
  fun printLog(log: String) {
    if (GlobalSettings.isDebug())
      Log.d("villix", log)
  }
}
