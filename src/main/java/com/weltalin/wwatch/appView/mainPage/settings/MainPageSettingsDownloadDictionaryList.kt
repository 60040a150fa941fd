/*
 * Builds a settings screen that lists dictionary languages, each with one row per bilingual
 * dictionary entry and a download control, and keeps those rows in step with download progress.
 * onCreate takes the name list from the DictStatusInfoController singleton. onCreateView then
 * walks that list from its last item to its first to add language rows, so list index i sits at
 * child size - i - 1 in the scroll container, a mapping that getProgressData and accessDownload
 * both rely on. Taps go through clickStatus, which checks install state and network before calling
 * accessDownload, and progress reports arrive through getProgressData, which moves the view work
 * onto the UI thread.
 */
package com.weltalin.wwatch.appView.mainPage.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.customDialog.CustomDialogOkCancel
import com.weltalin.wwatch.appView.mainPage.homePage.HomePage
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.packets.PacketDictionary
import com.weltalin.wwatch.packets.PacketLanguage
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.DownloadDictionaryViewController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

class MainPageSettingsDownloadDictionaryList : VFragment() {
    /**
     * Source of the language list. It is set in onCreate, so every other method here assumes
     * onCreate has already run.
     */
    private var dictionaryNameListController: DictStatusInfoController.DictionaryNameListController? = null

    /**
     * Holds one inflated language row per list item, in reverse list order.
     */
    private var mainScrollView: LinearLayout? = null

    /**
     * Built on the first offline tap that needs an install and reused for later ones.
     */
    private var noInternetDialog: CustomDialogOkCancel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires mActivity to be set by this point, or the !! throws.
        dictionaryNameListController = DictStatusInfoController.getInstance(mActivity!!).dictionaryNameList
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        selfView = inflater.inflate(R.layout.main_page_settings_download_dictionary_list, container, false)
        mainScrollView = selfView!!.findViewById(R.id.settings_download_dictionary_main_list_scroll_view)

        // Both packets are read through !!, so the activity's packetController and both of its
        // packets must already be loaded when the view is created.
        val packetLanguage = (mActivity as MainActivity).packetController!!.packetLanguage!!
        val packetDictionary = (mActivity as MainActivity).packetController!!.packetDictionary!!
        var dictionaryView: View
        var dictionaryName: TextView
        var targetLanguageData: PacketLanguage.PacketLanguageData?

        for (i in (dictionaryNameListController!!.dictionaryNameList.size - 1) downTo 0) {
            val theDictionaryNameList = this.dictionaryNameListController!!.dictionaryNameList[i]
            dictionaryView = inflater.inflate(R.layout.main_page_settings_download_dictionary_list_data_view_v2, container, false)
            dictionaryName = dictionaryView.findViewById(R.id.mpsddldv_language_title)

            targetLanguageData = packetLanguage
                .getTargetPacketLanguageDataByMainLanguageCodeWithZH(theDictionaryNameList.dictionaryTitle)
            // Falls back to an empty title when no language data matches the dictionary title.
            dictionaryName.text = targetLanguageData?.getTargetLocalName(SystemMethods.nowLanguage) ?: ""

            val descText = dictionaryView.findViewById<LinearLayout>(R.id.mpsddldv_dictionary_list)

            // One child is added for every desc entry, including entries with no bilingual
            // dictionary. This keeps child j matched to dictionaryDesc[j], which the index lookups
            // in the later methods depend on.
            for (j in theDictionaryNameList.dictionaryDesc.indices) {
                descText.addView(
                    DownloadDictionaryViewController.getDataView(
                        selfView!!.context,
                        packetDictionary,
                        theDictionaryNameList.dictionaryDesc[j],
                        theDictionaryNameList.dictionaryTitle,
                        clickStatus
                    )
                )
            }

            // Runs after the children are added, since it reaches them by index.
            updateAllButtonView(theDictionaryNameList, descText)
            mainScrollView!!.addView(dictionaryView)
        }

