/*
 * Runs one dictionary lookup off the UI thread and posts the result back to the home page's view.
 * It works out target and source language codes from the request, then uses the main page's
 * subtitle controller. An empty search only checks whether a dictionary database exists. A
 * non-empty search tries the sqlite dictionary with an exact match, then a prefix match, and falls
 * back to word history and then to the online translation task. The home page's list is only
 * changed inside posted runnables, and every run that reaches the subtitle controller ends by
 * posting a DictionaryRefreshTask with the status it chose.
 */
package com.weltalin.wwatch.appView.mainPage.homePage

import com.weltalin.wwatch.appView.mainPage.homePage.HomePage.DictionaryData
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.service.AsyncAskTranslation
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SubtitleController.EnumSubtitleControllerStatus
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

internal class DictionaryLookupRunnable (val homePage: HomePage, val dictionaryData: DictionaryData) : Runnable {

    override fun run() {
        // Error is the default. Branches that never assign a status keep it: the unhandled arms of
        // both whens and the online-translation branch.
        var nextStatus = EnumDictionaryStatus.Error
        // Both codes come from the same three inputs, including the search text, so the language
        // pair can differ from one search to the next.
        val targetLanguageCode = LanguageCode.getReflectKnown(dictionaryData.knownLanguage, dictionaryData.learningLanguage, dictionaryData.definitionsSearch)
        val sourceLanguageCode = LanguageCode.getReflectLearning(dictionaryData.knownLanguage, dictionaryData.learningLanguage, dictionaryData.definitionsSearch)

        mainPage@ run {
            val mainPage = WWatchFragmentController.getMainPage(homePage.mActivity)
            // If there is no main page or no subtitle controller, no lookup runs and no refresh
            // task is posted.
            if (mainPage != null) {
                val subtitleController = mainPage.subtitleController
                if (subtitleController != null) {
                    subtitleController@ run {
                        // With no search text there is nothing to translate. The status only
                        // reports whether the dictionary for this language pair is present, and
                        // otherwise defers to the home page's own status logic.
                        if (dictionaryData.definitionsSearch.isEmpty()) {
                            nextStatus = if (subtitleController.dictSqliteController!!.checkDatabaseHaving(targetLanguageCode, sourceLanguageCode)) {
                                EnumDictionaryStatus.SearchDefinitions
                            }
                            else {
                                homePage.getDictionaryStatus(targetLanguageCode, sourceLanguageCode)
                            }
                        }
                        else if (subtitleController.dictSqliteController!!.setDatabaseGetData(targetLanguageCode, sourceLanguageCode, dictionaryData.definitionsSearch)) {
                            // This is reached only when setDatabaseGetData returned true. The
                            // status is read from the databaseGetData that the call just filled.
                            when (subtitleController.getDictionaryStatus(subtitleController.dictSqliteController!!.databaseGetData)) {
                                EnumSubtitleControllerStatus.NotInput -> {
                                    // Input the controller treats as not entered shows the same
                                    // SearchDefinitions state as an empty search against an
                                    // installed dictionary.
                                    nextStatus = EnumDictionaryStatus.SearchDefinitions
                                }
                                EnumSubtitleControllerStatus.GotTranslation -> {
                                    nextStatus = EnumDictionaryStatus.Translation
                                    subtitleController@ run {
                                        LogController.printLog("subtitleController.getListData().size() = ${subtitleController.listData.size}")
                                        // The controller's listData is rebuilt here, then copied
                                        // with toList so that the posted runnable works on a
                                        // snapshot rather than the controller's live list.
                                        subtitleController.setListDataHomePage(subtitleController.dictSqliteController!!, dictionaryData.definitionsSearch, targetLanguageCode, sourceLanguageCode)
                                        val items = subtitleController.listData.toList()
                                        // View.post runs the block later on the view's thread. The
                                        // home page list is cleared, refilled and handed to the
                                        // adapter there.
                                        homePage.selfView!!.post {
                                            homePage.listData.clear()
                                            homePage.listData.addAll(items)
                                            homePage.adapterDictionary!!.setItems(homePage.listData)
                                        }
                                    }
                                }
                                EnumSubtitleControllerStatus.NoResult -> {
                                    // retry as a prefix search
                                    subtitleController.dictSqliteController!!.setDatabaseGetData(targetLanguageCode, sourceLanguageCode, dictionaryData.definitionsSearch + "%")
                                    // The status is recomputed from the prefix query. For example,
                                    // the search "run" becomes "run%".
                                    when (subtitleController.getDictionaryStatus(subtitleController.dictSqliteController!!.databaseGetData)) {
                                        EnumSubtitleControllerStatus.GotTranslation -> {
                                            nextStatus = EnumDictionaryStatus.Translation
                                            subtitleController@ run {
                                                LogController.printLog("subtitleController.getListData().size() = ${subtitleController.listData.size}")
                                                // The list is built from the search text without the
                                                // added "%", even though the status came from the
                                                // prefix query.
                                                subtitleController.setListDataHomePage(subtitleController.dictSqliteController!!, dictionaryData.definitionsSearch, targetLanguageCode, sourceLanguageCode)
                                                val items = subtitleController.listData.toList()
                                                homePage.selfView!!.post {
                                                    homePage.listData.clear()
                                                    homePage.listData.addAll(items)
                                                    homePage.adapterDictionary!!.setItems(homePage.listData)
                                                }
                                            }
                                        }
                                        // Any other result from the retry keeps the Error status.
                                        EnumSubtitleControllerStatus.NoResult -> {
                                            nextStatus = EnumDictionaryStatus.NoResult
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                else -> {
                                }
                            }
                        } else {
                            // This branch runs when setDatabaseGetData returns false, and the
                            // search history is used instead.
                            val getDB = try {
                                subtitleController.sqliteHistoryWord!!.open()
                                // The history lookup takes source before target, the reverse of
                                // the dictionary calls above.
                                val items = subtitleController.sqliteHistoryWord!!.getItems(dictionaryData.definitionsSearch, sourceLanguageCode, targetLanguageCode)
                                subtitleController.sqliteHistoryWord!!.close()
                                items
                            }
                            catch (e: UnsatisfiedLinkError) {
                                // a missing native library leaves the history lookup empty
                                null
                            }

                            // A null result (native library error) and an empty list both go on to
                            // the fallback.
                            if (getDB.isNullOrEmpty()) {
                                // The bilingual dictionary is looked up only to get its
                                // referenceName, which keys its download status.
                                val tarBi = homePage.mActivity!!.packetController!!.packetDictionary!!.getTarBilingualDictionary(sourceLanguageCode, targetLanguageCode)

                                val referenceNameData = DictStatusInfoController.getInstance(homePage.mActivity!!).dictStatusInfoAll.getTargetDictStatusInfoData(tarBi!!.referenceName)
                                // On Wi-Fi with the dictionary not downloading, the list is
                                // cleared and NoResult is reported. Without Wi-Fi, or while the
                                // dictionary downloads, the search is sent to the online
                                // translation task instead.
                                if (SystemMethods.isWifiConnected(homePage.selfView!!.context) && !referenceNameData!!.checkIsDownloading()) {
                                    homePage.selfView!!.post { homePage.listData.clear() }
                                    nextStatus = EnumDictionaryStatus.NoResult
                                }
                                else {
                                    LogController.printLog("HomePage makeNewDictionaryThread use api")
                                    AsyncAskTranslation().let {
                                        // The callback receives this runnable and the subtitle
                                        // controller. The answer arrives through it, after the
                                        // refresh below has already been posted with the default
                                        // status.
                                        it.askTranslationInterface = DictionaryTranslationCallback(this, subtitleController)
                                        it.execute("YOUR_API_KEY", "0", sourceLanguageCode, targetLanguageCode, dictionaryData.definitionsSearch)
                                    }
                                }
                            }
                            else {
                                LogController.printLog("HomePage makeNewDictionaryThread use sqlite")
                                // getDB cannot be null here because isNullOrEmpty was false. Each
                                // history item is converted with transferFormat before it is
                                // added.
                                homePage.selfView!!.post {
                                    homePage.listData.clear()
                                    getDB!!.forEach {
                                        homePage.listData.add(it.transferFormat())
                                    }
                                    homePage.adapterDictionary!!.setItems(homePage.listData)
                                }

                                nextStatus = EnumDictionaryStatus.Translation
                            }
                        }
                    }
                    // This is posted after any list-update post from this thread, so the status
                    // refresh is queued behind the new list data.
                    homePage.selfView!!.post(DictionaryRefreshTask(this, nextStatus))
                }
            }
        }
    }
}
