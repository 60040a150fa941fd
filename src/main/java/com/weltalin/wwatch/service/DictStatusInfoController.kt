/*
 * Tracks the install state of each dictionary that the activity's dictionary packet lists, keeps
 * that state as one JSON string in shared preferences, and starts, checks and cancels dictionary
 * downloads through the Android DownloadManager. DictStatusInfoAll holds one DictStatusInfoData
 * per reference name. It is filled either fresh by init or from the saved JSON by
 * initFromSharedPreferences, which then matches it against the packet. Each setter on an entry
 * rewrites the whole list through saveDictStatusInfo, and the guarded setters do so only when a
 * value changes, so the stored JSON follows every change. The controller comes from getInstance
 * and holds its MainActivity only weakly, so the many methods that use !! on it must run while
 * that activity is still reachable.
 */
package com.weltalin.wwatch.service

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.packets.PacketDictionary
import java.io.File
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from getInstance, and each construction
 * replaces the static m_DictStatusInfoAll with an empty list.
 */
class DictStatusInfoController private constructor(activity: MainActivity) {
    /**
     * Weak, so the companion's instance does not keep a finished activity reachable; get() can
     * return null, and the methods that apply !! to it need a live activity.
     */
    private var weakActivity = WeakReference(activity)

    /**
     * The saved state of one dictionary, found by referenceName. The class is inner so its setters
     * can call the controller's saveDictStatusInfo.
     */
    inner class DictStatusInfoData {
        var referenceName: String = ""
        var version: String = ""
        // DEFAULT_DOWNLOAD_ID means no DownloadManager job is recorded. Any other value makes
        // checkIsDownloading true, whatever nowState is.
        private var downloadID: Long = DEFAULT_DOWNLOAD_ID
        var nowState: EnumDownloadDictionaryState = EnumDownloadDictionaryState.NEED_INSTALL
        var filePath: String = ""

        // The field initializers already hold NEED_INSTALL and DEFAULT_DOWNLOAD_ID, so both calls
        // below return early without saving. Building entries in a loop therefore writes no
        // preferences per entry.
        constructor(szReferenceName: String, szVersion: String) {
            referenceName = szReferenceName
            version = szVersion
            setNowDownloadState(EnumDownloadDictionaryState.NEED_INSTALL)
            resetDownloadID()
        }

        // Reads the keys in order. If one key is missing or has the wrong type, the JSONException
        // stops the reads and the later fields keep their initializer defaults: a missing
        // "download_id" leaves downloadID at -1, nowState at NEED_INSTALL and filePath at "". This
        // constructor never saves.
        constructor(tarJSONObject: JSONObject) {
            try {
                referenceName = tarJSONObject.getString(REFERENCE_NAME)
                version = tarJSONObject.getString(VERSION)
                downloadID = tarJSONObject.getLong(DOWNLOAD_ID)
                // The state is stored as the enum ordinal, so the order of the
                // EnumDownloadDictionaryState constants is part of the saved format.
                nowState = EnumDownloadDictionaryState.values()[tarJSONObject.getInt(NOW_STATE)]
                filePath = tarJSONObject.getString(FILE_PATH)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Writes the same five keys the JSON constructor reads, with the state as its ordinal, so
        // an entry survives a save and reload unchanged.
        internal fun changeToJson(): JSONObject {
            val obj = JSONObject()
            try {
                obj.put(REFERENCE_NAME, referenceName)
                obj.put(VERSION, version)
                obj.put(DOWNLOAD_ID, downloadID)
                obj.put(NOW_STATE, nowState.ordinal)
                obj.put(FILE_PATH, filePath)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return obj
        }

        // Puts the job id back to DEFAULT_DOWNLOAD_ID, and saves only if an id was set.
        fun resetDownloadID() {
            setDownloadIdAndRefresh(DEFAULT_DOWNLOAD_ID)
        }

        // When the id is unchanged, it returns without logging or saving. Otherwise it stores the
        // new id and at once writes the whole list.
        fun setDownloadIdAndRefresh(nDownloadID: Long) {
            if (downloadID == nDownloadID) {
                return
            }

            LogController.printLog("DictStatusInfoData setDownloadIdAndRefresh referenceName = $referenceName, downloadID = $nDownloadID")
            downloadID = nDownloadID
            saveDictStatusInfo()
        }

        // A move to DOWNLOADING is ignored while no job id is stored, so setDownloadIdAndRefresh
        // must come first. For example, with downloadID -1, asking for DOWNLOADING changes nothing
        // and saves nothing. Asking for the current state also returns without a save.
        fun setNowDownloadState(nNowState: EnumDownloadDictionaryState) {
            if (EnumDownloadDictionaryState.DOWNLOADING == nNowState) {
                if (DEFAULT_DOWNLOAD_ID == downloadID) {
                    return
                }
            }
            if (nNowState == nowState) {
                return
            }
            nowState = nNowState
            saveDictStatusInfo()
            LogController.printLog("DictStatusInfoData setNowDownloadState referenceName = $referenceName, nNowState = $nowState")
        }

        // Works like setNowDownloadState but without the job-id guard, so it can set DOWNLOADING
        // even when no id is stored.
        fun setUpdateState(nNowState: EnumDownloadDictionaryState) {
            if (nNowState == nowState) {
                return
            }

            nowState = nNowState
            saveDictStatusInfo()
            LogController.printLog("DictStatusInfoData setUpdateState referenceName = $referenceName, nNowState = $nowState")
        }

        // Always saves, even when both values are unchanged. nowState is only logged, never
        // changed here.
        fun setDownloadFinishData(szFilePath: String, szVersion: String) {
            filePath = szFilePath
            version = szVersion
            saveDictStatusInfo()
            LogController.printLog("DictStatusInfoData setDownloadFinishData referenceName = $referenceName, nNowState = $nowState")
        }

        fun checkIsExtract(): Boolean {
            return EnumDownloadDictionaryState.EXTRACT_FINISH == nowState
        }

        fun checkIsNeedInstall(): Boolean {
            return EnumDownloadDictionaryState.NEED_INSTALL == nowState
        }

        // Looks at the job id, not the state, so an entry can be NEED_INSTALL and still report
        // downloading if its id was never reset.
        fun checkIsDownloading(): Boolean {
            return DEFAULT_DOWNLOAD_ID != downloadID
        }

        // A read-only view of the private id; changes go through the setters so that they are
        // saved.
        val downloadId: Long
            get() = downloadID
    }

    /**
     * The full list of entries. Lookups scan it in order, and if two entries share a name, the
     * first one wins.
     */
    inner class DictStatusInfoAll {
        private val listDictStatusInfo = ArrayList<DictStatusInfoData>()
        /**
         * Only read from and written back to the "first_download" key of the saved JSON.
         */
        private var isFirstTimeDownload = false

        fun isEmpty(): Boolean {
            return listDictStatusInfo.isEmpty()
        }

        /**
         * Turns every entry, in list order, and the flag into one string. saveDictStatusInfo
         * stores this string, and initFromSharedPreferences parses it.
         */
        fun getJson(): String {
            val jsonDictionaryArray = JSONArray()
            for (nIndex in listDictStatusInfo.indices) {
                jsonDictionaryArray.put(listDictStatusInfo[nIndex].changeToJson())
            }

            val obj = JSONObject()
            try {
                obj.put(DICTIONARIES_FIRST_DOWNLOAD, isFirstTimeDownload)
                obj.put(DICTIONARIES, jsonDictionaryArray)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return obj.toString()
        }

        /**
         * Finds an exact name match by scanning the list; a null name returns null at once.
         */
        fun getTargetDictStatusInfoData(referenceName: String?): DictStatusInfoData? {
            if (null == referenceName) {
                return null
            }
            for (dictStatusData in listDictStatusInfo) {
                if (referenceName == dictStatusData.referenceName) {
                    return dictStatusData
                }
            }
            return null
        }

        /**
         * Drops all current entries and builds one NEED_INSTALL entry per packet dictionary,
         * bilingual first and then monolingual, using the packet versions. If the activity or the
         * packet is gone, the list ends up empty, and that empty list is saved over the stored
         * state.
         */
        internal fun init() {
            listDictStatusInfo.clear()
            val theActivity = weakActivity.get()
            val theDictionaryPacket = theActivity?.packetController?.packetDictionary
            if (null != theDictionaryPacket) {
                for (packetBilingualDictionaryData in theDictionaryPacket.bilingualDictionary) {
                    listDictStatusInfo.add(DictStatusInfoData(packetBilingualDictionaryData.referenceName, packetBilingualDictionaryData.version))
                }

                for (tarMonolingualDictionary in theDictionaryPacket.monolingualDictionary) {
                    listDictStatusInfo.add(DictStatusInfoData(tarMonolingualDictionary.referenceName,tarMonolingualDictionary.version))
                }
            }

            saveDictStatusInfo()
        }

        /**
         * An empty stored string returns before the clear, so the list keeps whatever it held.
         */
        fun initFromSharedPreferences() {
            val szDictStatusInfoAllJson = LocalUserInfo.getSharedPreferences(weakActivity.get()!!, LocalUserInfo.EnumSaveName.DictStatusInfo)
            if ("" == szDictStatusInfoAllJson) {
                return
            }

            // If parsing fails partway, the entries parsed before the failure stay in the list.
            listDictStatusInfo.clear()
            try {
                val jsonDictionaryArray = JSONObject(szDictStatusInfoAllJson)
                isFirstTimeDownload = jsonDictionaryArray.optBoolean(DICTIONARIES_FIRST_DOWNLOAD)
                val jsonArray = jsonDictionaryArray.optJSONArray(DICTIONARIES)!!
                for (nIndex in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(nIndex)
                    val dictionaryInfoData = DictStatusInfoData(jsonObject)
                    listDictStatusInfo.add(dictionaryInfoData)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // The flag is set if a packet dictionary has no entry, or if an entry names a
            // dictionary the packet no longer lists. For example, with stored A and B and a packet
            // of A and C, C is added as NEED_INSTALL, B is removed, and the list is saved. Entries
            // that still match keep their stored version and state.
            var bNeedSaveJson = false
            val theDictionaryPacket = weakActivity.get()?.packetController?.packetDictionary
            if (null != theDictionaryPacket) {
                for (tarBilingualDictionary in theDictionaryPacket.bilingualDictionary) {
                    if (!checkIfHaveDictStateSameName(tarBilingualDictionary.referenceName)) {
                        bNeedSaveJson = true
                    }
                }

                for (tarMonolingualDictionary in theDictionaryPacket.monolingualDictionary) {
                    if (!checkIfHaveDictStateSameName(tarMonolingualDictionary.referenceName)) {
                        bNeedSaveJson = true
                    }
                }

                // An entry counts as stale only when its name is in neither packet list.
                for (tarDictStatusInfoData in listDictStatusInfo) {
                    if (!checkIfPacketDictionaryHaveSameBilingualName(theDictionaryPacket.bilingualDictionary,
                                    tarDictStatusInfoData.referenceName)
                            && !checkIfPacketDictionaryHaveSameMonolingualName(theDictionaryPacket.monolingualDictionary,
                                    tarDictStatusInfoData.referenceName)) {
                        bNeedSaveJson = true
                    }
                }

                if (bNeedSaveJson) {
                    for (packetBilingualDictionaryData in theDictionaryPacket.bilingualDictionary) {
                        if (!checkIfHaveDictStateSameName(packetBilingualDictionaryData.referenceName)) {
                            listDictStatusInfo.add(DictStatusInfoData(packetBilingualDictionaryData.referenceName, packetBilingualDictionaryData.version))
                        }
                    }

                    for (tarMonolingualDictionary in theDictionaryPacket.monolingualDictionary) {
                        if (!checkIfHaveDictStateSameName(tarMonolingualDictionary.referenceName)) {
                            listDictStatusInfo.add(DictStatusInfoData(tarMonolingualDictionary.referenceName,tarMonolingualDictionary.version))
                        }
                    }

                    // Walks backward so that removeAt does not shift entries that are still to be
                    // checked.
                    for (nIndex in listDictStatusInfo.size - 1 downTo 0) {
                        if (!checkIfPacketDictionaryHaveSameBilingualName(theDictionaryPacket.bilingualDictionary,
                                        listDictStatusInfo[nIndex].referenceName)
                                && !checkIfPacketDictionaryHaveSameMonolingualName(theDictionaryPacket.monolingualDictionary,
                                        listDictStatusInfo[nIndex].referenceName)) {
                            listDictStatusInfo.removeAt(nIndex)
                        }
                    }

                    // Saves only when matching against the packet changed something; a list that
                    // already matches is not rewritten.
                    saveDictStatusInfo()
                }
            }
        }

        /**
         * A null name never matches, since referenceName is non-null.
         */
        private fun checkIfHaveDictStateSameName(szCheckName: String?): Boolean {
            for (tarDictStatusInfoData in listDictStatusInfo) {
                if (tarDictStatusInfoData.referenceName == szCheckName) {
                    return true
                }
            }
            return false
        }

        /**
         * An exact name lookup in the given packet list; the monolingual helper below compares in
         * the same way.
         */
        private fun checkIfPacketDictionaryHaveSameBilingualName(listPacketDictionaryData: ArrayList<PacketDictionary.PacketDictionaryData>,
                                                                 szComparedName: String?): Boolean {
            for (tarPacketDictionaryData in listPacketDictionaryData) {
                if (tarPacketDictionaryData.referenceName == szComparedName) {
                    return true
                }
            }
            return false
        }

        private fun checkIfPacketDictionaryHaveSameMonolingualName(listPacketDictionaryData: ArrayList<PacketDictionary.PacketDictionaryData>,
                                                                   szComparedName: String?): Boolean {
            for (tarPacketDictionaryData in listPacketDictionaryData) {
                if (tarPacketDictionaryData.referenceName == szComparedName) {
                    return true
                }
            }
            return false
        }

        /**
         * Entries left in DOWNLOAD_FINISH or EXTRACTING go back to NEED_INSTALL with their job id
         * cleared. EXTRACT_FINISH entries are checked against the packet and the disk.
         * NEED_INSTALL, DOWNLOADING and NEED_UPDATE entries are left alone. Each setter saves, so
         * one call can write preferences several times.
         */
        fun changeStatusByDeviceState() {
            for (tar in listDictStatusInfo) {
                when (tar.nowState) {
                    EnumDownloadDictionaryState.EXTRACTING, EnumDownloadDictionaryState.DOWNLOAD_FINISH -> {
                        tar.setNowDownloadState(EnumDownloadDictionaryState.NEED_INSTALL)
                        tar.resetDownloadID()
                    }
                    EnumDownloadDictionaryState.EXTRACT_FINISH -> {
                        // If the activity or packet is gone, or the packet no longer lists this
                        // name, the entry is skipped and stays EXTRACT_FINISH.
                        val theDictionaryPacket = weakActivity.get()?.packetController?.packetDictionary
                        ?: continue

                        val tarPacketDictionaryData = theDictionaryPacket.getTarDictionaryByReferenceName(tar.referenceName)
                                ?: continue

                        // A version mismatch comes before the file check. A stored 1.0.1 against
                        // packet 1.0.2 becomes NEED_UPDATE even if the file is gone, while the
                        // same version with no file becomes NEED_INSTALL.
                        if (tarPacketDictionaryData.version != tar.version) {
                            tar.setNowDownloadState(EnumDownloadDictionaryState.NEED_UPDATE)
                        } else if (!SystemMethods.checkIfFileExist(tarPacketDictionaryData.getRealFilePath(weakActivity.get()))) {
                            tar.setNowDownloadState(EnumDownloadDictionaryState.NEED_INSTALL)
                            tar.resetDownloadID()
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        /**
         * Only the first entry with this name decides. The result is true only when that entry is
         * NEED_UPDATE and the given version differs from the stored one. A stored "1.0" in
         * NEED_UPDATE asked with "1.1" gives true, and asked with "1.0" gives false. Any other
         * state gives false.
         */
        fun checkIfNeedUpdate(referenceName: String, version: String): Boolean {
            for (tarDictStatusInfoData in listDictStatusInfo) {
                if (referenceName != tarDictStatusInfoData.referenceName) {
                    continue
                }

                if (EnumDownloadDictionaryState.NEED_UPDATE == tarDictStatusInfoData.nowState) {
                    return version != tarDictStatusInfoData.version
                }
                return false
            }
            return false
        }
    }

    /**
     * Groups dictionaries that share the same language-code list. The title is the first code, and
     * dictionaryDesc collects their target codes.
     */
    inner class DictionaryNameList(val listDictionaryTitle: ArrayList<String>) {
        val dictionaryDesc = ArrayList<String>()

        /**
         * Returns the first code, or "" when the list is empty.
         */
        fun getDictionaryTitle(): String {
            return if (listDictionaryTitle.isEmpty()) {
                ""
            } else {
                listDictionaryTitle[0]
            }
        }

        /**
         * Both strings go through LanguageCode.getLangCodeWithCheckChinese before they are
         * compared. Two strings that map to the same code are therefore kept once, and the first
         * one added stays.
         */
        internal fun addDesc(tarDesc: String) {
            for (string in dictionaryDesc) {
                if (LanguageCode.getLangCodeWithCheckChinese(string) == LanguageCode.getLangCodeWithCheckChinese(tarDesc)) {
                    return
                }
            }

            dictionaryDesc.add(tarDesc)
        }
    }

     /**
      * Builds the groups one packet dictionary at a time through addNameList.
      */
     inner class DictionaryNameListController {
        var dictionaryNameList: ArrayList<DictionaryNameList> = ArrayList()
        internal fun addNameList(thePacketBilingualDictionaryData: PacketDictionary.PacketDictionaryData) {
            var theTarDictionaryNameList: DictionaryNameList? = null

            // check if listDictionaryTitle same
            for (tarDictionaryNameList in dictionaryNameList) {
                // ArrayList == compares elements in order, so [a, b] and [b, a] form separate
                // groups.
                if (thePacketBilingualDictionaryData.listLanguagesCode == tarDictionaryNameList?.listDictionaryTitle) {
                    theTarDictionaryNameList = tarDictionaryNameList
                    break
                }
            }

            // if not need create
            if (null == theTarDictionaryNameList) {
                theTarDictionaryNameList = DictionaryNameList(thePacketBilingualDictionaryData.listLanguagesCode)
                dictionaryNameList.add(theTarDictionaryNameList)
            }

            // Merges every target code of this dictionary into its group; addDesc drops repeats.
            for (tarToLanguagesLanguages in thePacketBilingualDictionaryData.toLanguagesCodes) {
                theTarDictionaryNameList.addDesc(tarToLanguagesLanguages.languageCode)
            }
        }
    }

    /**
     * Getting the system service needs the activity to still be reachable.
     */
    private fun getDownloadManager(): DownloadManager {
        return weakActivity.get()!!
                .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    /**
     * Builds a new set of groups on every call, from bilingual packet dictionaries only, so
     * monolingual ones are never grouped. The set is empty when the activity or packet is gone.
     */
    fun getDictionaryNameList(): DictionaryNameListController {
        val nameListController = DictionaryNameListController()
        val theActivity = weakActivity.get()
        val theDictionaryPacket = theActivity?.packetController?.packetDictionary
        if (null != theDictionaryPacket) {
            for (tarBilingualDictionary in theDictionaryPacket.bilingualDictionary) {
                nameListController.addNameList(tarBilingualDictionary)
            }
        }

        return nameListController
    }


    /**
     * True once any JSON has been stored. initFromSharedPreferences treats the same empty string
     * as nothing stored and returns early.
     */
    fun isHaveDictStatusInfo(): Boolean {
        val szDictStatusInfoJson = LocalUserInfo.getSharedPreferences(weakActivity.get()!!, LocalUserInfo.EnumSaveName.DictStatusInfo)
        return szDictStatusInfoJson.isNotEmpty()
    }

    /**
     * Replaces any current entries with fresh NEED_INSTALL ones and saves them.
     */
    fun initDictStatusInfoFirstTime() {
        m_DictStatusInfoAll!!.init()
    }

    /**
     * Called by the entry setters and by the list's init and matching steps. It stores the JSON of
     * all entries under the DictStatusInfo preference, so one change to one entry rewrites every
     * entry. It needs both the list and a live activity.
     */
    private fun saveDictStatusInfo() {
        val szDictStatusInfoAllJson = m_DictStatusInfoAll!!.getJson()
        if(szDictStatusInfoAllJson=="{\"first_download\":false,\"dictionaries\":[{\"ReferenceName\":\"Chinese English Dictionary\",\"Version\":\"1.0.6\",\"download_id\":-1,\"now_state\":1,\"file_path\":\"\"},{\"ReferenceName\":\"English Chinese Dictionary\",\"Version\":\"1.6.3\",\"download_id\":-1,\"now_state\":0,\"file_path\":\"woodpecker\\/dictionaries\\/en2zh_c_dict_v3.sqlite\"},{\"ReferenceName\":\"English French Dictionary\",\"Version\":\"1.6.1\",\"download_id\":-1,\"now_state\":0,\"file_path\":\"\"},{\"ReferenceName\":\"English German Dictionary\",\"Version\":\"1.7.2\",\"download_id\":-1,\"now_state\":0,\"file_path\":\"\"},{\"ReferenceName\":\"English Japanese Dictionary\",\"Version\":\"1.6.2\",\"download_id\":-1,\"now_state\":0,\"file_path\":\"\"},{\"ReferenceName\":\"English Portuguese Dictionary\",\"Version\":\"1.0.0\",\"download_id\":-1,\"now_state\":0,\"file_path\":\"\"},{\"ReferenceName\":\"English Russian Dictionary\",\"Version\":\"1.0.0\",\"download_id\":-1,\"now_state\":0,\"file_path\":\"\"},{\"ReferenceName\":\"English Spanish Dictionary\",\"Version\":\"1.6.1\",\"download_id\":-1,\"now_state\":0,\"file_path\":\"\"},{\"ReferenceName\":\"English Vietnamese Dictionary\",\"Version\":\"1.6.2\",\"download_id\":-1,\"now_state\":0,\"file_path\":\"\"},{\"ReferenceName\":\"Chinese Dictionary\",\"Version\":\"1.0.1\",\"download_id\":-1,\"now_state\":3,\"file_path\":\"woodpecker\\/dictionaries\\/zhLang_c_dict_v3.sqlite\"},{\"ReferenceName\":\"English Dictionary\",\"Version\":\"1.0.3\",\"download_id\":-1,\"now_state\":3,\"file_path\":\"woodpecker\\/dictionaries\\/enLang_c_dict_v3.sqlite\"}]}"){
            LogController.printLog("wtf")
        }
        LocalUserInfo.setSharedPreferences(weakActivity.get()!!, LocalUserInfo.EnumSaveName.DictStatusInfo, szDictStatusInfoAllJson)
        LogController.printLog("DictStatusInfoController saveDictStatusInfo szDictStatusInfoAllJson = $szDictStatusInfoAllJson")
    }

    /**
     * Searches bilingual dictionaries first, so if a name appears in both lists, the bilingual one
     * is returned. It returns null when there is no packet or no match.
     */
    fun getDownloadTarDictionary(szReferenceName: String): PacketDictionary.PacketDictionaryData? {
        val theDictionaryPacket = weakActivity.get()?.packetController?.packetDictionary
        ?: return null

        for (tarBilingual in theDictionaryPacket.bilingualDictionary) {
            if (tarBilingual.referenceName == szReferenceName) {
                return tarBilingual
            }
        }

        for (tarMonolingualDictionary in theDictionaryPacket.monolingualDictionary) {
            if (tarMonolingualDictionary.referenceName == szReferenceName) {
                return tarMonolingualDictionary
            }
        }

        return null
    }

    /**
     * Checks nowState, not job ids, and only for names the packet lists now; a packet dictionary
     * with no entry does not count.
     */
    fun checkIsAnyDictionaryDownloading(): Boolean {
        val theDictionaryPacket = weakActivity.get()?.packetController?.packetDictionary
        ?: return false

        for (tarBilingual in theDictionaryPacket.bilingualDictionary) {
            val  tarDictStatusInfoData = m_DictStatusInfoAll!!.getTargetDictStatusInfoData(tarBilingual.referenceName)
            if (EnumDownloadDictionaryState.DOWNLOADING == tarDictStatusInfoData?.nowState) {
                return true
            }
        }

        for (tarMonolingualDictionary in theDictionaryPacket.monolingualDictionary) {
            val tarDictStatusInfoData = m_DictStatusInfoAll!!.getTargetDictStatusInfoData(tarMonolingualDictionary.referenceName)
            if (EnumDownloadDictionaryState.DOWNLOADING == tarDictStatusInfoData?.nowState) {
                return true
            }
        }

        return false
    }

    /**
     * True only if every packet dictionary rests in NEED_INSTALL, NEED_UPDATE or EXTRACT_FINISH.
     * Any dictionary in DOWNLOADING, DOWNLOAD_FINISH or EXTRACTING, or with no entry (a null
     * state), gives false. With no packet the result is true.
     */
    fun checkIsDictionaryExtractedOrNotInstall(): Boolean {
        val theDictionaryPacket = weakActivity.get()?.packetController?.packetDictionary
        ?: return true

        for (tarBilingual in theDictionaryPacket.bilingualDictionary) {
            val tarDictStatusInfoData = m_DictStatusInfoAll!!.getTargetDictStatusInfoData(tarBilingual.referenceName)
            when (tarDictStatusInfoData?.nowState) {
                EnumDownloadDictionaryState.NEED_INSTALL, EnumDownloadDictionaryState.NEED_UPDATE, EnumDownloadDictionaryState.EXTRACT_FINISH -> {
                }
                else -> return false
            }
        }

        for (tarMonolingualDictionary in theDictionaryPacket.monolingualDictionary) {
            val tarDictStatusInfoData = m_DictStatusInfoAll!!.getTargetDictStatusInfoData(tarMonolingualDictionary.referenceName)
            when (tarDictStatusInfoData?.nowState) {
                EnumDownloadDictionaryState.NEED_INSTALL, EnumDownloadDictionaryState.NEED_UPDATE, EnumDownloadDictionaryState.EXTRACT_FINISH -> {
                }
                else -> return false
            }
        }

        return true
    }

    /**
     * Also false when the dictionary has no entry.
     */
    fun checkIsDictionaryNeedInstall(dictionaryData: PacketDictionary.PacketDictionaryData): Boolean {
        val tarDictStatusInfoData = m_DictStatusInfoAll!!.getTargetDictStatusInfoData(dictionaryData.referenceName)
        return EnumDownloadDictionaryState.NEED_INSTALL == tarDictStatusInfoData?.nowState
    }

    /**
     * Uses the passed activity, not weakActivity, and needs its packet controller and dictionary
     * packet to be present. An empty list for fromLanguage gives true, and a dictionary with no
     * entry gives false.
     */
    fun checkIfDictionaryAllNeedInstall(activity: MainActivity, fromLanguage: String): Boolean {
        val theListBilingualDictionaryData = activity.packetController!!.packetDictionary!!.getListBilingualDictionary(fromLanguage)
        for (nIndex in theListBilingualDictionaryData.indices) {
            val tarDictStatusInfoData = m_DictStatusInfoAll!!.getTargetDictStatusInfoData(theListBilingualDictionaryData[nIndex].referenceName)
            if (EnumDownloadDictionaryState.NEED_INSTALL != tarDictStatusInfoData?.nowState) {
                return false
            }
        }

        return true
    }

    /**
     * Collects each NEED_INSTALL bilingual dictionary, plus its dependency monolingual dictionary
     * when that is NEED_INSTALL too. It then hands the batch to downloadDictionary and refreshes
     * the two download indicators on the main page.
     */
    fun setBilingualDictionaryDownload(theActivity: MainActivity?, listBilingualDictionaryData: ArrayList<PacketDictionary.PacketDictionaryData>): Long {
        val dictionaryPacketList = ArrayList<PacketDictionary.PacketDictionaryData>()
        for (nIndex in listBilingualDictionaryData.indices) {
            val tarDictStatusInfoData = m_DictStatusInfoAll!!.getTargetDictStatusInfoData(listBilingualDictionaryData[nIndex].referenceName)
            if (EnumDownloadDictionaryState.NEED_INSTALL == tarDictStatusInfoData?.nowState) {
                dictionaryPacketList.add(listBilingualDictionaryData[nIndex])

                val tarMonolingualDictionary = theActivity?.packetController?.packetDictionary?.
                        getTarMonolingualDictionaryByName(listBilingualDictionaryData[nIndex].dependencyDictionary)

                // If the dependency is not found, the lookup with a null name returns null, the
                // check fails, and the !! below is never reached. A dependency shared by two
                // chosen dictionaries is added once for each of them.
                val targetDictStatusInfoData2 = m_DictStatusInfoAll!!.getTargetDictStatusInfoData(tarMonolingualDictionary?.referenceName)
                if (EnumDownloadDictionaryState.NEED_INSTALL == targetDictStatusInfoData2?.nowState) {
                    dictionaryPacketList.add(tarMonolingualDictionary!!)
                }
            }
        }

        // Called even when the batch is empty; with a null activity, the download call is skipped.
        theActivity?.downloadDictionary(dictionaryPacketList)
        WWatchFragmentController.getMainPage(theActivity)?.
                pageVideo?.
                videosHome?.
                checkDownloadViewVisibility()

        WWatchFragmentController.getMainPage(theActivity)?.
                fragPopContentController?.
                actionCheckDownloadViewVisibility()
        return 0
    }

    /**
     * Starts one download only when the entry is NEED_INSTALL, with no dependency handling and no
     * view refresh.
     */
    fun setMonolingualDictionaryDownload(activity: MainActivity, theMonolingualDictionary: PacketDictionary.PacketDictionaryData?) {
        if (null == theMonolingualDictionary) {
            return
        }

        val tarDictStatusInfoData = m_DictStatusInfoAll!!.getTargetDictStatusInfoData(theMonolingualDictionary.referenceName)
        if (EnumDownloadDictionaryState.NEED_INSTALL == tarDictStatusInfoData?.nowState) {
            val dictionaryPacketList = ArrayList<PacketDictionary.PacketDictionaryData>()
            dictionaryPacketList.add(theMonolingualDictionary)
            activity.downloadDictionary(dictionaryPacketList)
        }
    }


    /**
     * Queues a DownloadManager job only for an entry in NEED_INSTALL. A null dictionary, an
     * unknown name or any other state returns DEFAULT_DOWNLOAD_ID and leaves the files alone. The
     * id is returned but not stored in the entry, so setNowDownloadState(DOWNLOADING) stays
     * ignored until the id is stored with setDownloadIdAndRefresh.
     */
    fun getDownloadDictionaryID(packetDictionary: PacketDictionary.PacketDictionaryData?): Long? {
        if (null == packetDictionary) {
            return DEFAULT_DOWNLOAD_ID
        }

        val tarDictStatusInfoData = m_DictStatusInfoAll!!.getTargetDictStatusInfoData(packetDictionary.referenceName)
        if (null == tarDictStatusInfoData) {
            return DEFAULT_DOWNLOAD_ID
        }

        if (EnumDownloadDictionaryState.NEED_INSTALL != tarDictStatusInfoData.nowState) {
            return DEFAULT_DOWNLOAD_ID
        }

        // Deletes any existing extracted file and the old download file before the new job is
        // queued, so the fresh download replaces them.
        if (SystemMethods.checkIfFileExist(packetDictionary.getRealFilePath(weakActivity.get()!!))) {
            SystemMethods.removeFile(packetDictionary.getRealFilePath(weakActivity.get()!!))
        }

        SystemMethods.removeFile(packetDictionary.getRealDownloadPath(weakActivity.get()!!))
        SystemMethods.setNewFolderIfNotHave(SystemMethods.getSaveFolderDictionary(weakActivity.get()!!))

        // resourcePath must be an http or https URL, since DownloadManager.Request rejects other
        // schemes, and this happens before the try below.
        val uri = Uri.parse(packetDictionary.resourcePath)
        val request = DownloadManager.Request(uri)

        var downloadID = DEFAULT_DOWNLOAD_ID
        try {
            val downloadFolder = SystemMethods.getDownloadFolder(weakActivity.get()!!)
            val fileFolder = File(downloadFolder)
            if (!fileFolder.exists()) {
                fileFolder.mkdirs()
            }

            // Saves into the app's own external Downloads directory under downloadFileName. If
            // that directory cannot be used, this call throws IllegalStateException, the catch
            // runs, and the method returns DEFAULT_DOWNLOAD_ID.
            request.setDestinationInExternalFilesDir(weakActivity.get()!!, Environment.DIRECTORY_DOWNLOADS, packetDictionary.downloadFileName)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            request.setVisibleInDownloadsUi(false)
            request.allowScanningByMediaScanner()
            request.setAllowedOverRoaming(false)
            downloadID = getDownloadManager().enqueue(request)

        } catch (E: IllegalStateException) {
            E.printStackTrace()
        }

        return downloadID
    }

    /**
     * Does the same as removeDictionary.
     */
    fun removeFileByReferenceName(packetBilingualDictionaryData: PacketDictionary.PacketDictionaryData): Boolean {
        return removeDictionary(packetBilingualDictionaryData)
    }

    /**
     * Returns false only when the name has no entry. With a job id set, it cancels through
     * DownloadManager and leaves the files, the state and the stored id as they are. Otherwise it
     * deletes the extracted file for NEED_UPDATE, EXTRACT_FINISH or DOWNLOADING entries and leaves
     * files for NEED_INSTALL, DOWNLOAD_FINISH and EXTRACTING alone.
     */
    fun removeDictionary(packetDictionary: PacketDictionary.PacketDictionaryData): Boolean {
        val tarDictStatusInfoData = m_DictStatusInfoAll!!.getTargetDictStatusInfoData(packetDictionary.referenceName)
        if (null == tarDictStatusInfoData) {
            return false
        }

        if (tarDictStatusInfoData.checkIsDownloading()) {
            val query = DownloadManager.Query()
            // The status constants are bit flags, so OR selects downloads in any of the four
            // states. The query is limited to this entry's id.
            query.setFilterById(tarDictStatusInfoData.downloadId)
            query.setFilterByStatus(DownloadManager.STATUS_FAILED.or(DownloadManager.STATUS_PENDING).or(DownloadManager.STATUS_RUNNING).or(DownloadManager.STATUS_PAUSED))
            val downloadManager = getDownloadManager()
            var cursor: Cursor? = null
            try {
                cursor = downloadManager.query(query)!!
                // No row means the job has already succeeded or is gone. Nothing is removed, and
                // the method still returns true.
                if (!cursor.moveToFirst()) {
                    return true
                }

                // The id is removed once for every matching row, and only this entry's row
                // matches.
                do {
                    downloadManager.remove(tarDictStatusInfoData.downloadId)
                } while (cursor.moveToNext())
            } finally {
                cursor?.close()
            }
        } else {

            when (tarDictStatusInfoData.nowState) {
                EnumDownloadDictionaryState.NEED_UPDATE, EnumDownloadDictionaryState.EXTRACT_FINISH, EnumDownloadDictionaryState.DOWNLOADING -> {
                    SystemMethods.removeRealPathFile(packetDictionary.getRealFilePath(weakActivity.get()))
                }
                else -> {
                }
            }

            return true
        }

        return true
    }

    /**
     * Returns the COLUMN_STATUS of the job's row, or -1 when there is no row. Since -1 matches
     * none of the status constants, the three checks below all return false for an unknown id. The
     * cursor is closed on both paths.
     */
    private fun getDownloadStatus(downloadId: Long): Int {
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val cursor = getDownloadManager().query(query)
        if (cursor.moveToFirst()) {
            val status = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_STATUS))
            cursor.close()
            return status
        }
        cursor.close()
        return -1
    }

    fun isDownloadMangerDownloading(downloadId: Long): Boolean {
        return getDownloadStatus(downloadId) == DownloadManager.STATUS_RUNNING
    }

    fun isDownloadMangerSuccess(downloadId: Long): Boolean {
        return getDownloadStatus(downloadId) == DownloadManager.STATUS_SUCCESSFUL
    }

    fun isDownloadMangerFail(downloadId: Long): Boolean {
        return getDownloadStatus(downloadId) == DownloadManager.STATUS_FAILED
    }

    /**
     * Adds up the sizes of NEED_INSTALL dictionaries for a language pair. For different languages
     * it counts learning→known, known→learning and the known monolingual dictionary; it always
     * counts learning→learning and the learning monolingual dictionary. For example,
     * learning→known at 30 in NEED_INSTALL, known→learning at 25 in EXTRACT_FINISH and the
     * learning monolingual at 10 in NEED_INSTALL give "40MB". Missing dictionaries or entries add
     * nothing, so with no packet the result is "0MB".
     */
    fun getNeedDownloadDictionarySize(learningLanguage: String, knownLanguage: String): String {
        var nTotalSizeMb = 0
        val theDictionaryPacket = weakActivity.get()?.packetController?.packetDictionary
        if (null != theDictionaryPacket) {

            if (learningLanguage != knownLanguage) {
                val tarBilingualLearningNativeDictionary = theDictionaryPacket.getTarBilingualDictionary(learningLanguage, knownLanguage)
                if (null != tarBilingualLearningNativeDictionary) {
                    if (EnumDownloadDictionaryState.NEED_INSTALL == m_DictStatusInfoAll?.getTargetDictStatusInfoData(tarBilingualLearningNativeDictionary.referenceName)?.nowState) {
                        nTotalSizeMb += tarBilingualLearningNativeDictionary.size
                    }
                }

                val tarBilingualNativeLearningDictionary = theDictionaryPacket.getTarBilingualDictionary(knownLanguage, learningLanguage)
                if (null != tarBilingualNativeLearningDictionary) {
                    if (EnumDownloadDictionaryState.NEED_INSTALL == m_DictStatusInfoAll?.getTargetDictStatusInfoData(tarBilingualNativeLearningDictionary.referenceName)?.nowState) {
                        nTotalSizeMb += tarBilingualNativeLearningDictionary.size
                    }
                }

                val tarMonolingualNativeDictionary = theDictionaryPacket.getTarMonolingualDictionary(knownLanguage)
                if (null != tarMonolingualNativeDictionary) {
                    if (EnumDownloadDictionaryState.NEED_INSTALL == m_DictStatusInfoAll?.getTargetDictStatusInfoData(tarMonolingualNativeDictionary.referenceName)?.nowState) {
                        nTotalSizeMb += tarMonolingualNativeDictionary.size
                    }
                }
            }

            val tarBilingualLearningLearningDictionary = theDictionaryPacket.getTarBilingualDictionary(learningLanguage, learningLanguage)
            if (null != tarBilingualLearningLearningDictionary) {
                if (EnumDownloadDictionaryState.NEED_INSTALL == m_DictStatusInfoAll?.getTargetDictStatusInfoData(tarBilingualLearningLearningDictionary.referenceName)?.nowState) {
                    nTotalSizeMb += tarBilingualLearningLearningDictionary.size
                }
            }

            val tarMonolingualLearningDictionary = theDictionaryPacket.getTarMonolingualDictionary(learningLanguage)
            if (null != tarMonolingualLearningDictionary) {
                if (EnumDownloadDictionaryState.NEED_INSTALL == m_DictStatusInfoAll?.getTargetDictStatusInfoData(tarMonolingualLearningDictionary.referenceName)?.nowState) {
                    nTotalSizeMb += tarMonolingualLearningDictionary.size
                }
            }

        }

        return nTotalSizeMb.toString() + "MB"
    }

    /**
     * True as soon as any packet dictionary's entry is NEED_UPDATE and holds a version different
     * from the packet's current one.
     */
    fun checkAllDictionaryIfNeedUpdate(): Boolean {
        val theDictionaryPacket = weakActivity.get()?.packetController?.packetDictionary
        ?: return false

        for (tarPacketBilingualDictionaryData in theDictionaryPacket.bilingualDictionary) {
            if (true == m_DictStatusInfoAll?.checkIfNeedUpdate(tarPacketBilingualDictionaryData.referenceName, tarPacketBilingualDictionaryData.version)) {
                return true
            }
        }

        for (tarPacketMonolingualDictionaryData in theDictionaryPacket.monolingualDictionary) {
            if (true == m_DictStatusInfoAll?.checkIfNeedUpdate(tarPacketMonolingualDictionaryData.referenceName, tarPacketMonolingualDictionaryData.version)) {
                return true
            }
        }

        return false
    }

    /**
     * The ordinals are saved under "now_state", so new constants must go at the end and existing
     * ones must not be reordered.
     */
    enum class EnumDownloadDictionaryState {
        NEED_INSTALL,
        DOWNLOADING,
        DOWNLOAD_FINISH,
        EXTRACT_FINISH,
        NEED_UPDATE,
        EXTRACTING
    }

    /**
     * Non-null once any controller has been constructed, since the init block assigns it.
     */
    val dictStatusInfoAll: DictStatusInfoAll
        get() = m_DictStatusInfoAll!!

    companion object {
        /**
         * Shared statically and replaced each time a controller is constructed, which getInstance
         * does only once.
         */
        var m_DictStatusInfoAll: DictStatusInfoAll? = null

        @SuppressLint("StaticFieldLeak")
        private var instance: DictStatusInfoController? = null

        /**
         * Marks "no DownloadManager job" and is saved as -1 in the JSON.
         */
        const val DEFAULT_DOWNLOAD_ID = (-1).toLong()
        /**
         * These keys form the stored JSON format. Renaming one makes entries saved earlier fail
         * that read and fall back to their defaults.
         */
        private const val REFERENCE_NAME = "ReferenceName"
        private const val VERSION = "Version"
        private const val DOWNLOAD_ID = "download_id"
        private const val NOW_STATE = "now_state"
        private const val FILE_PATH = "file_path"
        private const val DICTIONARIES = "dictionaries"
        private const val DICTIONARIES_FIRST_DOWNLOAD = "first_download"
        private const val USING_SERVICE = "download"

        const val NOW_DOWNLOAD_BYTE_SO_FAR = "download_byte_so_far"
        const val NOW_DOWNLOAD_BYTE_TOTAL = "download_byte_total"
        const val NOW_REFERENCE_NAME = "reference_name"
        const val NOW_DOWNLOAD_ID = "download_id"
        const val NOW_DOWNLOAD_STATE = "download_state"

        /**
         * Only the first call creates the instance. Later calls return the same instance and, when
         * given a MainActivity, point it at that activity.
         */
        fun getInstance(activity: Context): DictStatusInfoController {
            if (null == instance) {
                // The first call casts activity to MainActivity, so it must be given one; any
                // other Context throws ClassCastException here.
                instance = DictStatusInfoController(activity as MainActivity)
            }
            (activity as? MainActivity)?.let { instance!!.weakActivity = WeakReference(it) }

            return instance!!
        }
    }

    /**
     * Each construction starts with an empty list, which only init or initFromSharedPreferences
     * fills.
     */
    init {
        m_DictStatusInfoAll = DictStatusInfoAll()
    }
}
