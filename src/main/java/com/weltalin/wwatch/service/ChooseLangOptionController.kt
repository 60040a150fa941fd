/*
 * Keeps one pronunciation choice per learned language (en, zh_CN, zh_TW), each stored as JSON in
 * shared preferences under its own key. Construction registers the three options and loads each
 * one: stored JSON is parsed, and when nothing is stored a default is picked from the learning and
 * known languages. Callers look up an option by code and read its choice either raw or remapped.
 * They can also turn the choice into a phonetic system name through the activity's packet data, or
 * map a language code to a Locale whose English variant follows the stored choice. Changes reach
 * storage only when a caller invokes saveData on an option.
 */
package com.weltalin.wwatch.service

import android.content.Context
import com.google.gson.Gson
import com.weltalin.wwatch.MainActivity
import java.util.Locale

class ChooseLangOptionController (var context: Context) {
    private val listLanguageOption = ArrayList<LanguageOption>()
    /**
     * This block runs after listLanguageOption is initialised because it is declared later, so
     * init() sees all three registered options.
     */
    init {
        listLanguageOption.add(LanguageOption("en",LocalUserInfo.EnumSaveName.CLOCen))
        listLanguageOption.add(LanguageOption("zh_CN",LocalUserInfo.EnumSaveName.CLOCzhCN))
        listLanguageOption.add(LanguageOption("zh_TW",LocalUserInfo.EnumSaveName.CLOCzhTW))
        init()
    }

    fun init(){
        for(languageOption in listLanguageOption){
            setData(languageOption)
        }
    }

    /**
     * A missing entry gives an in-memory default that is not written back here. For learning "en"
     * with known "zh_TW", the en option gets REAL_PRON_KK (2) and both Chinese options get 1. For
     * known "de", en gets REAL_PRON_IPA_UK (0) and the Chinese options stay 0. When the learning
     * language is not "en", en gets REAL_PRON_IPA_US (1).
     */
    fun setData(languageOption:LanguageOption){
        val szJson = LocalUserInfo.getSharedPreferences(context, languageOption.saveName)
        if(szJson.isEmpty()){    /* default */
            val szLang = LocalUserInfo.getSharedPreferences(context, LocalUserInfo.EnumSaveName.LangLearningLanguage)
            val szKnown = LocalUserInfo.getSharedPreferences(context, LocalUserInfo.EnumSaveName.LangKnownLanguage)

            var nChoice = 0
            // Only the three registered codes reach this when; any other code would keep nChoice
            // at 0.
            @Suppress("NON_EXHAUSTIVE_WHEN")
            when(languageOption.mainLanguageCode){
                "en" -> {
                    nChoice = if(szLang == "en"){
                        when (szKnown) {
                            "zh_TW" -> REAL_PRON_KK
                            "de" -> REAL_PRON_IPA_UK
                            "fr" -> REAL_PRON_IPA_UK
                            "ru" -> REAL_PRON_IPA_UK
                            else -> REAL_PRON_IPA_US
                        }
                    }
                    else REAL_PRON_IPA_US

                }
                "zh_CN" -> {
                    if(szLang == "en" && szKnown == "zh_TW"){
                        nChoice = 1
                    }
                }
                "zh_TW" -> {
                    if(szLang == "en" && szKnown == "zh_TW"){
                        nChoice = 1
                    }
                }
            }
            languageOption.languageOptionSaveData.pronChoice = nChoice
            LogController.printLog("ChooseLangOptionController setData default" +
                    " languageOption.saveName = " + languageOption.saveName +
                    ", languageOption.languageOptionSaveData.pronChoice = " + languageOption.languageOptionSaveData.pronChoice)
        }
        else{
            // The parsed object replaces the option's save data wholesale, so every field comes
            // from storage.
            val languageOptionSaveData: LanguageOption.LanguageOptionSaveData? = Gson().fromJson(szJson, LanguageOption.LanguageOptionSaveData::class.java)
            languageOption.setData(languageOptionSaveData!!)
            LogController.printLog("ChooseLangOptionController setData" +
                    " languageOption.saveName = " + languageOption.saveName +
                    ", languageOption.languageOptionSaveData.pronChoice = " + languageOption.languageOptionSaveData.pronChoice)
        }

    }

    /**
     * A linear search returns the first option with that code, or null for codes not registered in
     * the constructor.
     */
    fun getLanguageOptionByMainCode(szMainCode:String) : LanguageOption?{
        LogController.printLog("ChooseLangOptionController szMainCode = " + szMainCode)
        for (languageOption in listLanguageOption){
            if(languageOption.mainLanguageCode == szMainCode){
                return languageOption
            }
        }
        return null
    }

