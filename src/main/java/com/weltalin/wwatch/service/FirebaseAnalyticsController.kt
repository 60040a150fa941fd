/*
 * Builds Android Bundle payloads for app events: language setup, dictionary lookups, video open
 * and close, purchases, promotion codes, usage timers and first-launch steps. The keys come from
 * the private string constants at the top. Most methods first return when their Context or
 * MainActivity is null, then fill a fresh Bundle that exists only inside the call. setupLanguage
 * and dictionaryLookup also read MainActivity state. The first resolves language codes through
 * packetController and then runs changeUserProperty. The second forwards to the private tap-word
 * builder when the main page reports a first launch. The object holds no mutable state of its own.
 */
package com.weltalin.wwatch.service

import android.content.Context
import android.os.Bundle

import com.weltalin.wwatch.MainActivity

// Event bundles are built here but not sent anywhere.
object FirebaseAnalyticsController {
    //Event
    private const val EventOpenApp = "open_app"
    private const val EventFirstOpenApp = "first_open_app"
    private const val EventFirstOpenAppStepLearning = "foas_learning"
    private const val EventFirstOpenAppStepKnown = "foas_known"
    private const val EventFirstOpenAppStepDictDownloaded = "foas_dictionary_downloaded"
    private const val EventFirstOpenAppStepPlayVideo = "foas_play_video"
    private const val EventFirstOpenAppStepTapWord = "foas_tap_word"
    private const val EventFirstOpenAppStepOpenDictionary = "foas_open_dictionary"
    private const val EventFirstOpenAppStepOpenBrowser = "foas_open_browser"
    private const val EventFirstOpenAppStepImmerse = "foas_immerse"
    private const val EventFirstOpenAppStepStoragePermission = "foas_storage_permission"
    private const val EventLanguageSetup = "language_setup"
    private const val EventPronunciationSetup = "pronunciation_setup"
    private const val EventYoutubeBrowse = "youtube_browse"
    private const val EventOpenVideo = "open_video"
    private const val EventCloseVideo = "close_video"
    private const val EventSearchWord = "search_word"
    private const val EventAddContentCode = "add_content_code"
    private const val EventAddPromotionCode = "add_promotion_code"
    private const val EventInAppPurchase = "in_app_purchase_action"
    private const val EventDictionaryOpen = "dictionary_open"
    private const val EventDictionaryDownloadComplete = "dictionary_download_complete"
    private const val EventBrowserOpen = "browser_open"
    private const val EventSettingsOpen = "settings_open"
    private const val EventAppStepStoragePermission = "storage_permission"
    private const val EventAppUsageTime = "app_usage_time"
    private const val EventAskStoragePermission = "ask_storage_permission"
    private const val EventDictionaryLookup = "dictionary_lookup"
    private const val EventAskStoragePermissionResult = "ask_storage_permission_result"
    private const val EventAskDownloadDictionaryMobile = "ask_download_dictionary_mobile"
    private const val EventAskDownloadDictionaryMobileResult = "ask_download_dictionary_mobile_result"

    //Event Parameters
    private const val paramsLearnLanguage = "learn_language"
    private const val paramsKnownLanguage = "known_language"
    private const val paramsInitial = "initial"
    private const val paramsReferenceName = "referenceName"
    private const val paramsPage = "page"
    private const val paramsContentCode = "contentCode"
    private const val paramsWatchVideo = "watch_video"
    private const val paramsSettings = "settings"
    private const val paramsVersionCode = "versionCode"
    private const val paramsVideoId = "videoId"
    private const val paramsWatchTime = "watchTime"
    private const val paramsSearchWordWord = "word"
    private const val paramsSearchWordDictionary = "dictionary"
    /**
     * Has the same string as paramsDictionaryLookupLocation, and paramsSearchWordDictionary
     * matches paramsDictionaryLookupDictionary, so either constant of a pair names the same Bundle
     * key.
     */
    private const val paramsSearchWordLocation = "location"
    private const val paramsInAppPurchase = "inAppPurchase"
    private const val paramsPromotionCode = "promotionCode"

    private const val paramsDictionaryLookupSource = "source"
    private const val paramsDictionaryLookupLocation = "location"
    private const val paramsDictionaryLookupDictionary = "dictionary"
    private const val paramsDictionaryLookupStatus = "status"
    private const val paramsAppStepStoragePermission = "storage_permission"

    private const val paramsPageVideo = "page_video"
    private const val paramsPageWebBrowser = "page_web_browser"
    private const val paramsPageDictionary = "page_dictionary"

    private const val paramsFirstOpenAppStepClickReferenceName = "foas_reference_name"
    private const val paramsFirstOpenAppStepClickKnown = "foas_known"
    private const val paramsFirstOpenAppStepStoragePermission = "foas_storage_permission"
    private const val paramsFirstOpenAppStepClickVideoId = "foas_video_id"
    private const val paramsFirstOpenAppStepClickLearning = "foas_learning"

