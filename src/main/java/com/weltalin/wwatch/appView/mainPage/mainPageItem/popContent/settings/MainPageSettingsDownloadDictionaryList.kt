/*
 * Builds a settings screen that lists bilingual dictionaries in one section per title language,
 * with one row per entry in that title's desc list, and drives each row's download button and
 * progress display. onCreate must run first, because it fills the name-list controller that every
 * other method reads with !!. Row clicks go to clickStatus, which checks the dictionary's state,
 * any running download and the network before calling accessDownload. Progress reports arrive
 * through updateProgressData. Rows are found again by position, so each method maps a (section,
 * row) pair to views with the same reversed-section rule.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageSettingsDownloadDictionaryListBinding
import com.weltalin.wwatch.databinding.MainPageSettingsDownloadDictionaryListDataViewV2Binding
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL
import com.weltalin.wwatch.service.DownloadDictionaryViewController
import com.weltalin.wwatch.service.SystemMethods

class MainPageSettingsDownloadDictionaryList : VFragment() {
    private lateinit var mainPageSettingsDownloadDictionaryListBinding: MainPageSettingsDownloadDictionaryListBinding
    /**
     * Filled in onCreate; stays null until then, and every later use dereferences it with !!.
     */
    private var dictionaryNameListController: DictStatusInfoController.DictionaryNameListController? = null

    companion object{
        const val TagMainPageSettingsDownloadDictionaryList = "TagMainPageSettingsDownloadDictionaryList"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dictionaryNameListController = DictStatusInfoController.getInstance(mActivity!!).getDictionaryNameList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mainPageSettingsDownloadDictionaryListBinding =
            MainPageSettingsDownloadDictionaryListBinding.inflate(layoutInflater)

        // Both the language and dictionary packets must already be loaded; a null here throws
        // while the view is being built.
        val nowPacketLanguage = mActivity!!.packetController!!.packetLanguage!!
        val nowPacketDictionary = mActivity!!.packetController!!.packetDictionary!!

        // Sections are added in reverse order of the name list
        for(i in dictionaryNameListController!!.dictionaryNameList.size-1 downTo 0){
            val nowDictionaryNameList = dictionaryNameListController!!.dictionaryNameList[i]

            val dictionaryListDataViewBinding = MainPageSettingsDownloadDictionaryListDataViewV2Binding.inflate(layoutInflater)

            // If no language data matches the title, the section heading is left as an empty
            // string.
            val nowChooseLanguageData = nowPacketLanguage.getTargetPacketLanguageDataByMainLanguageCodeWithZH(nowDictionaryNameList.getDictionaryTitle())
            dictionaryListDataViewBinding.mpsddldvLanguageTitle.text = nowChooseLanguageData?.getTargetLocalName(SystemMethods.nowLanguage) ?: ""

            for(j in nowDictionaryNameList.dictionaryDesc.indices){
                val targetDictionaryTitle = nowDictionaryNameList.dictionaryDesc[j]

                // szKnown is the desc entry and szLearning the section title, the same (title,
                // desc) pair the other methods pass to getTarBilingualDictionary.
                val nowDownloadView = DownloadDictionaryViewController.getDataView(
                    context = mActivity!!,
                    tarPacketDictionary = nowPacketDictionary,
                    szKnown = targetDictionaryTitle,
                    szLearning = nowDictionaryNameList.getDictionaryTitle(),
                    clickListener = clickStatus
                )
                // Row j in this section's list corresponds to dictionaryDesc[j];
                // updateAllButtonView, updateProgressData and accessDownload all depend on that
                // position match.
                dictionaryListDataViewBinding.mpsddldvDictionaryList.addView(nowDownloadView)
            }

            // Runs after every row of the section is added, so getChildAt(i) inside it finds a row
            // for each desc index.
            updateAllButtonView(nowDictionaryNameList, dictionaryListDataViewBinding.mpsddldvDictionaryList)

            mainPageSettingsDownloadDictionaryListBinding.settingsDownloadDictionaryMainListScrollView.addView(dictionaryListDataViewBinding.root)
        }

        // The relayout is posted so it runs after the current pass, once all sections are in the
        // container.
        mainPageSettingsDownloadDictionaryListBinding.settingsDownloadDictionaryMainListScrollView.post {
            mainPageSettingsDownloadDictionaryListBinding.settingsDownloadDictionaryMainListScrollView.requestLayout()
        }

        return mainPageSettingsDownloadDictionaryListBinding.root
    }

    /**
     * Sets every row of one section whose pair resolves to a dictionary back to its button state
     * with a rate of 0; rows whose pair has no dictionary keep whatever getDataView produced.
     */
    private fun updateAllButtonView(
        theDictionaryNameList: DictStatusInfoController.DictionaryNameList,
        descText: LinearLayout
    ){
        val nowPacketDictionary = mActivity!!.packetController!!.packetDictionary!!
        for(i in theDictionaryNameList.dictionaryDesc.indices){
            val fromLanguageCode = theDictionaryNameList.getDictionaryTitle()
            val toLanguageCode = theDictionaryNameList.dictionaryDesc[i]

            val nowDictionaryData = nowPacketDictionary.getTarBilingualDictionary(fromLanguageCode, toLanguageCode)
            if(nowDictionaryData != null){
                DownloadDictionaryViewController.updateTargetButtonViewAndRate(
                    activity = mActivity!!,
                    szReferenceName = nowDictionaryData.referenceName,
                    tarView = descText.getChildAt(i),
                    fRate = 0f
                )
            }
        }
    }

    /**
     * Progress callback for one dictionary; it only changes the view, and the work is wrapped in
     * runOnUiThread because it touches views.
     */
    fun updateProgressData(
        szReferenceName:String,
        nowState:Int,
        nDownloadByteSoFar:Int,
        nDownloadByteTotal:Int
    ){
        mActivity!!.runOnUiThread {
            // An unknown reference name yields null here, and the callback then does nothing.
            val nowProgressDictionary =
                DictStatusInfoController.getInstance(mActivity!!).dictStatusInfoAll?.getTargetDictStatusInfoData(szReferenceName)
            if(nowProgressDictionary != null){
                val nowPacketDictionary = mActivity!!.packetController!!.packetDictionary!!
                for(i in 0 until dictionaryNameListController!!.dictionaryNameList.size){
                    val nowDictionaryNameList = dictionaryNameListController!!.dictionaryNameList[i]
                    for(j in nowDictionaryNameList.dictionaryDesc.indices){
                        val theDictionary = mActivity?.packetController?.packetDictionary?.getTarBilingualDictionary(dictionaryNameListController!!.dictionaryNameList[i].getDictionaryTitle(), nowDictionaryNameList.dictionaryDesc[j])
                        // Every (title, desc) pair is scanned, so each row whose dictionary has
                        // this reference name is updated, not only the first.
                        if(theDictionary != null && nowProgressDictionary.referenceName == theDictionary.referenceName){
                            // The binding field and the id name the same container, so
                            // findViewById returns the container itself. Sections were added in
                            // reverse, so with 3 sections, name-list index 0 is child 2 and index
                            // 2 is child 0.
                            val updateView = mainPageSettingsDownloadDictionaryListBinding.settingsDownloadDictionaryMainListScrollView.findViewById<LinearLayout>(R.id.settings_download_dictionary_main_list_scroll_view)!!
                                .getChildAt(dictionaryNameListController!!.dictionaryNameList.size - i - 1)
                                .findViewById<LinearLayout>(R.id.mpsddldv_dictionary_list)!!
                                .getChildAt(j)

                            DownloadDictionaryViewController.updateNowProgress(
                                activity = mActivity!!,
                                szReferenceName = theDictionary.referenceName,
                                nowState = nowState,
                                tarView = updateView,
                                nDownloadByteTotal = nDownloadByteTotal,
                                nDownloadByteSoFar = nDownloadByteSoFar
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Click handler shared by every row; the clicked view's tag is matched against dictionary
     * reference names, as in accessDownload.
     */
    private val clickStatus = View.OnClickListener{ view ->
        val szTag = view.tag.toString()

        val tarBilingualDictionary = (mActivity?.packetController?.packetDictionary)?.getTarBilingualDictionary(szTag)
        val nowDictionaryStatus = DictStatusInfoController.getInstance(mActivity!!).dictStatusInfoAll?.getTargetDictStatusInfoData(tarBilingualDictionary?.referenceName)

        // Only one install may run at a time; a second click on an uninstalled dictionary while
        // another downloads just shows a wait message.
        if(nowDictionaryStatus?.nowState == NEED_INSTALL){
            if(DictStatusInfoController.getInstance(mActivity!!).checkIsAnyDictionaryDownloading()){
                AlertDialog.Builder(mActivity!!)
                    .setMessage(getString(R.string.dictionary_download_wait))
                    .show()
                return@OnClickListener
            }
        }

        // A reference name comes out only for NEED_INSTALL; any other or unknown state gives null,
        // which skips the network check below.
        when(nowDictionaryStatus?.nowState){
            NEED_INSTALL ->{
                tarBilingualDictionary?.referenceName
            }
            else -> {
                null
            }
        }.let { nowNeedDownloadReferenceName ->
            if(!nowNeedDownloadReferenceName.isNullOrBlank()){
                // The offline dialog appears only when there is a dictionary to install, and the
                // click then ends without starting anything.
                if(!SystemMethods.isNetworkConnected(mActivity!!)){
                    this.activity?.let {
                        MaterialAlertDialogBuilder(it, R.style.WoodpeckerMaterialAlertDialog)
                            .setTitle(R.string.no_internet)
                            .setMessage(R.string.no_internet_available)
                            .setPositiveButton(R.string.global_ok) { _, _ ->
                            }
                            .show()
                    }
                    return@OnClickListener
                }
            }

            // Reached for any state that passed the checks above, so accessDownload also runs for
            // rows that are not NEED_INSTALL and acts on whichever row matches the tag.
            accessDownload(szTag = szTag)

            // Also download the same-language dictionary of the source language if needed
            val anotherReferenceName:String? = try {
                // This gives the first source language code, used below as both sides of a
                // same-language lookup.
                theDictionary@ if(tarBilingualDictionary != null){
                    tarBilingualDictionary.fromLanguagesCodes?.get(0)?.languageCode
                }else{
                    null
                }
            }catch (e:IndexOutOfBoundsException){
                null
            }

            // The second download is only considered when the clicked dictionary itself needed
            // installing and a source code was found.
            if(nowNeedDownloadReferenceName != null && nowNeedDownloadReferenceName.isNotEmpty() && anotherReferenceName != null && anotherReferenceName.isNotEmpty()){
                // Looks up the dictionary whose source and target are both that code, e.g. ("en",
                // "en") for a source code "en".
                val anotherDictionary = (mActivity?.packetController?.packetDictionary)?.getTarBilingualDictionary(anotherReferenceName, anotherReferenceName)
                val anotherDictionaryNowStatus = DictStatusInfoController.getInstance(mActivity!!).dictStatusInfoAll?.getTargetDictStatusInfoData(anotherDictionary?.referenceName)

                // The same-language dictionary is queued only if it also still needs installing;
                // installed or unknown ones are left alone.
                when(anotherDictionaryNowStatus?.nowState){
                    NEED_INSTALL ->{
                        anotherDictionary?.referenceName
                    }
                    else -> {
                        null
                    }
                }.let {
                    if(it != null && it.isNotEmpty()){
                        accessDownload(it)
                    }
                }
            }
        }
    }

    /**
     * Starts the download for the dictionary whose reference name equals szTag and resets that row
     * to a rate of 0, finding the row by the same reversed-section index as updateProgressData.
     */
    private fun accessDownload(szTag:String){
        val nowPacketDictionary = mActivity!!.packetController!!.packetDictionary!!

        for(i in 0 until dictionaryNameListController!!.dictionaryNameList.size){
            val nowDictionaryNameList = dictionaryNameListController!!.dictionaryNameList[i]
            for(j in nowDictionaryNameList.dictionaryDesc.indices){
                val fromLanguageCode = dictionaryNameListController!!.dictionaryNameList[i].getDictionaryTitle()
                val toLanguageCode = nowDictionaryNameList.dictionaryDesc[j]

                // A title/desc pair in the name list with no matching dictionary is skipped
                // here.
                val theDictionary = nowPacketDictionary.getTarBilingualDictionary(fromLanguageCode, toLanguageCode) ?: continue
                // Rows are matched by reference name, not by position in the name list, so the tag
                // has to be a reference name for anything to start.
                if(szTag == theDictionary.referenceName){
                    DownloadDictionaryViewController.accessTargetDownload(activity = mActivity!!, packetDictionaryData = theDictionary)

                    // The cast needs each row view from getDataView to have a ConstraintLayout
                    // root; any other root type throws here.
                    val updateDataView = mainPageSettingsDownloadDictionaryListBinding.settingsDownloadDictionaryMainListScrollView.findViewById<LinearLayout>(R.id.settings_download_dictionary_main_list_scroll_view)!!
                        .getChildAt(dictionaryNameListController!!.dictionaryNameList.size - i - 1)
                        .findViewById<LinearLayout>(R.id.mpsddldv_dictionary_list)!!
                        .getChildAt(j) as ConstraintLayout

                    DownloadDictionaryViewController.updateTargetButtonViewAndRate(
                        activity = mActivity!!,
                        szReferenceName = szTag,
                        tarView = updateDataView,
                        fRate = 0f
                    )

                    // Leaves only the inner loop; later sections are still scanned and can start
                    // the same reference name again if it appears there.
                    break
                }
            }
        }
    }
}
