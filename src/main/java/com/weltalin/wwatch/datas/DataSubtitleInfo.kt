/*
 * Holds one subtitle cue, with start and end times stored in milliseconds and changed only through
 * the setter methods, plus its text. Derived properties give the times in seconds and the start
 * time as clock text.
 */
package com.weltalin.wwatch.datas

class DataSubtitleInfo {
    var startTime: Double = 0.toDouble() //ms
        private set
    var endTime: Double = 0.toDouble() //ms
        private set

    var content: String = ""//text

    val fixedStartTime: Double
        get() = startTime / 1000

    fun setStartTimeFromMil(startTime: Double) {
        this.startTime = startTime
    }


    fun setEndTimeFromMil(endTime: Double) {
        this.endTime = endTime
    }

    fun setEndTimeFromMil(startTime: Double, duration: Double) {
        this.endTime = startTime + duration
    }

    fun checkDuration(second: Int): Boolean = endTime - startTime > second

    val fixedEndTime: Double
        get() = endTime / 1000

    /**
     * Splits the start into hours, minutes and seconds and drops the hour part when it is zero:
     * 3725000 ms gives "01:02:05" and 125000 ms gives "02:05".
     */
    val startTimeText: String
        get() {
            val hour = (fixedStartTime / HOUR_TO_SEC).toInt()
            val strHour = if (hour == 0) "" else String.format("%02d", hour) + ":"
            val min = ((fixedStartTime / MIN_TO_SEC) % HOUR_TO_MIN).toInt()
            val strMin = String.format("%02d", min) + ":"
            val sec = (fixedStartTime % MIN_TO_SEC).toInt()

            return strHour + strMin + String.format("%02d", sec)
        }

    companion object {
        private val HOUR_TO_SEC = 3600
        private val HOUR_TO_MIN = 60
        private val MIN_TO_SEC = 60
    }


}
