/*
 * Looks up the current search text in the bilingual dictionary for the saved known and learning
 * languages, and shows the matches in a grid or a download or no-result panel. changeDefinitions
 * reads the languages and the title's search text and queues a DictionaryData;
 * makeNewDictionaryThread runs one queued lookup at a time on a background thread. The thread
 * queries through the main page's SubtitleController, then posts the list update and the chosen
 * EnumDictionaryStatus back to the root view. The posted block calls changeViewVisibility, removes
 * the finished entry and starts the next one. updateProgress and checkDownloadViewVisibility drive
 * the download panel from outside the lookup.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.appView.mainPage.adapterRecycler.AdapterPopMsg
import com.weltalin.wwatch.customViews.ItemOffsetDecoration
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageSearchDictionaryBinding
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.DownloadDictionaryViewController
import com.weltalin.wwatch.service.FirebaseAnalyticsController
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SubtitleController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentGridLayoutManager

import java.util.ArrayList

class SearchFromDictionary : VFragment() {

    /**
     * Layout manager attached to the current RecyclerView; onConfigurationChanged changes its span
     * count in place, so it must be the one set in onCreateView.
     */
    private var gridManagerDefinitions: WrapContentGridLayoutManager? = null
    private var adapterDictionary: AdapterPopMsg? = null
    private lateinit var mainPageSearchDictionaryBinding: MainPageSearchDictionaryBinding
    /**
     * Queue of pending lookups; the head entry stays in the list while its thread runs, so a
     * non-empty list means a lookup is in progress.
     */
    private var listDictionaryData = ArrayList<DictionaryData>()

    companion object {
        const val TagSearchFromDictionary = "TagSearchFromDictionary"
    }

    /**
     * Column count for the definitions grid: a pad in landscape gets 3, a pad in portrait or any
     * other orientation gets 2, and anything else gets 1.
     */
    private fun getColumnsDefinitions() : Int {
        return if (SystemMethods.isPad(mActivity!!)) {
            when(resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> 2
                Configuration.ORIENTATION_LANDSCAPE -> 3
                else -> 2
            }
        } else {
            1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created in onCreate and not in onCreateView, so it outlives recreated
        // views; the layout manager is created again for each new view.
        gridManagerDefinitions = WrapContentGridLayoutManager(
            mActivity!!,
            getColumnsDefinitions(),
            RecyclerView.VERTICAL,
            false
        )
        adapterDictionary = AdapterPopMsg(
            mActivity!!,
            AdapterPopMsg.EnumPopMsgType.Trans3Lines,
            false,
            AdapterPopMsg.EnumAddHistoryPosition.None
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        mainPageSearchDictionaryBinding = MainPageSearchDictionaryBinding.inflate(layoutInflater)

        // Back closes this page by removing the top child from the main page's pop-content
        // controller.
        mainPageSearchDictionaryBinding.mpsdBack.setOnClickListener {
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
        }

        // The title mirrors the search text, or is empty when the main page or its title fragment
        // is absent.
        mainPageSearchDictionaryBinding.mpsdTitle.text = WWatchFragmentController.getMainPage(mActivity)?.fragPageTitle?.getStringTextSearch() ?: ""

        // A new manager is built for each view because a RecyclerView's layout manager cannot be
        // shared with a second RecyclerView; the span count is read again so it matches the
        // current orientation.
        gridManagerDefinitions = WrapContentGridLayoutManager(
            mActivity!!,
            getColumnsDefinitions(),
            RecyclerView.VERTICAL,
            false
        )
        mainPageSearchDictionaryBinding.mpsdDefinitionsContent.layoutManager = gridManagerDefinitions
        // With no item animator, replacing every item through setItems does not animate the cards.
        mainPageSearchDictionaryBinding.mpsdDefinitionsContent.itemAnimator = null
        mainPageSearchDictionaryBinding.mpsdDefinitionsContent.adapter = adapterDictionary
        // Each new RecyclerView gets a vertical item offset of 5 dp, converted to pixels for the
        // current screen density.
        mainPageSearchDictionaryBinding.mpsdDefinitionsContent.addItemDecoration(
            ItemOffsetDecoration(
                ItemOffsetDecoration.EnumOrientation.Vertical,
                SystemMethods.convertDpToPixel(mActivity!!, 5f)
            )
        )

        return mainPageSearchDictionaryBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts in the SearchDefinitions state, with the list shown and the panels hidden, before
        // the first lookup finishes.
        changeViewVisibility(EnumDictionaryStatus.SearchDefinitions, DownloadDictionaryViewController.EnumDictionaryStatus.NeedDownload)
        // Queues a lookup for whatever search text is already in the title.
        changeDefinitions()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the column rule from getColumnsDefinitions, for example switching a pad from
        // 2 to 3 columns on rotation to landscape.
        gridManagerDefinitions!!.setSpanCount(getColumnsDefinitions())
    }

    override fun checkIfCanGoBack() : Boolean {
        // The dictionary history is refreshed before leaving, then the base class decides whether
        // going back is allowed.
        WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.dictionaryHistory?.updateData()
        return super.checkIfCanGoBack()
    }

    /**
     * Switches among the definitions list, the download panel (mpsdDownloadMain) and the no-result
     * label. Translation and SearchDefinitions show the same views and differ only in whether the
     * panel gets clickStatusText. NoResult shows the panel and the label together.
     */
    private fun changeViewVisibility(
        dictionaryStatus: EnumDictionaryStatus,
        dictionaryStatusViewController: DownloadDictionaryViewController.EnumDictionaryStatus
    ) {
        when(dictionaryStatus) {
            EnumDictionaryStatus.Translation -> {
                mainPageSearchDictionaryBinding.mpsdDownloadMain.setOnClickListener(null)
                mainPageSearchDictionaryBinding.mpsdNoResult.visibility = View.GONE
                mainPageSearchDictionaryBinding.mpsdDownloadMain.visibility = View.GONE
                mainPageSearchDictionaryBinding.mpsdDefinitionsContent.visibility = View.VISIBLE
            }
            EnumDictionaryStatus.SearchDefinitions -> {
                mainPageSearchDictionaryBinding.mpsdDownloadMain.setOnClickListener(clickStatusText)
                mainPageSearchDictionaryBinding.mpsdNoResult.visibility = View.GONE
                mainPageSearchDictionaryBinding.mpsdDownloadMain.visibility = View.GONE
                mainPageSearchDictionaryBinding.mpsdDefinitionsContent.visibility = View.VISIBLE
            }
            EnumDictionaryStatus.ShowDownload -> {
                mainPageSearchDictionaryBinding.mpsdDownloadMain.setOnClickListener(null)
                mainPageSearchDictionaryBinding.mpsdNoResult.visibility = View.GONE
                mainPageSearchDictionaryBinding.mpsdDownloadMain.visibility = View.VISIBLE
                mainPageSearchDictionaryBinding.mpsdDefinitionsContent.visibility = View.GONE
            }
            EnumDictionaryStatus.NoResult -> {
                mainPageSearchDictionaryBinding.mpsdDownloadMain.setOnClickListener(clickStatusText)
                mainPageSearchDictionaryBinding.mpsdDownloadMain.visibility = View.VISIBLE
                mainPageSearchDictionaryBinding.mpsdNoResult.visibility = View.VISIBLE
                mainPageSearchDictionaryBinding.mpsdDefinitionsContent.visibility = View.GONE
            }
        }
    }

    /**
     * Moves focus to the search field in the main page title, so the user can type a new query.
     */
    private val clickStatusText = View.OnClickListener {
        WWatchFragmentController.getMainPage(mActivity)?.fragPageTitle?.requestSearchTextFocus()
    }

    private val clickDownloadCancel = View.OnClickListener {
        // When askPermissionIfNotHave returns true, the click does nothing further.
        if(mActivity!!.askPermissionIfNotHave())
            return@OnClickListener
        val knownLanguage = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage
        )
        val learningLanguage = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage
        )
        val definitionsSearch = WWatchFragmentController.getMainPage(mActivity)?.fragPageTitle?.getStringTextSearch() ?: ""
        // Languages are passed through the LanguageCode reflect functions with the search text, so
        // the pair used can differ from the saved pair.
        val reflectKnown = LanguageCode.getReflectKnown(knownLanguage, learningLanguage, definitionsSearch)
        val reflectLearning = LanguageCode.getReflectLearning(knownLanguage, learningLanguage, definitionsSearch)
        val packetDictionary = mActivity!!.packetController!!.packetDictionary!!
        // The dictionary for this reflected pair must exist; the !! throws otherwise.
        var tarPacketBilingualDictionaryData = packetDictionary.getTarBilingualDictionary(reflectLearning, reflectKnown)!!
        LogController.printLog("clickDownloadCancel tarPacketBilingualDictionaryData = ${tarPacketBilingualDictionaryData.referenceName}")
        DownloadDictionaryViewController.accessTargetDownload(mActivity!!, tarPacketBilingualDictionaryData)
        // Only for differing languages, the reverse-pair dictionary and the learning-to-learning
        // dictionary are also passed to accessTargetDownload, and each only while its state is
        // DOWNLOADING.
        if(reflectKnown != reflectLearning) {
            var tarPacketBilingualDictionaryDataReverse =
                packetDictionary.getTarBilingualDictionary(reflectKnown, reflectLearning)
            if(tarPacketBilingualDictionaryDataReverse != null) {
                when(DictStatusInfoController.getInstance(mActivity!!).dictStatusInfoAll!!.getTargetDictStatusInfoData(tarPacketBilingualDictionaryDataReverse.referenceName)!!.nowState) {
                    DictStatusInfoController.EnumDownloadDictionaryState.DOWNLOADING -> {
                        LogController.printLog("clickDownloadCancel tarPacketBilingualDictionaryDataReverse = ${tarPacketBilingualDictionaryDataReverse.referenceName}")
                        DownloadDictionaryViewController.accessTargetDownload(mActivity!!, tarPacketBilingualDictionaryDataReverse)
                    }
                    else -> {

                    }
                }
            }
            var tarPacketBilingualDictionaryDataSame =
                packetDictionary.getTarBilingualDictionary(reflectLearning, reflectLearning)
            if(tarPacketBilingualDictionaryDataSame != null) {
                when(DictStatusInfoController.getInstance(mActivity!!).dictStatusInfoAll!!.getTargetDictStatusInfoData(tarPacketBilingualDictionaryDataSame.referenceName)!!.nowState) {
                    DictStatusInfoController.EnumDownloadDictionaryState.DOWNLOADING -> {
                        LogController.printLog("clickDownloadCancel tarPacketBilingualDictionaryDataSame = ${tarPacketBilingualDictionaryDataSame.referenceName}")
                        DownloadDictionaryViewController.accessTargetDownload(mActivity!!, tarPacketBilingualDictionaryDataSame)
                    }
                    else -> {

                    }
                }
            }
        }
        // After the calls above, the download panel replaces the list.
        changeViewVisibility(EnumDictionaryStatus.ShowDownload, DownloadDictionaryViewController.EnumDictionaryStatus.NeedDownload)
    }

    private val clickDownload = View.OnClickListener {
        if(mActivity!!.askPermissionIfNotHave())
            return@OnClickListener
        val knownLanguage = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage
        )
        val learningLanguage = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage
        )
        val packetDictionary = mActivity!!.packetController!!.packetDictionary!!
        // Uses the saved languages directly, without the reflect step, and passes true to
        // accessTargetDownload.
        var tarPacketBilingualDictionaryData = packetDictionary.getTarBilingualDictionary(learningLanguage, knownLanguage)
        DownloadDictionaryViewController.accessTargetDownload(mActivity!!,tarPacketBilingualDictionaryData,true)
    }

    /**
     * Processes the head of listDictionaryData. Entries that reach the thread are removed only by
     * the block posted at its end, and only then is the next one started, so lookups run in queue
     * order. For example, typing "c", "ca", "cat" during the first lookup queues all three, and
     * "ca" and "cat" run in turn afterwards.
     */
    private fun makeNewDictionaryThread() {
        LogController.printLog("DictionaryThread Thread")
        if (listDictionaryData.isEmpty())
            return
        val threadDictionaryData = listDictionaryData[0]
        // An entry with an empty known or learning language is dropped without a lookup, and the
        // queue advances to the next entry here.
        if(threadDictionaryData.knownLanguage.isEmpty() || threadDictionaryData.learningLanguage.isEmpty()) {
            listDictionaryData.removeAt(0)
            makeNewDictionaryThread()
            return
        }
        Thread {
            // These defaults stand for any branch below that does not assign, including the empty
            // else cases of the when blocks.
            var dictionaryViewStatus : EnumDictionaryStatus = EnumDictionaryStatus.NoResult
            var dictionaryStatusStatus : DownloadDictionaryViewController.EnumDictionaryStatus = DownloadDictionaryViewController.EnumDictionaryStatus.NeedDownload
            var fireBaseReferenceName = ""
            val reflectKnown = LanguageCode.getReflectKnown(threadDictionaryData.knownLanguage, threadDictionaryData.learningLanguage, threadDictionaryData.definitionsSearch)
            val reflectLearning = LanguageCode.getReflectLearning(threadDictionaryData.knownLanguage, threadDictionaryData.learningLanguage, threadDictionaryData.definitionsSearch)
            // The reference name is used only for analytics, and is empty when the activity,
            // controller or dictionary entry is missing.
            fireBaseReferenceName = mActivity?.packetController?.packetDictionary?.getTarBilingualDictionary(reflectLearning, reflectKnown)?.referenceName ?: ""
            WWatchFragmentController.getMainPage(mActivity)?.let {
                it.subtitleController?.let { subtitleController ->
                    if(threadDictionaryData.definitionsSearch.isEmpty()) {
                        if (subtitleController.dictSqliteController!!.checkDatabaseHaving(reflectKnown, reflectLearning)) {
                            dictionaryViewStatus = EnumDictionaryStatus.SearchDefinitions
                        } else {
                            getDictionaryStatus(reflectKnown, reflectLearning)
                            dictionaryViewStatus = EnumDictionaryStatus.ShowDownload
                        }
                    } else {
                        // A true return means the query ran and its result is classified below;
                        // false sends control to the download-status branch in the else.
                        if (subtitleController.dictSqliteController!!.setDatabaseGetData(
                                reflectKnown,
                                reflectLearning,
                                threadDictionaryData.definitionsSearch
                            )
                        ) {
                            // GotTranslation fills listData, NoResult tries a second query, and
                            // NotInput falls back to the SearchDefinitions view.
                            when (subtitleController.getDictionaryStatus(subtitleController.dictSqliteController!!.databaseGetData)) {
                                SubtitleController.EnumSubtitleControllerStatus.GotTranslation -> {
                                    LogController.printLog("subtitleController.getListData().size() = ${subtitleController.listData.size}")
                                    subtitleController.setListData(
                                        threadDictionaryData.definitionsSearch, reflectKnown, reflectLearning,
                                        "dictionary", "", "", "", 0, 0.0
                                    )
                                    // listData is cleared and refilled on the main thread from a
                                    // copy and handed to the adapter; the adapter receives the
                                    // same list object on every lookup.
                                    val foundData = ArrayList(subtitleController.listData)
                                    // Posting to the root view runs the adapter update on the main
                                    // thread, since this code runs on a background thread.
                                    mainPageSearchDictionaryBinding.root.post {
                                        listData!!.clear()
                                        listData!!.addAll(foundData)
                                        adapterDictionary!!.setItems(listData!!)
                                    }
                                    // The dictionary history is refreshed only for an exact match;
                                    // a match found through the wildcard fallback does not update
                                    // it. It is posted: the main thread's result cards share
                                    // the history database, which this thread must not close.
                                    mainPageSearchDictionaryBinding.root.post { WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.dictionaryHistory?.updateData() }
                                    // onDictionaryLookup
                                    FirebaseAnalyticsController.dictionaryLookup(
                                        mActivity,
                                        threadDictionaryData.definitionsSearch,
                                        fireBaseReferenceName,
                                        "dictionary",
                                        "founded"
                                    )
                                    // Shows the list; the view change itself happens in the posted
                                    // block at the end of the thread.
                                    dictionaryViewStatus = EnumDictionaryStatus.Translation
                                }
                                SubtitleController.EnumSubtitleControllerStatus.NoResult -> {
                                    // Second query with '%' appended to the search text, so "run"
                                    // is sent as "run%".
                                    subtitleController.dictSqliteController!!.setDatabaseGetData(
                                        reflectKnown,
                                        reflectLearning,
                                        threadDictionaryData.definitionsSearch + '%'
                                    )
                                    // Same handling as an exact match, but the history refresh is
                                    // not posted here; a second NoResult logs no_results and shows
                                    // the no-result label.
                                    when (subtitleController.getDictionaryStatus(subtitleController.dictSqliteController!!.databaseGetData)) {
                                        SubtitleController.EnumSubtitleControllerStatus.GotTranslation -> {
                                            LogController.printLog("subtitleController.getListData().size() = ${subtitleController.listData.size}")
                                            subtitleController.setListData(
                                                threadDictionaryData.definitionsSearch, reflectKnown, reflectLearning,
                                                "dictionary", "", "", "", 0, 0.0
                                            )
                                            val foundData = ArrayList(subtitleController.listData)
                                            mainPageSearchDictionaryBinding.root.post {
                                                listData!!.clear()
                                                listData!!.addAll(foundData)
                                                adapterDictionary!!.setItems(listData!!)
                                            }
                                            // onDictionaryLookup
                                            FirebaseAnalyticsController.dictionaryLookup(
                                                mActivity,
                                                threadDictionaryData.definitionsSearch,
                                                fireBaseReferenceName,
                                                "dictionary",
                                                "founded"
                                            )
                                            dictionaryViewStatus = EnumDictionaryStatus.Translation
                                        }
                                        SubtitleController.EnumSubtitleControllerStatus.NoResult -> {
                                            // onDictionaryLookup
                                            FirebaseAnalyticsController.dictionaryLookup(
                                                mActivity,
                                                threadDictionaryData.definitionsSearch,
                                                fireBaseReferenceName,
                                                "dictionary",
                                                "no_results"
                                            )
                                            dictionaryViewStatus = EnumDictionaryStatus.NoResult
                                        }
                                        else -> {

                                        }
                                    }
                                }
                                // Status NotInput leaves the list shown without new data.
                                SubtitleController.EnumSubtitleControllerStatus.NotInput -> {
                                    dictionaryViewStatus = EnumDictionaryStatus.SearchDefinitions
                                }
                                else -> {

                                }
                            }
                        } else {
                            // The database could not be queried, so the shown results are cleared
                            // and the outcome depends on the download status of the pair's
                            // dictionary.
                            mainPageSearchDictionaryBinding.root.post { listData!!.clear() }
                            val tarPacketBilingualDictionaryData = mActivity!!.packetController!!.packetDictionary!!.getTarBilingualDictionary(reflectLearning, reflectKnown)
                            val dictStatusData = DictStatusInfoController.getInstance(mActivity!!).dictStatusInfoAll?.getTargetDictStatusInfoData(tarPacketBilingualDictionaryData?.referenceName)
                            // A missing status record is reported as no_results and shows the
                            // no-result label.
                            if(dictStatusData == null) {
                                // onDictionaryLookup
                                FirebaseAnalyticsController.dictionaryLookup(
                                    mActivity,
                                    threadDictionaryData.definitionsSearch,
                                    fireBaseReferenceName,
                                    "dictionary",
                                    "no_results"
                                )
                                dictionaryViewStatus = EnumDictionaryStatus.NoResult
                            } else {
                                // In the downloading and need-download cases only
                                // dictionaryStatusStatus changes, so the view status keeps its
                                // NoResult default; an extracting dictionary is logged as
                                // no_results.
                                if(dictStatusData.checkIsDownloading()) {
                                    // onDictionaryLookup
                                    FirebaseAnalyticsController.dictionaryLookup(
                                        mActivity,
                                        threadDictionaryData.definitionsSearch,
                                        fireBaseReferenceName,
                                        "dictionary",
                                        "downloading"
                                    )
                                    dictionaryStatusStatus = DownloadDictionaryViewController.EnumDictionaryStatus.Downloading
                                } else if(dictStatusData.checkIsExtract()) {
                                    // onDictionaryLookup
                                    FirebaseAnalyticsController.dictionaryLookup(
                                        mActivity,
                                        threadDictionaryData.definitionsSearch,
                                        fireBaseReferenceName,
                                        "dictionary",
                                        "no_results"
                                    )
                                    dictionaryViewStatus = EnumDictionaryStatus.NoResult
                                } else {
                                    // onDictionaryLookup
                                    FirebaseAnalyticsController.dictionaryLookup(
                                        mActivity,
                                        threadDictionaryData.definitionsSearch,
                                        fireBaseReferenceName,
                                        "dictionary",
                                        "no_dictionary"
                                    )
                                    dictionaryStatusStatus = DownloadDictionaryViewController.EnumDictionaryStatus.NeedDownload
                                }
                            }
                        }
                    }
                    // The statuses reached by the branches above are frozen into vals and handed
                    // to the main thread in one posted block.
                    val finalDictionaryViewStatus : EnumDictionaryStatus = dictionaryViewStatus
                    val finalDictionaryStatusStatus : DownloadDictionaryViewController.EnumDictionaryStatus = dictionaryStatusStatus
                    mainPageSearchDictionaryBinding.root.post {
                        LogController.printLog("Thread.currentThread().isInterrupted() = ${Thread.currentThread().isInterrupted}")
                        changeViewVisibility(
                            finalDictionaryViewStatus,
                            finalDictionaryStatusStatus
                        )
                        // The finished head is removed only after the view is updated; the next
                        // queued lookup then starts, still on the main thread.
                        listDictionaryData!!.removeAt(0)
                        if (!listDictionaryData!!.isEmpty())
                            makeNewDictionaryThread()
                    }
                }
            }
        }.start()
    }

    /**
     * Returns Downloading only when the status record for the pair's dictionary exists and reports
     * downloading; a null anywhere in the chain, including a missing dictionary caught as
     * NullPointerException, gives NeedDownload.
     */
    private fun getDictionaryStatus(
        reflectKnownLanguage: String,
        reflectLearningLanguage: String
    ): DownloadDictionaryViewController.EnumDictionaryStatus {
        val tarPacketBilingualDictionaryData = mActivity!!.packetController!!.packetDictionary!!.getTarBilingualDictionary(reflectLearningLanguage, reflectKnownLanguage)
        return try {
            // Comparing with true turns a null from the safe-call chain into false.
            if(true == DictStatusInfoController.getInstance(mActivity!!).dictStatusInfoAll
                    ?.getTargetDictStatusInfoData(tarPacketBilingualDictionaryData!!.referenceName)
                    ?.checkIsDownloading())
                DownloadDictionaryViewController.EnumDictionaryStatus.Downloading
            else
                DownloadDictionaryViewController.EnumDictionaryStatus.NeedDownload
        } catch (e: NullPointerException) {
            DownloadDictionaryViewController.EnumDictionaryStatus.NeedDownload
        }
    }

    /**
     * The list object given to the adapter. In this code it is changed only inside blocks posted
     * to the root view, so it is changed only on the main thread.
     */
    private var listData = ArrayList<SubtitleController.SqlDataContent.TargetData>()

    /**
     * Takes a snapshot of the saved languages and the current search text and queues it; the
     * lookup uses these values even if they change before it runs.
     */
    fun changeDefinitions() {
        val knownLanguage = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage
        )
        val learningLanguage = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage
        )
        val definitionsSearch = WWatchFragmentController.getMainPage(mActivity)?.fragPageTitle?.getStringTextSearch() ?: ""
        addDictionaryData(knownLanguage, learningLanguage, definitionsSearch)
    }

    private fun addDictionaryData(
        addedknownLanguage: String,
        addedlearningLanguage: String,
        addeddefinitionsSearch: String
    ) {
        // Both branches append; a thread is started only when the queue was empty, because a
        // non-empty queue already has a running lookup that will start the next one when it
        // finishes.
        if (listDictionaryData!!.isEmpty()) {
            listDictionaryData!!.add(
                DictionaryData(
                    addedknownLanguage,
                    addedlearningLanguage,
                    addeddefinitionsSearch
                )
            )
            makeNewDictionaryThread()
        } else {
            listDictionaryData!!.add(
                DictionaryData(
                    addedknownLanguage,
                    addedlearningLanguage,
                    addeddefinitionsSearch
                )
            )
        }
    }

    /**
     * One queued lookup request, holding the language pair and search text as they were when
     * queued.
     */
    inner class DictionaryData(
        val knownLanguage: String,
        val learningLanguage: String,
        val definitionsSearch: String
    )

    /**
     * Does nothing without an activity. Only the NEED_INSTALL state, looked up with the saved
     * unreflected languages, switches the download panel to its install view; any other state or a
     * missing record leaves the panel as it is.
     */
    fun checkDownloadViewVisibility() {
        if (mActivity == null)
            return
        val knownLanguage = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage
        )
        val learningLanguage = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage
        )
        var tarPacketBilingualDictionaryData = mActivity!!.packetController!!.packetDictionary!!.getTarBilingualDictionary(learningLanguage, knownLanguage)
        val dictStatusData = DictStatusInfoController.getInstance(mActivity!!).dictStatusInfoAll?.getTargetDictStatusInfoData(tarPacketBilingualDictionaryData?.referenceName)
        when(dictStatusData?.nowState) {
            DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL -> {
                DownloadDictionaryViewController.changeViewInstall(mActivity!!, mainPageSearchDictionaryBinding.mpsdDownloadMain)
            }
            else -> {

            }
        }
    }

    /**
     * Always switches to the download panel, whatever dictionary referenceName names. The panel
     * then shows the byte counts passed in, alongside the overall status from
     * checkDictionaryStatusAll.
     */
    fun updateProgress(
        referenceName: String,
        nowState: Int,
        downloadByteSoFar: Int,
        downloadByteTotal: Int
    ) {
        val statusData = DownloadDictionaryViewController.checkDictionaryStatusAll(mActivity)
        changeViewVisibility(EnumDictionaryStatus.ShowDownload, statusData)
        DownloadDictionaryViewController.updateNowProgressAll(mActivity, mainPageSearchDictionaryBinding.mpsdDownloadMain, referenceName, nowState, downloadByteSoFar, downloadByteTotal)
    }

    /**
     * View states applied by changeViewVisibility; the lookup thread picks one per lookup and
     * NoResult is its default.
     */
    enum class EnumDictionaryStatus {
        NoResult,
        SearchDefinitions,
        ShowDownload,
        Translation,
    }
}
