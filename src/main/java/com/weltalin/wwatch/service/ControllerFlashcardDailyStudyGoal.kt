/*
 * Maps a daily-goal choice index 0 to 4 onto 20, 40, 60, 80 or 100; any other index yields 20.
 */
package com.weltalin.wwatch.service

object ControllerFlashcardDailyStudyGoal
{
    fun getDailyStudyGoalAmountByChoice(choice: Int): Int
    {
        return when (choice)
        {
            0 -> { 20 }
            1 -> { 40 }
            2 -> { 60 }
            3 -> { 80 }
            4 -> { 100 }
            else -> { 20 }
        }
    }
}
