package com.weltalin.wwatch.service

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VTextViewClipByColor
import com.weltalin.wwatch.databinding.MainPageDownloadDictionaryDataInstallBinding
import com.weltalin.wwatch.databinding.MainPageDownloadDictionaryDataUpdateBinding
import com.weltalin.wwatch.databinding.MainPageDownloadDictionaryDataViewBinding
import com.weltalin.wwatch.packets.PacketDictionary
import com.weltalin.wwatch.service.DictStatusInfoController.EnumDownloadDictionaryState

/**
 * Holds no state of its own, so each call shows the controller's status as it is at that moment.
 */
object DownloadDictionaryViewController {

    /**
     * Coarse summary returned by checkDictionaryStatusAll; Extracted also covers the case where
     * there is nothing to do, such as a null activity or a pair that is neither downloading nor
     * waiting to be installed.
     */
    enum class EnumDictionaryStatus{
        NeedDownload,
        Downloading,
        Extracting,
        Extracted,
    }

    /**
     * Inflates one dictionary row for the learning/known pair; the !! throws a
     * NullPointerException when the catalogue has no dictionary for that pair.
     */
    fun getDataView(context: Context,
                    tarPacketDictionary: PacketDictionary,
                    szKnown: String,
                    szLearning: String,
                    clickListener: View.OnClickListener): View {

        val binding = MainPageDownloadDictionaryDataViewBinding.inflate(LayoutInflater.from(context))
        // The learning language is passed first and the known language second, the same order
        // changeViewInstall and the cancel handler use.
        val tarBilingualDictionary = tarPacketDictionary.getTarBilingualDictionary(szLearning, szKnown)
        // The tag carries the reference name so that one shared clickListener can tell which
        // dictionary's button was tapped.
        binding.btMainPageSettingsDictionaryDataViewStatusMain.tag = tarBilingualDictionary!!.referenceName
        binding.btMainPageSettingsDictionaryDataViewStatusMain.setOnClickListener(clickListener)
        binding.btMainPageSettingsDictionaryDataDictionaryName.text = tarBilingualDictionary.getLocalizedNames(SystemMethods.nowLanguage)
        return binding.root
    }

