/*
 * Keeps usage counters and the time the review prompt was last shown. It loads them from shared
 * preferences at construction and writes each one back on every change. It also decides whether a
 * review prompt may be shown.
 */
package com.weltalin.wwatch.service

import android.content.Context

class UserBehaviorDataController(var context:Context)
{
    var clickWordTimes = 0
    var openVideoTimes = 0
    var lastShowReviewTime : Long = 0

    init {
        clickWordTimes = LocalUserInfo.getSharedPreferencesInt(context, LocalUserInfo.EnumSaveName.BehaviorClickWord)
        // A stored value that cannot be parsed as a number resets the open-video count to 0.
        openVideoTimes = try {
            LocalUserInfo.getSharedPreferencesInt(context, LocalUserInfo.EnumSaveName.BehaviorOpenVideo)
        } catch (e: NumberFormatException) {
            0
        }
        lastShowReviewTime = LocalUserInfo.getSharedPreferencesLong(context, LocalUserInfo.EnumSaveName.BehaviorLastOpenReview)
    }

    fun addClickWordTimes(){
        ++clickWordTimes
        LocalUserInfo.setSharedPreferences(context, LocalUserInfo.EnumSaveName.BehaviorClickWord, clickWordTimes)
    }

    fun addOpenVideoTimes(){
        ++openVideoTimes
        LocalUserInfo.setSharedPreferences(context, LocalUserInfo.EnumSaveName.BehaviorOpenVideo, openVideoTimes)
    }

    fun setLastShowReviewTime(){
        lastShowReviewTime = System.currentTimeMillis()
        LocalUserInfo.setSharedPreferences(context, LocalUserInfo.EnumSaveName.BehaviorLastOpenReview, lastShowReviewTime)
    }

    fun checkLastShowReviewTime() : Boolean{
        val timeNow : Long = System.currentTimeMillis()
        // 90 days since the review prompt was last shown
        val timeDiff : Long = lastShowReviewTime + 7776000000L

        return timeDiff <= timeNow
    }

    /**
     * True after at least 30 word clicks or at least 12 video opens; nothing in this class resets
     * either counter.
     */
    fun checkOpenReview() : Boolean {
        return 30 <= clickWordTimes
                || 12 <= openVideoTimes
    }

}
