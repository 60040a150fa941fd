/*
 * Stores app settings as strings in the private SharedPreferences file "ProgramVersion". Each
 * EnumSaveName constant is translated to its stored key through enumSaveNameMap, and each value is
 * mirrored in the in-memory cacheData. The Int, Boolean, Long and list setters turn their value
 * into a string and go through the string setter, and the typed getters parse what the string
 * getter returns. A cache entry is filled on the first read or on a write, and only
 * removeSharedPreferences drops it, so later reads of that key never touch the file again.
 */
package com.weltalin.wwatch.service

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.EnumMap

object LocalUserInfo {
  const val PASS_DEFAULT_GOOGLE = "google"
  const val PASS_DEFAULT_FB = "facebook"
  private const val ProgramVersion = "ProgramVersion"
  // cache data
  private val cacheData = EnumMap<EnumSaveName, String?>(EnumSaveName::class.java)
  enum class EnumSaveName {
    ProgramVersionLanguage,
    ProgramVersionPhoneticSystems,
    ProgramVersionDict,
    DictStatusInfo,
    UserLoginInfo,
    UserLoginEmail,
    UserLoginEmailUpdate,
    UserLoginPass,
    LangKnownLanguage,
    LangLearningLanguage,
    CLOCzhTW,
    CLOCzhCN,
    CLOCen,
    IsExportable,
    IsExportableWithCode,
    IsExportableWebSite,
    WebSiteBookmark,
    WebSiteHistory,
    WebSiteListWebPageDataWebBrowser,
    WebSiteListWebPageDataContentProvider,
    WebSiteListWebPageDataWebBrowserPosition,
    WebSiteListWebPageDataContentProviderPosition,
    FirstTimeShowMsgStateVersion,
    FirstTimeShowMsgState,
    RemoveDataVersion,
    ShowLearning,
    ShowTCDisableSC,
    IsWatchedYoutubePrivacyPolicy,
    DoNotShowAddHistory,
    SectionSaved,
    BilingualDictionaryDisable,
    BehaviorClickWord,
    BehaviorOpenVideo,
    BehaviorLastOpenReview,
    FlashcardDailyStudyGoal,
    UserUUID,
    LastDictionaryJson,
  }

  /**
   * Each constant's stored key name. Several differ from the constant's name
   * (ProgramVersionLanguage is saved as "JsonLanguage", CLOCzhTW as "CLOC_zh_TW"), so changing a
   * string here leaves values saved earlier under the old key unread.
   */
  private val enumSaveNameMap = EnumMap<EnumSaveName, String>(EnumSaveName::class.java)
  init {
    enumSaveNameMap[EnumSaveName.ProgramVersionLanguage] = "JsonLanguage"
    enumSaveNameMap[EnumSaveName.ProgramVersionPhoneticSystems] = "JsonPhoneticSystems"
    enumSaveNameMap[EnumSaveName.ProgramVersionDict] = "JsonDict"
    enumSaveNameMap[EnumSaveName.DictStatusInfo] = "DictStatusInfo"
    enumSaveNameMap[EnumSaveName.UserLoginInfo] = "UserLoginInfo"
    enumSaveNameMap[EnumSaveName.UserLoginEmail] = "UserLoginEmail"
    enumSaveNameMap[EnumSaveName.UserLoginEmailUpdate] = "UserLoginEmailUpdate"
    enumSaveNameMap[EnumSaveName.UserLoginPass] = "UserLoginPass"
    enumSaveNameMap[EnumSaveName.LangKnownLanguage] = "LangKnownLanguage"
    enumSaveNameMap[EnumSaveName.LangLearningLanguage] = "LangLearningLanguage"
    enumSaveNameMap[EnumSaveName.CLOCzhTW] = "CLOC_zh_TW"
    enumSaveNameMap[EnumSaveName.CLOCzhCN] = "CLOC_zh_CN"
    enumSaveNameMap[EnumSaveName.CLOCen] = "CLOC_en"
    enumSaveNameMap[EnumSaveName.IsExportable] = "IsExportable"
    enumSaveNameMap[EnumSaveName.IsExportableWithCode] = "IsExportableWithCode"
    enumSaveNameMap[EnumSaveName.IsExportableWebSite] = "IsExportableWebSite"
    enumSaveNameMap[EnumSaveName.WebSiteBookmark] = "WebSiteBookmark"
    enumSaveNameMap[EnumSaveName.WebSiteHistory] = "WebSiteHistory"
    enumSaveNameMap[EnumSaveName.WebSiteListWebPageDataWebBrowser] = "WebSiteListWebPageDataWebBrowser"
    enumSaveNameMap[EnumSaveName.WebSiteListWebPageDataContentProvider] = "WebSiteListWebPageDataContentProvider"
    enumSaveNameMap[EnumSaveName.WebSiteListWebPageDataWebBrowserPosition] = "WebSiteListWebPageDataWebBrowserPosition"
    enumSaveNameMap[EnumSaveName.WebSiteListWebPageDataContentProviderPosition] = "WebSiteListWebPageDataContentProviderPosition"
    enumSaveNameMap[EnumSaveName.FirstTimeShowMsgStateVersion] = "FirstTimeShowMsgStateVersion"
    enumSaveNameMap[EnumSaveName.FirstTimeShowMsgState] = "FirstTimeShowMsgState"
    enumSaveNameMap[EnumSaveName.RemoveDataVersion] = "RemoveDataVersion"
    enumSaveNameMap[EnumSaveName.ShowLearning] = "ShowLearning"
    enumSaveNameMap[EnumSaveName.ShowTCDisableSC] = "ShowTCDisableSC"
    enumSaveNameMap[EnumSaveName.IsWatchedYoutubePrivacyPolicy] = "IsWatchedYoutubePrivacyPolicy"
    enumSaveNameMap[EnumSaveName.DoNotShowAddHistory] = "DoNotShowAddHistory"
    enumSaveNameMap[EnumSaveName.SectionSaved] = "SectionSaved"
    enumSaveNameMap[EnumSaveName.BilingualDictionaryDisable] = "BilingualDictionaryDisable"
    enumSaveNameMap[EnumSaveName.BehaviorClickWord] = "BehaviorClickWord"
    enumSaveNameMap[EnumSaveName.BehaviorOpenVideo] = "BehaviorOpenVideo"
    enumSaveNameMap[EnumSaveName.BehaviorLastOpenReview] = "BehaviorLastOpenReview"
    enumSaveNameMap[EnumSaveName.FlashcardDailyStudyGoal] = "FlashcardDailyStudyGoal"
    enumSaveNameMap[EnumSaveName.UserUUID] = "UserUUID"
    enumSaveNameMap[EnumSaveName.LastDictionaryJson] = "LastDictionaryJson"
  }

