/*
 * Measures wall-clock time from construction to each printLog call. It logs under the "villix" tag
 * only in debug builds.
 */
package com.weltalin.wwatch.service

import android.util.Log
import com.weltalin.wwatch.globalSettings.GlobalSettings

class TimeElapsedController(val log: String) {
    private  val startTime: Long = System.currentTimeMillis()
    init {
        if (GlobalSettings.isDebug())
            Log.d("villix", "$log start")
    }

    fun printLog() {
        if (GlobalSettings.isDebug() == false)
            return
        val elapsedTime = System.currentTimeMillis() - startTime

        val seconds = elapsedTime / 1000
        val minutes = seconds / 60
        // For 3,725,000 ms: seconds is 3725, minutes 62 and hours 1, printed as 01:02:05; hours
        // wrap after 24.
        val hours = minutes / 60 % 24
        Log.d("villix", String.format(
            "%s spent hours:%02d minutes:%02d seconds:%02d", log,
            hours, minutes % 60, seconds % 60
        ))
    }
}