    /**
     * Sets the status button's label and colours from the dictionary's recorded state; if there is
     * no status info at all, or none for this reference name, it returns without touching the
     * view.
     */
    fun updateTargetButtonView(activity: MainActivity, szReferenceName: String, tarView: View){
        val apDSIC = DictStatusInfoController.getInstance(activity)
        val apDSID = apDSIC.dictStatusInfoAll ?: return
        val tarDictStatusInfoData = apDSID.getTargetDictStatusInfoData(szReferenceName) ?: return

        // Both lookups use !!, so tarView must be a row inflated by getDataView.
        val googleTextView = tarView.findViewById<VTextViewClipByColor>(R.id.bt_main_page_settings_dictionary_data_view_status_progress_text)!!
        val downloadProgressBar = tarView.findViewById<ContentLoadingProgressBar>(R.id.bt_main_page_settings_dictionary_data_view_status_progress_bar)!!
        // Colour resource id chosen per state below and resolved through AndroidMethods.getColor.
        var nTextColor = 0

        val tarState = tarDictStatusInfoData.nowState
        var mNowState = ""
        when(tarState){
            // The label gets the size only when the catalogue lookup succeeds; with a size of 120
            // it reads as the download string followed by " (120MB)".
            EnumDownloadDictionaryState.NEED_INSTALL->{
                mNowState = activity.getString(R.string.download_download)
                val packetController = activity.packetController
                // This lookup goes by reference name, unlike the language-pair lookup in
                // getDataView.
                val bilingualDictionary = packetController?.packetDictionary?.getTarBilingualDictionary(szReferenceName)
                if(null != bilingualDictionary) mNowState += " (${bilingualDictionary.size}MB)"
                nTextColor = R.color.colorWBlack
                //進度條應該也要重置
                resetProgressBar(downloadProgressBar)
            }
            // While downloading, the button offers cancel and the progress bar is left as is, so
            // updateNowProgress can keep filling it.
            EnumDownloadDictionaryState.DOWNLOADING->{
                mNowState = activity.getString(R.string.global_cancel)
                nTextColor = R.color.colorWBlack
            }
            // A finished download offers delete, which accessTargetDownload carries out through
            // removeTargetDictionary.
            EnumDownloadDictionaryState.DOWNLOAD_FINISH->{
                mNowState = activity.getString(R.string.global_delete)
                nTextColor = R.color.colorWBlack
                //進度條應該也要重置
                resetProgressBar(downloadProgressBar)
            }
            EnumDownloadDictionaryState.EXTRACTING->{
                mNowState = activity.getString(R.string.dictionary_download_extracting)
                nTextColor = R.color.colorWBlack
            }
            EnumDownloadDictionaryState.EXTRACT_FINISH->{
                mNowState = activity.getString(R.string.global_delete)
                nTextColor = R.color.colorWBlack
                //進度條應該也要重置
                resetProgressBar(downloadProgressBar)
            }
            // Only the update state uses red text, so it stands out from the black labels of the
            // other states.
            EnumDownloadDictionaryState.NEED_UPDATE->{
                mNowState = activity.getString(R.string.global_update)
                nTextColor = R.color.colorRed
                //進度條應該也要重置
                resetProgressBar(downloadProgressBar)
            }
            else->{
                //別則
            }
        }

        // Text is assigned only when it changes, so repeated progress callbacks in the same state
        // don't reset it.
        if(mNowState != googleTextView.text) googleTextView.text = mNowState
        // A state-dependent colour goes to changeColorDefault and white goes to
        // changeColorChangeRate; the rate itself is set separately through updateColorByColorRage.
        googleTextView.changeColorDefault(AndroidMethods.getColor(activity, nTextColor))
        googleTextView.changeColorChangeRate(AndroidMethods.getColor(activity, R.color.colorWhite))
    }


    /**
     * A null view is ignored. The rate is applied before the label and colours are refreshed.
     */
    fun updateTargetButtonViewAndRate(activity: MainActivity, szReferenceName: String, tarView: View?, fRate: Float){
        tarView ?: return

        val googleTextView = tarView.findViewById<VTextViewClipByColor>(R.id.bt_main_page_settings_dictionary_data_view_status_progress_text)!!
        // fRate is the fraction computed by updateNowProgress: 0 for finished states, otherwise
        // bytes so far divided by total bytes.
        googleTextView.updateColorByColorRage(fRate)
        updateTargetButtonView(activity, szReferenceName, tarView)
    }

    //更新目前下載的進度到畫面上 (Notify)
    fun updateNowProgress(activity: MainActivity,
                          szReferenceName: String,
                          nowState: Int,
                          tarView: View,
                          nDownloadByteTotal: Int,
                          nDownloadByteSoFar: Int
    ){
        // Prints every progress callback to standard output.
        System.out.println("updateNowProgress " +
                            "szReferenceName = $szReferenceName, " +
                            "nowState = $nowState, " +
                            "nDownloadByteTotal = $nDownloadByteTotal, " +
                            "nDownloadByteSoFar = $nDownloadByteSoFar")
        //取得element
        val downloadProgressBar = tarView.findViewById<ContentLoadingProgressBar>(R.id.bt_main_page_settings_dictionary_data_view_status_progress_bar)!!

        //更新進度
        downloadProgressBar.max = nDownloadByteTotal
        // The bar's max is the total byte count, so progress takes raw bytes; with a total of
        // 2,000,000 and 500,000 so far the bar is a quarter full.
        downloadProgressBar.progress = nDownloadByteSoFar

        //確認當下狀態
        val mState = EnumDownloadDictionaryState.values()[nowState]
        when(mState){
            // Finished states set the rate back to 0, so the button text shows no fill.
            EnumDownloadDictionaryState.DOWNLOAD_FINISH, EnumDownloadDictionaryState.EXTRACT_FINISH->{
                //執行更新狀態
                updateTargetButtonViewAndRate(activity, szReferenceName, tarView, 0f)
            }
            else->{
                // The Float conversion avoids integer division: 500000/2000000 gives 0.25 instead
                // of 0.
                updateTargetButtonViewAndRate(activity, szReferenceName, tarView, (nDownloadByteSoFar.toFloat()/nDownloadByteTotal))
            }
        }
    }


