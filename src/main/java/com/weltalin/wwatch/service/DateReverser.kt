package com.weltalin.wwatch.service

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// 날짜 변환 처리
object DateReverser {
    private val SavePatternDate = "yyyy-MM-dd"
    /**
     * Uses the default locale; SimpleDateFormat is not thread-safe, so this shared instance must
     * not be used from two threads at once.
     */
    private val m_SaveDateFormat = SimpleDateFormat(SavePatternDate, Locale.getDefault())

    // 날짜를 yyyy-MM-dd 형식의 스트링으로 변환한다.
    fun revDateToStr(tarDate: Date): String{
        // For example, March 5 2024 becomes "2024-03-05", in the device's time zone.
        return m_SaveDateFormat.format(tarDate.time)
    }
}
