/*
 * Finishes one dictionary request on the page. If the current search string is empty, the header
 * shows the newest-videos image and text and the list is emptied; otherwise it shows the search
 * image and a title naming the term. It then applies the given status and drops the finished
 * request from the queue, starting the next one if any remain.
 */
package com.weltalin.wwatch.appView.mainPage.homePage

import com.weltalin.wwatch.R
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LogController

internal class DictionaryRefreshTask(private val outer: DictionaryLookupRunnable, private val dictionaryStatusFinal: EnumDictionaryStatus) : Runnable {
    override fun run() {
        val interrupted = Thread.currentThread().isInterrupted
        LogController.printLog("Thread.currentThread().isInterrupted() = $interrupted")

        if (outer.dictionaryData.definitionsSearch.isEmpty()) {
            ControllerImage.setImage(outer.homePage.titleSearchImg!!, R.drawable.home_newest_videos)
            try {
                outer.homePage.titleSearchText!!.text = outer.homePage.getString(R.string.global_newest_videos)
            } catch (error: IllegalStateException) {

            }
            outer.homePage.listData.clear()
            outer.homePage.adapterDictionary!!.setItems(outer.homePage.listData)
        } else {
            ControllerImage.setImage(outer.homePage.titleSearchImg!!, R.drawable.home_search)
            try {
                // With a template containing %@ and the term "run", the %@ becomes "run"; the
                // match on %@ is case-sensitive (ignoreCase false).
                val strText = outer.homePage.getString(R.string.home_videos_for_search_term).replace("%@", outer.dictionaryData.definitionsSearch, false)
                outer.homePage.titleSearchText!!.text = strText
            } catch (error: IllegalStateException) {

            }

        }
        outer.homePage.changeViewVisibility(dictionaryStatusFinal)
        // Entry 0 is the request this task completes, so the list must hold at least one entry.
        // Removing it before the check means makeNewDictionaryThread runs only while requests are
        // still waiting.
        outer.homePage.listDictionaryData!!.removeAt(0)
        if (outer.homePage.listDictionaryData!!.isNotEmpty()) {
            outer.homePage.makeNewDictionaryThread()
        }
    }

}