    /**
     * An empty bar is shown as progress 0 out of max 1.
     */
    private fun resetProgressBar(downloadProgressBar: ContentLoadingProgressBar){
        downloadProgressBar.max = 1
        downloadProgressBar.progress = 0
    }

    /**
     * Chooses download, removal or both from the dictionary's current state. A null activity or
     * data returns at once, and the !! in the log line throws when the dictionary has no status
     * record.
     */
    fun accessTargetDownload(activity: MainActivity?, packetDictionaryData: PacketDictionary.PacketDictionaryData?, isDownloadRelate: Boolean = false){
        activity ?: return
        packetDictionaryData ?: return
        // Dictionaries queued for download. The list can stay empty, and
        // activity.downloadDictionary is still called with it.
        val tarPacketBilingualDictionaryDataList = arrayListOf<PacketDictionary.PacketDictionaryData>()
        val tarDictStatusInfoData = DictStatusInfoController.getInstance(activity).dictStatusInfoAll?.getTargetDictStatusInfoData(packetDictionaryData.referenceName)
        LogController.printLog("DownloadDictionaryViewController accessTargetDownload tarPacketBilingualDictionaryData.getM_ReferenceName() = ${packetDictionaryData.referenceName}, tarDictStatusInfoData.getM_nNowState() = ${tarDictStatusInfoData!!.nowState}")
        when(tarDictStatusInfoData.nowState){
            // Only a dictionary that is not yet installed is queued here.
            EnumDownloadDictionaryState.NEED_INSTALL->{//進行下載
                tarPacketBilingualDictionaryDataList.add(packetDictionaryData)
            }
            // During a download this removes the dictionary, which is how the cancel button stops
            // a running download.
            EnumDownloadDictionaryState.DOWNLOADING->{//正在下載 -> 進行取消以及刪除
                activity.removeTargetDictionary(packetDictionaryData)
            }
            // Extraction in progress is left alone: nothing is removed or queued.
            EnumDownloadDictionaryState.EXTRACTING->{
            }
            EnumDownloadDictionaryState.DOWNLOAD_FINISH->{//下載完成 -> 進行刪除字典
                activity.removeTargetDictionary(packetDictionaryData)

            }
            EnumDownloadDictionaryState.EXTRACT_FINISH->{//解壓縮完成 -> 進行刪除字典
                activity.removeTargetDictionary(packetDictionaryData)

            }
            // An update first removes the old copy and then queues the same dictionary, so the
            // removal call comes before downloadDictionary is reached.
            EnumDownloadDictionaryState.NEED_UPDATE->{//需要更新 -> 進行刪除字典 後重新下載
                activity.removeTargetDictionary(packetDictionaryData)
                tarPacketBilingualDictionaryDataList.add(packetDictionaryData)
            }
            else->{
            }
        }
        // Related dictionaries are added only on request; the install prompt passes true, and the
        // cancel path uses the default false.
        if(isDownloadRelate){//加入相關檔案
            //反向的字典
            for(iNeedDownload in getListNeedDownloadDictionary(activity, packetDictionaryData.toLanguagesCodes, packetDictionaryData.fromLanguagesCodes)){
                // A candidate already queued, such as the main dictionary under NEED_UPDATE, is
                // matched by reference name and not added twice.
                var addPacketDictionaryData = true
                for(tarDownload in tarPacketBilingualDictionaryDataList){
                    if(iNeedDownload.referenceName == tarDownload.referenceName)
                        addPacketDictionaryData = false
                }
                if(addPacketDictionaryData) tarPacketBilingualDictionaryDataList.add(iNeedDownload)
            }
            //同語言的字典
            for(iNeedDownload in getListNeedDownloadDictionary(activity, packetDictionaryData.fromLanguagesCodes, packetDictionaryData.fromLanguagesCodes)){
                var addPacketDictionaryData = true
                for(tarDownload in tarPacketBilingualDictionaryDataList){
                    if(iNeedDownload.referenceName == tarDownload.referenceName)
                        addPacketDictionaryData = false
                }
                if(addPacketDictionaryData) tarPacketBilingualDictionaryDataList.add(iNeedDownload)
            }
        }
        // The download request gets the main dictionary first, followed by the reverse and then
        // the same-language candidates.
        activity.downloadDictionary(tarPacketBilingualDictionaryDataList)
    }