        // Queues a relayout to run on the UI thread after the rows added above.
        mainScrollView!!.post(Runnable {
            mainScrollView!!.requestLayout()
        })

        return selfView
    }

    /**
     * Sets each entry's button state with a rate of 0f. Entries with no bilingual dictionary keep
     * the view that getDataView built.
     */
    private fun updateAllButtonView(theDictionaryNameList: DictStatusInfoController.DictionaryNameList, descText: LinearLayout) {
        val packetDictionary = (mActivity as MainActivity).packetController!!.packetDictionary!!
        var tarBilingualDictionary: PacketDictionary.PacketDictionaryData?

        for (j in theDictionaryNameList.dictionaryDesc.indices) {
            tarBilingualDictionary = packetDictionary.getTarBilingualDictionary(theDictionaryNameList.dictionaryTitle,
                theDictionaryNameList.dictionaryDesc[j])

            if (tarBilingualDictionary != null) {
                DownloadDictionaryViewController.updateTargetButtonViewAndRate(
                    selfView!!.context,
                    tarBilingualDictionary.referenceName,
                    descText.getChildAt(j),
                    0f
                )
            }
        }
    }

    /**
     * May be called off the UI thread, so all view work runs inside runOnUiThread. Unknown
     * reference names return without changes. There is no break, so every entry with that
     * reference name gets its progress updated.
     */
    fun getProgressData(szReferenceName: String, nowState: Int, nDownloadByteSoFar: Int, nDownloadByteTotal: Int) {
        mActivity!!.runOnUiThread(Runnable {
            var dictStatus = DictStatusInfoController.getInstance(selfView!!.context).dictStatusInfoAll
            val targetDictStatusInfoData = dictStatus.getTargetDictStatusInfoData(szReferenceName) ?: return@Runnable

            val packetDictionary = (mActivity as MainActivity).packetController!!.packetDictionary!!
            var tarBilingualDictionary: PacketDictionary.PacketDictionaryData?
            var theDictionaryNameList: DictStatusInfoController.DictionaryNameList?
            var realView: LinearLayout?

            for (i in dictionaryNameListController!!.dictionaryNameList.indices) {
                theDictionaryNameList = dictionaryNameListController!!.dictionaryNameList[i]

                for (j in theDictionaryNameList.dictionaryDesc.indices) {
                    tarBilingualDictionary = packetDictionary.getTarBilingualDictionary(dictionaryNameListController!!.dictionaryNameList[i].dictionaryTitle,
                        theDictionaryNameList.dictionaryDesc[j])

                    // Entries with no bilingual dictionary are skipped here, as they are in
                    // accessDownload and clickStatus.
                    if(tarBilingualDictionary == null) continue

                    // mainScrollView carries the id it is searched for, so findViewById returns
                    // mainScrollView itself. With size 4 and i = 1, the row read is child 2.
                    if (targetDictStatusInfoData.referenceName == tarBilingualDictionary!!.referenceName) {
                        // language rows were added in reverse order
                        realView = (mainScrollView!!.findViewById<LinearLayout>(R.id.settings_download_dictionary_main_list_scroll_view).getChildAt(
                            dictionaryNameListController!!.dictionaryNameList.size - i - 1).findViewById<LinearLayout>(
                            R.id.mpsddldv_dictionary_list)).getChildAt(j) as LinearLayout

                        DownloadDictionaryViewController.updateNowProgress(
                            selfView!!.context,
                            tarBilingualDictionary!!.referenceName,
                            nowState,
                            realView,
                            nDownloadByteTotal,
                            nDownloadByteSoFar
                        )
                    }
                }
            }
        })
    }

    /**
     * Starts the download for the entry whose reference name equals szTag and resets its row to a
     * rate of 0f. The break ends only the inner loop, so the outer loop still checks the remaining
     * languages.
     */
    private fun accessDownload(szTag: String) {
        val packetDictionary = (mActivity as MainActivity).packetController!!.packetDictionary!!
        var theDictionaryNameList: DictStatusInfoController.DictionaryNameList
        var tarBilingualDictionary: PacketDictionary.PacketDictionaryData
        var realView: LinearLayout

        for (i in dictionaryNameListController!!.dictionaryNameList.indices) {
            theDictionaryNameList = dictionaryNameListController!!.dictionaryNameList[i]

            for (j in theDictionaryNameList.dictionaryDesc.indices) {
                tarBilingualDictionary = packetDictionary.getTarBilingualDictionary(dictionaryNameListController!!.dictionaryNameList[i].dictionaryTitle,
                    theDictionaryNameList.dictionaryDesc[j]) ?: continue

                if (szTag == tarBilingualDictionary.referenceName) {
                    DownloadDictionaryViewController.accessTargetDownload(mActivity!!, tarBilingualDictionary)

                    // Uses the same reverse mapping as getProgressData: list index i is child size
                    // - i - 1.
                    realView = (mainScrollView!!.findViewById<LinearLayout>(R.id.settings_download_dictionary_main_list_scroll_view).getChildAt(
                        dictionaryNameListController!!.dictionaryNameList.size - i - 1).findViewById<LinearLayout>(
                        R.id.mpsddldv_dictionary_list)).getChildAt(j) as LinearLayout

                    DownloadDictionaryViewController.updateTargetButtonViewAndRate(
                        selfView!!.context,
                        szTag,
                        realView,
                        0f,
                    )
                    break
                }
            }
        }
    }

    /**
     * Initialized at construction, so it is already set when onCreateView passes it to
     * getDataView. The clicked view's tag holds the reference name, which is matched against every
     * entry.
     */
    private val clickStatus = View.OnClickListener { view ->
        val referenceName = view.tag.toString()

        val packetDictionary = (mActivity as MainActivity).packetController!!.packetDictionary!!

        var havingNeedInstall = false
        for (i in dictionaryNameListController!!.dictionaryNameList.indices) {
            for (j in dictionaryNameListController!!.dictionaryNameList[i].dictionaryDesc.indices) {
                val tar = packetDictionary
                    .getTarBilingualDictionary(dictionaryNameListController!!.dictionaryNameList[i].dictionaryTitle, dictionaryNameListController!!.dictionaryNameList[i].dictionaryDesc[j]) ?: continue

                if (referenceName == tar.referenceName) {
                    val theDictStatusInfoData = DictStatusInfoController.getInstance(selfView!!.context)
                        .dictStatusInfoAll.getTargetDictStatusInfoData(tar.referenceName)

                    // Assumes a status record exists for every matching reference name; a missing
                    // one throws here.
                    if (theDictStatusInfoData!!.nowState == DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL) {
                        havingNeedInstall = true
                    }
                }
            }
        }

        // The offline dialog appears only when a matching entry still needs installing. Otherwise
        // the tap goes on to accessDownload even with no network.
        if (havingNeedInstall && !SystemMethods.isNetworkConnected(selfView!!.context)) {
            if (noInternetDialog == null) {
                noInternetDialog = CustomDialogOkCancel(selfView!!.context)
                noInternetDialog!!.setTitle(getString(R.string.no_internet))
                noInternetDialog!!.setContent(getString(R.string.no_internet_available))
                noInternetDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            noInternetDialog!!.show()
        } else {
            accessDownload(referenceName)

            // If no home page is available, the download still starts but the definitions refresh
            // is skipped.
            val home = WWatchFragmentController.getHomePage(mActivity)
                ?: return@OnClickListener

            (home as HomePage).changeDefinitions()
        }
    }

    companion object {
        const val TagMainPageSettingsDownloadDictionaryList = "TagMainPageSettingsDownloadDictionaryList"
    }
}
