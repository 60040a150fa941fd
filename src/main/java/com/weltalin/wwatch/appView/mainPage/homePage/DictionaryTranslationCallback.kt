/*
 * Handles a translation reply by parsing the JSON into a PacketAskTranslation. The reply is
 * applied only if its word still matches the current search string: the list is replaced with the
 * formatted translation, the view switches to the Translation state, and the word is written to
 * the history store.
 */
package com.weltalin.wwatch.appView.mainPage.homePage

import com.weltalin.wwatch.packets.PacketAskTranslation
import com.weltalin.wwatch.service.AsyncAskTranslation
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SubtitleController

internal class DictionaryTranslationCallback(private val outer: DictionaryLookupRunnable, private val subtitleController: SubtitleController) : AsyncAskTranslation.AskTranslationInterface {
    override fun onDownloadFinish(json: String) {

        val translation = PacketAskTranslation(json)
        LogController.printLog("HomePage makeNewDictionaryThread onDownloadFinish " + translation.word)

        // Stale replies are dropped, e.g. one for "run" arriving after the term became "walk";
        // case is ignored, so "RUN" matches "run".
        if (outer.dictionaryData.definitionsSearch.equals(translation.word, true)) {
            outer.homePage.listData.clear()
            outer.homePage.listData.addAll(
                translation.transferFormat(outer.homePage.mActivity!!)
            )
            outer.homePage.adapterDictionary!!.setItems(outer.homePage.listData)
            outer.homePage.changeViewVisibility(EnumDictionaryStatus.Translation)
            try {
                // An UnsatisfiedLinkError from opening, writing or closing the store is swallowed,
                // so the list already shown stays.
                subtitleController.sqliteHistoryWord!!.open()
                subtitleController.sqliteHistoryWord!!.putData("", "", translation.word, 0, translation)
                subtitleController.sqliteHistoryWord!!.close()
            } catch (error:UnsatisfiedLinkError){

            }


        }
    }
}