    /**
     * Tries every (from, to) combination, with the to-languages in the outer loop. A pair is
     * skipped when the catalogue has no dictionary or no status record for it, and only
     * NEED_INSTALL dictionaries are returned.
     */
    private fun getListNeedDownloadDictionary(activity: MainActivity,listFromLanguage: ArrayList<PacketDictionary.PacketDictionaryData.LanguagesData>, listToLanguage: ArrayList<PacketDictionary.PacketDictionaryData.LanguagesData>): ArrayList<PacketDictionary.PacketDictionaryData> {
        val tarPacketBilingualDictionaryDataList = arrayListOf<PacketDictionary.PacketDictionaryData>()
        for(iToLanguage in listToLanguage){
            nextKnownLanguage@ for(iFromLanguage in listFromLanguage){
                // The label is on the inner loop, so continue moves on to the next from-language
                // for the same to-language.
                val tarBilingualDictionary = activity.packetController?.packetDictionary?.getTarBilingualDictionary(iFromLanguage.languageCode, iToLanguage.languageCode) ?: continue@nextKnownLanguage
                val tarDictStatusInfoData = DictStatusInfoController.getInstance(activity).dictStatusInfoAll?.getTargetDictStatusInfoData(tarBilingualDictionary.referenceName) ?: continue@nextKnownLanguage
                when(tarDictStatusInfoData.nowState){
                    EnumDownloadDictionaryState.NEED_INSTALL->{
                        LogController.printLog("accessTargetDownload addPacketDictionaryData = ${tarBilingualDictionary.referenceName}")
                        tarPacketBilingualDictionaryDataList.add(tarBilingualDictionary)
                    }
                    else->{
                    }
                }
            }
        }

        return tarPacketBilingualDictionaryDataList
    }

    /**
     * Replaces the container's content with the install prompt. A null container still gets the
     * click listener and size text set, but nothing is attached.
     */
    fun changeViewInstall(activity: MainActivity?, view: ViewGroup?) {
        activity ?: return
        view?.removeAllViews()
        val binding = MainPageDownloadDictionaryDataInstallBinding.inflate(LayoutInflater.from(activity))
        binding.apply {


            mpsdddvaDefinitionsDictionaryNotInstall.setOnClickListener {
                if(activity.askPermissionIfNotHave()) return@setOnClickListener//如果沒有權限

                //取得知道的語言與目前學習的語言資料
                val knownLanguage = LocalUserInfo.getSharedPreferences(activity.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage)
                val learningLanguage = LocalUserInfo.getSharedPreferences(activity.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)

                // The !! calls throw if the packet controller or its dictionary catalogue has not
                // been loaded yet.
                val packetDictionary = activity.packetController!!.packetDictionary!!
                val tarBilingualDictionary = packetDictionary.getTarBilingualDictionary(learningLanguage, knownLanguage)!!
                //進行下載相關確認
                accessTargetDownload(activity, tarBilingualDictionary, true)

            }
            view?.addView(binding.root)
            val leaString = LocalUserInfo.getSharedPreferences(activity, LocalUserInfo.EnumSaveName.LangLearningLanguage)
            val lanString = LocalUserInfo.getSharedPreferences(activity, LocalUserInfo.EnumSaveName.LangKnownLanguage)
            // The size label shows the controller's total for the learning/known pair.
            val needDownloadDictionarySize = DictStatusInfoController.getInstance(activity).getNeedDownloadDictionarySize(leaString, lanString)
            mpsdddvaDefinitionsDictionaryNotInstallButtonSize.text = needDownloadDictionarySize
        }

    }