    //User Property Name
    private const val PropertyLearnLanguage = "Learn_Language"
    private const val PropertyKnownLanguage = "Known_Language"
    private const val PropertyEnglishPronunciation = "English_Pronunciation"
    private const val PropertyZhCnPronunciation = "ZH_CN_Pronunciation"
    private const val PropertyZhTwPronunciation = "ZH_TW_Pronunciation"
    private const val PropertyStoragePermission = "StoragePermission"
    private const val PropertyUUID = "User_UUID"

    /**
     * Stores the learning value under the key "foas_learning"; a null context skips even that.
     */
    fun firstOpenAppStepLearning(context: Context?, learning: String) {
        if (null == context) return
        Bundle().putString(paramsFirstOpenAppStepClickLearning, learning)
    }

    fun firstOpenAppStepKnown(context: Context?, known: String) {
        if (null == context) return
        Bundle().putString(paramsFirstOpenAppStepClickKnown, known)
    }

    /**
     * The Boolean is written with putString as "true" or "false" rather than with putBoolean, so
     * the payload holds text.
     */
    fun firstOpenAppStepStoragePermission(context: Context?, storagePermission: Boolean) {
        if (null == context) return
        Bundle().putString(paramsFirstOpenAppStepStoragePermission, storagePermission.toString())
    }

    fun firstOpenAppStepPlayVideo(context: Context?, videoId: String) {
        if (null == context) return
        Bundle().putString(paramsFirstOpenAppStepClickVideoId, videoId)
    }

    /**
     * Called only from dictionaryLookup during a first launch. It builds the same four keys
     * (source, dictionary, location, status) as that method, with referenceName stored under
     * "dictionary".
     */
    private fun firstOpenAppStepTapWord(context: Context?, source: String, referenceName: String, location: String, status: String) {
        if (null == context) return
        Bundle().apply {
            putString(paramsDictionaryLookupSource, source)
            putString(paramsDictionaryLookupDictionary, referenceName)
            putString(paramsDictionaryLookupLocation, location)
            putString(paramsDictionaryLookupStatus, status)
        }
    }

    // Reads the values used as user properties; nothing is stored.
    fun changeUserProperty(activity: MainActivity?) {
        // Each of the three pronunciation lookups calls getMainPage again and asserts it non-null
        // with !!, so the main page must exist before this runs or a NullPointerException is
        // thrown. A null chooseLangOptionController or language option only skips that one lookup.
        if (null == activity) return
        LocalUserInfo.getSharedPreferences(activity, LocalUserInfo.EnumSaveName.LangLearningLanguage)
        LocalUserInfo.getSharedPreferences(activity, LocalUserInfo.EnumSaveName.LangKnownLanguage)
        // Pronunciation names are requested for the "en", "zh_CN" and "zh_TW" options, each with
        // "en" as the second argument.
        WWatchFragmentController.getMainPage(activity)!!.chooseLangOptionController?.getLanguageOptionByMainCode("en")?.getPronName(activity, "en")
        WWatchFragmentController.getMainPage(activity)!!.chooseLangOptionController?.getLanguageOptionByMainCode("zh_CN")?.getPronName(activity, "en")
        WWatchFragmentController.getMainPage(activity)!!.chooseLangOptionController?.getLanguageOptionByMainCode("zh_TW")?.getPronName(activity, "en")
        LocalUserInfo.getSharedPreferences(activity, LocalUserInfo.EnumSaveName.UserUUID)
    }

    //1.切換閱讀語言時
    fun setupLanguage(activity: MainActivity?, learning: String, known: String, firstTimeSetLanguage: Boolean) {
        if (null == activity) return
        Bundle().apply {
            // Each language code is mapped through packetLanguage to its name in English ("en").
            // If packetController, packetLanguage or the matching entry is null, the chain yields
            // null and putString stores a null value for that key.
            putString(paramsLearnLanguage, activity.packetController?.packetLanguage?.getTargetPacketLanguageDataByMainLanguageCode(learning)?.getTargetLocalName("en"))
            putString(paramsKnownLanguage, activity.packetController?.packetLanguage?.getTargetPacketLanguageDataByMainLanguageCode(known)?.getTargetLocalName("en"))
            // The first-time flag is stored as text, so true becomes "true".
            putString(paramsInitial, firstTimeSetLanguage.toString())
        }
        // Runs after the bundle is built, under the same non-null activity check.
        changeUserProperty(activity)
    }

    //2.點擊文字時，記錄詞典
    fun dictionaryLookup(activity: MainActivity?, source: String, referenceName: String, location: String, status: String) {
        if (null == activity) return
        Bundle().apply {
            putString(paramsDictionaryLookupSource, source)
            putString(paramsDictionaryLookupDictionary, referenceName)
            putString(paramsDictionaryLookupLocation, location)
            putString(paramsDictionaryLookupStatus, status)
        }
        // The explicit true == comparison treats a null result, such as a missing main page, as
        // false. The first-launch step is therefore built only when the page exists and reports a
        // first launch.
        if (true == WWatchFragmentController.getMainPage(activity)?.firstTimeOpenApp) {
            firstOpenAppStepTapWord(activity, source, referenceName, location, status)
        }
    }