    /**
     * English resolves to Locale.UK only when the raw choice is IPA UK (0); IPA US and KK both
     * give Locale.US. Unrecognised codes fall back to the same English rule.
     */
    fun getLocaleByLanguageCode(language:String):Locale{
        when (language) {
            "en" -> {
                return if(getLanguageOptionByMainCode("en")!!.getRealTarPos() == REAL_PRON_IPA_UK) Locale.UK else Locale.US
            }
            "zh_CN" -> {
                return Locale.SIMPLIFIED_CHINESE
            }
            "zh_TW" -> {
                return Locale.TRADITIONAL_CHINESE
            }
            "de" -> {
                return Locale.GERMAN
            }
            "fr" -> {
                return Locale.FRENCH
            }
            "es" -> {
                return Locale("es","ES")
            }
            "vi" -> {
                return Locale("vi","VI")
            }
            else -> {    /* default to en */
                return if(getLanguageOptionByMainCode("en")!!.getRealTarPos() == REAL_PRON_IPA_UK) Locale.UK else Locale.US
            }
        }
    }

    /**
     * Pairs a language code with the preference key its JSON is stored under; it is read in
     * setData and written by saveData.
     */
    inner class LanguageOption(val mainLanguageCode:String,val saveName: LocalUserInfo.EnumSaveName){
        var languageOptionSaveData: LanguageOptionSaveData = LanguageOptionSaveData()

        fun setData(languageOptionSaveData:LanguageOptionSaveData){
            this.languageOptionSaveData = languageOptionSaveData
        }

        /**
         * Serialises the current save data to JSON under saveName, the same key setData reads
         * back.
         */
        fun saveData(context: Context){
            val szJson = Gson().toJson(languageOptionSaveData)
            LocalUserInfo.setSharedPreferences(context,saveName,szJson)
        }

        /**
         * Only the en option is remapped: a stored KK choice (2) is reported as RELATIVE_PRON_KK
         * (3), while 0 and 1 pass through unchanged.
         */
        fun getTarPos():Int{
            return when(saveName){
                LocalUserInfo.EnumSaveName.CLOCen ->    /* real KK is reported as relative KK */
                if(languageOptionSaveData.pronChoice == REAL_PRON_KK){
                    RELATIVE_PRON_KK
                }
                else{
                    languageOptionSaveData.pronChoice
                }
                LocalUserInfo.EnumSaveName.CLOCzhTW ->
                    languageOptionSaveData.pronChoice
                LocalUserInfo.EnumSaveName.CLOCzhCN ->
                    languageOptionSaveData.pronChoice
                else -> languageOptionSaveData.pronChoice
            }
        }

        fun getRealTarPos():Int{
            return languageOptionSaveData.pronChoice
        }

        /** get the name of the chosen phonetic system */
        fun getPronName(activity: MainActivity?,language:String = ""):String{
            return getPronName(activity,languageOptionSaveData.pronChoice,language)
        }

        /** get the name of the phonetic system at nChoice */
        fun getPronName(activity: MainActivity?,nChoice:Int,language:String = ""):String{
            if(activity == null){
                return ""
            }
            val lstPhoneticSystems = activity.packetController!!.packetLanguage!!.getTargetPacketLanguageDataByMainLanguageCode(mainLanguageCode)!!.phoneticSystems
            val szName = lstPhoneticSystems[nChoice]
            val tarPhoneticSystemData = activity.packetController!!.phoneticSystem!!.getTarPhoneticSystemData(szName)
            return if(tarPhoneticSystemData != null) {
                (if(language.isEmpty()) tarPhoneticSystemData.getTitle(
                    SystemMethods.nowLanguage
                ) else tarPhoneticSystemData.getTitle(language))!!.replace("\n","")
            } else{
                ""
            }
        }

        /**
         * Gson reads and writes these fields, including the private showOtherLanguage.
         */
        inner class LanguageOptionSaveData {
            var pronChoice: Int = 0
            private var showOtherLanguage = true
        }
    }

    /**
     * The en option stores 0 to 2 and also uses them as phonetic system indexes in getPronName; 3
     * appears only as getTarPos output.
     */
    companion object{
        const val REAL_PRON_IPA_UK = 0
        const val REAL_PRON_IPA_US = 1
        const val REAL_PRON_KK = 2
        const val RELATIVE_PRON_KK = 3
    }
}