    /**
     * Keeps one progress row per dictionary, found through its tag. The byte arguments come so-far
     * first, then total, which is the reverse of updateNowProgress.
     */
    fun updateNowProgressAll(activity: MainActivity?, downloadView: ViewGroup?, referenceName: String, nowState: Int, nDownloadByteSoFar: Int, nDownloadByteTotal: Int) {
        println("updateNowProgress " +
                "referenceName = $referenceName, " +
                "nowState = $nowState, " +
                "nDownloadByteTotal = $nDownloadByteTotal, " +
                "nDownloadByteSoFar = $nDownloadByteSoFar")
        activity ?: return

        //如果有找到就是代表已經加入過 這裡直接清空重新計算(其實照理來說會被UI擋住)
        downloadView ?: return
        // The install prompt is cleared so that the container holds only progress rows from here
        // on.
        if(null != downloadView.findViewById<ConstraintLayout>(R.id.mpsdddva_definitions_dictionary_not_install)){
            downloadView.removeAllViews()
        }

        var downloadingView: ViewGroup? = null
        // Every child must be a ViewGroup because of the cast; the first child whose tag equals
        // referenceName is reused.
        for(i in 0 until downloadView.childCount){
            val tarChildView = downloadView.getChildAt(i) as ViewGroup
            if(referenceName == tarChildView.tag){
                downloadingView = tarChildView
                break
            }
        }

        //加入binding資料
        if(null == downloadingView){
            // A row is created on the first callback for a dictionary, with a cancel handler
            // attached.
            val binding = MainPageDownloadDictionaryDataUpdateBinding.inflate(LayoutInflater.from(activity))
            binding.apply {
                // Cancels the main pair and, when the languages differ, the reverse and
                // same-language pairs too, each only while DOWNLOADING. Each goes through
                // accessTargetDownload without related files, which removes that dictionary.
                mpsdddvaDefinitionsDictionaryDownloadingCancelText.setOnClickListener {
                    if(activity.askPermissionIfNotHave()) return@setOnClickListener//如果沒有權限
                    //取得知道的語言與目前學習的語言資料
                    val knownLanguage = LocalUserInfo.getSharedPreferences(activity.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage)
                    val learningLanguage = LocalUserInfo.getSharedPreferences(activity.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)

                    val packetDictionary = activity.packetController!!.packetDictionary!!
                    val tarBilingualDictionary = packetDictionary.getTarBilingualDictionary(learningLanguage, knownLanguage)!!
                    LogController.printLog("clickDownloadCancel tarPacketBilingualDictionaryData = ${tarBilingualDictionary.referenceName}")

                    //學習語言到使用語言與使用語言到學習語言都需要進行相關檢查
                    if (DictStatusInfoController.getInstance(activity).dictStatusInfoAll?.getTargetDictStatusInfoData(tarBilingualDictionary.referenceName)?.nowState == EnumDownloadDictionaryState.DOWNLOADING)
                        accessTargetDownload(activity, tarBilingualDictionary)

                    // When the learning and known languages are equal, the reverse and
                    // same-language pairs are the main pair itself, so they are skipped.
                    if(learningLanguage != knownLanguage) {
                        val tarBilingualDictionaryReverse = packetDictionary.getTarBilingualDictionary(knownLanguage, learningLanguage)
                        if (null != tarBilingualDictionaryReverse) {
                            // The !! throws if the reverse dictionary exists in the catalogue but
                            // has no status record; the same holds for the same-language lookup
                            // below.
                            when (DictStatusInfoController.getInstance(activity).dictStatusInfoAll?.getTargetDictStatusInfoData(tarBilingualDictionaryReverse.referenceName)!!.nowState) {
                                EnumDownloadDictionaryState.DOWNLOADING -> {
                                    LogController.printLog("clickDownloadCancel tarPacketBilingualDictionaryDataReverse = ${tarBilingualDictionaryReverse.referenceName}")
                                    accessTargetDownload(activity, tarBilingualDictionaryReverse)
                                }
                                else -> {}
                            }
                        }
                        val tarBilingualDictionarySame = packetDictionary.getTarBilingualDictionary(learningLanguage, learningLanguage)
                        if (null != tarBilingualDictionarySame) {
                            when (DictStatusInfoController.getInstance(activity).dictStatusInfoAll?.getTargetDictStatusInfoData(tarBilingualDictionarySame.referenceName)!!.nowState) {
                                EnumDownloadDictionaryState.DOWNLOADING -> {
                                    LogController.printLog("clickDownloadCancel tarPacketBilingualDictionaryDataSame = ${tarBilingualDictionarySame.referenceName}")
                                    accessTargetDownload(activity, tarBilingualDictionarySame)
                                }
                                else -> {}
                            }
                        }
                    }

                }
            }
            downloadingView = binding.root
            LogController.printLog("DownloadDictionaryViewController referenceName = $referenceName")
            // The tag is set before the row is added, so the next callback for this dictionary
            // finds it in the loop above.
            downloadingView.tag = referenceName
            downloadView.addView(downloadingView)
        }
        LogController.printLog("DownloadDictionaryViewController childView.tag = ${downloadingView.tag}")

        // Uses the same ordinal rule as updateNowProgress: nowState must index
        // EnumDownloadDictionaryState.values().
        when(EnumDownloadDictionaryState.values()[nowState]){
            EnumDownloadDictionaryState.DOWNLOADING->{
                //取得目前的進度條以及textView
                val downloadProcessBar = downloadingView.findViewById<ProgressBar>(R.id.mpsdddva_definitions_dictionary_downloading_process_bar)!!
                downloadProcessBar.max = nDownloadByteTotal
                downloadProcessBar.progress = nDownloadByteSoFar

                val downloadCancelTextView = downloadingView.findViewById<TextView>(R.id.mpsdddva_definitions_dictionary_downloading_cancel_desc)
                val mNowState = activity.getString(R.string.downloading_dictionaries)
                // The label is the localized dictionary name, a newline and the action; when the
                // name lookup fails, only the action is shown.
                if(mNowState != downloadCancelTextView?.text){
                    val tarPacketBilingualDictionaryData = activity.packetController!!.packetDictionary!!.getTarDictionaryByReferenceName(referenceName)
                    // A missing text view returns from the whole method, not just this branch.
                    downloadCancelTextView ?: return
                    downloadCancelTextView.text = tarPacketBilingualDictionaryData?.getLocalizedNames(SystemMethods.nowLanguage)?.let { "$it\n" }.orEmpty() + mNowState
                }
            }
            EnumDownloadDictionaryState.EXTRACTING->{
                //取得目前的進度條以及textView
                val downloadProcessBar = downloadingView.findViewById<ProgressBar>(R.id.mpsdddva_definitions_dictionary_downloading_process_bar)!!
                // During extraction the same bar is reused, with whatever byte counts the caller
                // passes.
                downloadProcessBar.max = nDownloadByteTotal
                downloadProcessBar.progress = nDownloadByteSoFar

                val downloadCancelTextView = downloadingView.findViewById<TextView>(R.id.mpsdddva_definitions_dictionary_downloading_cancel_desc)
                val mNowState = activity.getString(R.string.dictionary_download_unzipping)
                if(mNowState != downloadCancelTextView?.text){
                    val tarPacketBilingualDictionaryData = activity.packetController!!.packetDictionary!!.getTarDictionaryByReferenceName(referenceName)
                    downloadCancelTextView ?: return
                    downloadCancelTextView.text = tarPacketBilingualDictionaryData?.getLocalizedNames(SystemMethods.nowLanguage)?.let { "$it\n" }
                        .orEmpty() + mNowState//字典名稱與目前的動作
                }
            }
            // The row disappears only once extraction is finished; DOWNLOAD_FINISH and the other
            // states leave it in place.
            EnumDownloadDictionaryState.EXTRACT_FINISH->{
                downloadView.removeView(downloadingView)
            }
            else->{//這裡不需要管
            }
        }
    }