    //3.進入youtube瀏覽click
    fun youtubeBrowse(context: Context?, page: String) {
        if (null == context) return
        Bundle().putString(paramsPage, page)
    }

    //4.讀音設定更動時
    fun pronunciationSetup(context: Context?, languageCode: String, phoneticSystem: String) {
        if (null == context) return
        // The key is the caller's languageCode, not a fixed constant. For example,
        // pronunciationSetup(ctx, "en", "ipa") stores "ipa" under "en", so each language gets its
        // own key.
        Bundle().putString(languageCode, phoneticSystem)
    }

    // User Behavior
    //5.進入詞典頁面
    fun dictionaryOpen(context: Context?) {
        if (null == context) return
    }

    //6.進入瀏覽頁面
    fun browserOpen(context: Context?) {
        if (null == context) return
    }

    fun addContentCode(context: Context?, contentCode: String) {
        if (null == context) return
        Bundle().putString(paramsContentCode, contentCode)
    }

    /**
     * All five timers are stored with putInt under page_video, page_web_browser, page_dictionary,
     * watch_video and settings. Values are copied as given, with no conversion or range check, so
     * zero or negative counts pass through unchanged.
     */
    fun sendAppUsageTime(context: Context?, timerPageVideo: Int, timerPageWebBrowser: Int, timerPageDictionary: Int, timerWatchVideo:Int, timerSettings:Int) {
        if (null == context) return
        Bundle().apply {
            putInt(paramsPageVideo, timerPageVideo)
            putInt(paramsPageWebBrowser, timerPageWebBrowser)
            putInt(paramsPageDictionary, timerPageDictionary)
            putInt(paramsWatchVideo, timerWatchVideo)
            putInt(paramsSettings, timerSettings)
        }
    }

    //9.打開設置
    fun  settingsOpen(context: Context?) {
        if (null == context) return
    }

    //10.內購行為(Web Browser)
    fun inAppPurchaseWebBrowser(context: Context?) {
        // The three purchase methods share the inAppPurchase key and differ only in the fixed
        // value string.
        if (null == context) return
        Bundle().putString(paramsInAppPurchase, "iap_web_browser")
    }

    //11.內購行為(Unlimited Flashcards)
    fun inAppPurchaseUnlimitedFlashcards(context: Context?) {
        if (null == context) return
        Bundle().putString(paramsInAppPurchase, "iap_unlimited_flashcards")
    }

    //12.內購行為(Export)
    fun inAppPurchaseExport(context: Context?) {
        if (null == context) return
        Bundle().putString(paramsInAppPurchase, "iap_export")
    }

    //13.promotion code function
    fun promotionCode(context: Context?, promotionCode: String) {
        if (null == context) return
        Bundle().putString(paramsPromotionCode, promotionCode)
    }

    //14.promotion code(Web Browser)
    fun promotionCodeWebBrowser(context: Context?) {
        // There is no null check here because promotionCode performs it, so a null context still
        // returns early.
        promotionCode(context, "pc_web_browser")
    }

    //15.promotion code(Export)
    fun promotionCodeExport(context: Context?) {
        promotionCode(context, "pc_export")
    }

    //16.開啟APP
    fun openApp(context: Context?, versionNumber: Int) {
        // The version is stored with putInt, unlike the Boolean flags in this object, which are
        // turned into strings.
        if (null == context) return
        Bundle().putInt(paramsVersionCode, versionNumber)
    }

    //17.開始播放影片click
    fun openVideo(context: Context?, videoId: String) {
        if (null == context) return
        Bundle().putString(paramsVideoId, videoId)
    }

    //18.關閉播放影片click
    fun closeVideo(context: Context?, videoId: String, second: Int) {
        // Video id and watch time go into one bundle, and the second count is kept unchanged as an
        // Int.
        if (null == context) return
        Bundle().apply {
            putString(paramsVideoId, videoId)
            putInt(paramsWatchTime, second)
        }
    }

    //19.APP彈出要求儲存權提示時所做的行為
    fun askStoragePermission(context: Context?) {
    }

    //20.APP彈出要求儲存權提示時所做的行為的結果
    fun askStoragePermissionResult(context: Context?, isOpen: Boolean) {
        if (null == context) return
        // isOpen true maps to "Open Settings", and false maps to "Close App".
        Bundle().putString(paramsVideoId, if (isOpen) "Open Settings" else "Close App")
    }

    //21.是否有儲存權
    fun openAppStepStoragePermission(context: Context?, storagePermission: Boolean) {
        if (null == context) return
        // Same string form as the first-launch variant: true becomes "true" and false becomes
        // "false".
        Bundle().putString(paramsAppStepStoragePermission, storagePermission.toString())
    }

    //22.首次開啟app行為
    fun firstOpenApp(context: Context?) {
    }

    //23.首次開啟app行為：瀏覽
    fun firstOpenAppStepOpenBrowser(context: Context?) {
    }

    //24.首次開啟app行為
    fun firstOpenAppStepImmerse(context: Context?) {
    }

    //25.首次開啟app行為：詞典
    fun firstOpenAppStepOpenDictionary(context: Context?) {
    }
}
