/*
 * Measures how many seconds the user spends on each screen and reports the totals. A
 * self-rescheduling runnable on the main looper fires every 1000 ms, and while the switch is on
 * each tick adds one to at most one counter, chosen by which popup or page is showing.
 * turnSwitch(false) sends the counters to analytics and zeroes them, while turnSwitch(true) only
 * resumes counting. run() starts the tick loop, and nothing in this class stops it.
 */
package com.weltalin.wwatch.service

import android.os.Handler
import android.os.Looper
import com.weltalin.wwatch.appView.mainPage.mainPageItem.PageDictionary
import com.weltalin.wwatch.appView.mainPage.mainPageItem.PageVideos
import com.weltalin.wwatch.appView.mainPage.mainPageItem.PageWebBrowser
import com.weltalin.wwatch.MainActivity
import kotlin.UninitializedPropertyAccessException

class UsageTimeCalculator (val activity: MainActivity) {
    private lateinit var handler : Handler
    /**
     * Tick interval in milliseconds, so each counter holds whole seconds.
     */
    private val postDelayTime : Long
    private var timerSwitch = false
    private lateinit var runnable : Runnable

    private var timerPageVideo = 0
    private var timerPageWebBrowser = 0
    private var timerPageDictionary = 0
    private var timerWatchVideo = 0
    private var timerSettings = 0

    init{
        postDelayTime = 1000
        handler = Handler(Looper.getMainLooper())
        // Ticks once per interval and counts the seconds spent on the current screen
        runnable = object : Runnable{
            override fun run() {
                try {
                    if(timerSwitch){

                        val mainPage = WWatchFragmentController.getMainPage(activity)
                        val fragPopContentController = (mainPage?.fragPopContentController)
                        // Checks go in priority order: an open settings popup wins over an open
                        // video popup, which wins over the current page type.
                        if(true == fragPopContentController?.checkSettingsOpen()){
                            ++timerSettings
                        }
                        else if(true == WWatchFragmentController.getMainPage(activity)?.fragPopContentController?.checkYoutubeOpen()){
                            ++timerWatchVideo
                        }
                        else{
                            // Pages other than the three types below add nothing for this tick.
                            val currentPage = WWatchFragmentController.getMainPage(activity)?.currentPage
                            if(currentPage is PageVideos){
                                ++timerPageVideo
                            }
                            else if (currentPage is PageWebBrowser){
                                ++timerPageWebBrowser
                            }
                            else if(currentPage is PageDictionary){
                                ++timerPageDictionary
                            }
                        }
                    }
                }
                catch (e : UninitializedPropertyAccessException){
                    // A lateinit property read during the checks that is not yet set lands here,
                    // so the tick is skipped but the loop keeps going.
                    e.printStackTrace()
                }

                // Reposted even when the switch is off or the tick failed, so the loop never ends
                // by itself.
                handler.postDelayed(this, postDelayTime)
            }
        }
    }

    fun run(){
        handler.postDelayed(runnable, postDelayTime)
    }

    fun turnSwitch(on : Boolean){
        timerSwitch = on

        LogController.printLog("UsageTimeCalculator turnSwitch $timerSwitch")

        // Example: five ticks on PageVideos and three with settings open, then turnSwitch(false),
        // sends 5, 0, 0, 0, 3 in the order video, web browser, dictionary, watch video, settings;
        // all-zero totals send nothing.
        if(false == timerSwitch){
            if(timerPageVideo != 0
                || timerPageWebBrowser != 0
                || timerPageDictionary != 0
                || timerWatchVideo != 0
                || timerSettings != 0){

                FirebaseAnalyticsController.sendAppUsageTime(activity,
                    timerPageVideo,
                    timerPageWebBrowser,
                    timerPageDictionary,
                    timerWatchVideo,
                    timerSettings)
                clearTime()
            }
        }
    }

    private fun clearTime(){
        timerPageVideo = 0
        timerWatchVideo = 0
        timerPageWebBrowser = 0
        timerPageDictionary = 0
        timerSettings = 0
    }
}