    //確認目前字典狀態是否為下載中或是有需要下載的字典檔
    fun checkDictionaryStatusAll(activity: MainActivity?): EnumDictionaryStatus{
        // A null activity is reported as Extracted.
        activity ?: return EnumDictionaryStatus.Extracted

        // Extraction of any known dictionary, bilingual or monolingual, takes priority over the
        // state of the current pair.
        if(checkDictionaryStatusAllCheckStatus(activity, EnumDownloadDictionaryState.EXTRACTING)) return EnumDictionaryStatus.Extracting//如果解壓縮中直接回傳
        //非解壓縮中
        val knownLanguage = LocalUserInfo.getSharedPreferences(activity.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage)
        val learningLanguage = LocalUserInfo.getSharedPreferences(activity.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)
        val packetDictionary = activity.packetController!!.packetDictionary!!
        val bilingualDictionary = packetDictionary.getTarBilingualDictionary(learningLanguage, knownLanguage)
        val tarDictStatusInfoData = DictStatusInfoController.getInstance(activity).dictStatusInfoAll?.getTargetDictStatusInfoData(bilingualDictionary?.referenceName)
        // Downloading is checked before NeedDownload; any other state, or no status record at all,
        // falls through to Extracted.
        return when{
            tarDictStatusInfoData?.checkIsDownloading() == true->EnumDictionaryStatus.Downloading
            tarDictStatusInfoData?.checkIsNeedInstall() == true->EnumDictionaryStatus.NeedDownload
            else->EnumDictionaryStatus.Extracted
        }
    }

