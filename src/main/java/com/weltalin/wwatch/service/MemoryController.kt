/*
 * Reads the device's memory figures from ActivityManager and converts them to whole megabytes. It
 * then either logs them or decides whether enough memory is free. Both public functions fetch a
 * fresh MemoryInfo on each call, so no state is kept between calls.
 */
package com.weltalin.wwatch.service

import android.app.ActivityManager
import android.content.Context

class MemoryController {
  companion object {
    fun checkIfMemoryAvailable(context: Context): Boolean {
      val memoryInfo = getMemoryInfo(context)
      val availableMemory = getAvailableMemory(memoryInfo)
      val usedPercentageMemory = getUsedMemoryPercentage(memoryInfo)
      LogController.printLog("memory info availableMemory = $availableMemory, usedPercentageMemory = $usedPercentageMemory")

      // && binds before ||, so the result is false when the system flags low memory, or when under
      // 200 MB is available and over 90% is used; e.g. 150 MB free at 95% used gives false, while
      // 150 MB free at 80% used gives true.
      return if (DEFAULT_MEMORY_LIMIT_AVAILABLE>availableMemory && usedPercentageMemory>DEFAULT_MEMORY_LIMIT_USED_PERCENTAGE || memoryInfo.lowMemory) {
        LogController.printLog("memory info memory no")
        false
      } else {
        LogController.printLog("memory info memory ok")
        true
      }
    }

    fun printNowMemoryUsage(context: Context) {
      LogController.printLog("print memory info")
      val mi = getMemoryInfo(context)
      val totalMemory = getTotalMemory(mi)
      val availableMemory = getAvailableMemory(mi)
      val usedMemory = getUsedMemory(mi)

      // Both ratios are fractions between 0 and 1, not percentages.
      LogController.printLog("MemoryInfo totalMemory1 = $totalMemory, availableMemory = $availableMemory, usedMemory = $usedMemory, percentAvail = ${availableMemory/totalMemory}, percentUsed = ${usedMemory/totalMemory}")
    }

    private fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo {
      val mi = ActivityManager.MemoryInfo()
      val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      activityManager.getMemoryInfo(mi)
      return mi
    }

    private fun getAvailableMemory(mi: ActivityManager.MemoryInfo): Double {
      // Long division by 1048576 (bytes per MiB) truncates before the conversion, so 1.5 MiB reads
      // as 1.0.
      return (mi.availMem / 1048576L).toDouble()
    }

    private fun getTotalMemory(mi: ActivityManager.MemoryInfo): Double {
      return (mi.totalMem / 1048576L).toDouble()
    }

    private fun getUsedMemory(mi: ActivityManager.MemoryInfo): Double {
      return getTotalMemory(mi) - getAvailableMemory(mi)
    }

    private fun getUsedMemoryPercentage(mi: ActivityManager.MemoryInfo): Double {
      return (getUsedMemory(mi)/getTotalMemory(mi))*100.0
    }

    private const val DEFAULT_MEMORY_LIMIT_AVAILABLE = 200
    private const val DEFAULT_MEMORY_LIMIT_USED_PERCENTAGE = 90
  }
}