  fun setSharedPreferences(context: Context, enumSaveName: EnumSaveName, szSaveString: String) {
    // first check if cached
    val code = cacheData[enumSaveName]
    // Skips the disk write when the value equals the cached one, e.g. setting "1" twice writes
    // only once; a key not yet read or written has no cache entry, so its first write always goes
    // through.
    if (szSaveString == code)
      return
    cacheData[enumSaveName] = szSaveString

    val finalKey = enumSaveNameMap[enumSaveName] ?: return
    val sharedPreferences = context.getSharedPreferences(ProgramVersion, Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    // apply() writes to disk in the background, and reads in this process are served from
    // cacheData anyway.
    editor.putString(finalKey, szSaveString).apply()
  }

  fun setSharedPreferences(context: Context, enumSaveName: EnumSaveName, nSave: Int) {
    setSharedPreferences(context, enumSaveName, nSave.toString())
  }

  fun setSharedPreferences(context: Context, enumSaveName: EnumSaveName, bSave: Boolean) {
    setSharedPreferences(context, enumSaveName, bSave.toString())
  }

  fun setSharedPreferences(context: Context, enumSaveName: EnumSaveName, nSave: Long) {
    setSharedPreferences(context, enumSaveName, nSave.toString())
  }

  fun getSharedPreferences(context: Context?, enumSaveName: EnumSaveName?): String {
    // A null constant or context yields "" without touching the cache, the same result as a key
    // that was never saved.
    if (enumSaveName == null) return ""
    if (context == null) return ""
    val cache = cacheData[enumSaveName]
    if (cache==null) {
      val finalKey = enumSaveNameMap[enumSaveName]
      val sharedPreferences = context.getSharedPreferences(ProgramVersion, Context.MODE_PRIVATE)
      // A key absent from the file comes back as the default "" and is cached as such, so the next
      // call returns from memory.
      cacheData[enumSaveName] = sharedPreferences.getString(finalKey, "")!!
    }
    return cacheData[enumSaveName]!!
  }

  fun getSharedPreferencesInt(context: Context, enumSaveName: EnumSaveName?): Int {
    val result = getSharedPreferences(context, enumSaveName)
    // Empty means unset and gives 0; any other non-numeric text makes toInt throw
    // NumberFormatException.
    if (result.isEmpty()) return 0
    return result.toInt()
  }

  fun getSharedPreferencesBoolean(context: Context, enumSaveName: EnumSaveName?): Boolean {
    val result = getSharedPreferences(context, enumSaveName)
    // Only the exact text "true" counts as true; an unset "" or any other text is false.
    return result == "true"
  }

  fun getSharedPreferencesLong(context: Context, enumSaveName: EnumSaveName?): Long {
    val result = getSharedPreferences(context, enumSaveName)
    if (result.isEmpty()) return 0L
    // As with the Int getter, "" gives 0L and non-numeric text throws.
    return result.toLong()
  }

  fun removeSharedPreferences(context: Context, enumSaveName: EnumSaveName) {
    // Dropping the cache entry makes the next read go back to the file, where the removed key
    // yields "".
    cacheData.remove(enumSaveName)

    val finalKey = enumSaveNameMap[enumSaveName] ?: return
    val sharedPreferences = context.getSharedPreferences(ProgramVersion, Context.MODE_PRIVATE)
    sharedPreferences.edit().remove(finalKey).apply()
  }

  fun setSharedPreferencesList(context: Context?, tarEnum: EnumSaveName, listSaveString: ArrayList<String>) {
    if (context==null) return
    val gson = Gson()
    // Gson encodes the list as a JSON array, e.g. a list of "a" and "b" becomes ["a","b"], which
    // is then cached and saved like any other string.
    val result = gson.toJson(listSaveString)
    setSharedPreferences(context, tarEnum, result)
  }

  fun getSharedPreferencesList(context: Context?, enumSaveName: EnumSaveName): ArrayList<String> {
    if (context == null) return ArrayList()
    val result = getSharedPreferences(context, enumSaveName)
    // An unset key gives an empty list instead of passing "" to Gson.
    if (result.isEmpty()) return ArrayList()
    val gson = Gson()
    return gson.fromJson(result, object : TypeToken<ArrayList<String>>() {}.type)
  }
}