    /**
     * Returns true for the first dictionary whose recorded state matches, checking bilingual
     * dictionaries before monolingual ones. The !! throws if any dictionary lacks a status record.
     */
    fun checkDictionaryStatusAllCheckStatus(activity: MainActivity, enumDownloadDictionaryState: EnumDownloadDictionaryState): Boolean {
        val packetDictionary = activity.packetController!!.packetDictionary!!
        for(iBilingualDictionary in packetDictionary.bilingualDictionary){
            //目前手機有紀錄字典資訊 with 目前字典狀況
            val tarDictStatusInfoData = DictStatusInfoController.getInstance(activity).dictStatusInfoAll?.getTargetDictStatusInfoData(iBilingualDictionary.referenceName)
            if(enumDownloadDictionaryState == tarDictStatusInfoData!!.nowState) return true
        }
        for(iMonolingualDictionary in packetDictionary.monolingualDictionary){
            //目前手機有紀錄字典資訊 with 目前字典狀況
            val tarDictStatusInfoData = DictStatusInfoController.getInstance(activity).dictStatusInfoAll?.getTargetDictStatusInfoData(iMonolingualDictionary.referenceName)
            if(enumDownloadDictionaryState == tarDictStatusInfoData!!.nowState) return true
        }
        // Also reached when both dictionary lists are empty.
        return false
    }
}
