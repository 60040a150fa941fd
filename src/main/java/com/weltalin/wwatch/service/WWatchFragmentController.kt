/*
 * Looks up fragments by tag through nested fragment managers, starting from the activity's
 * supportFragmentManager. The chain runs activity to MainPage, then either MainPage's
 * customChildFragmentManager or its fragPopContentController's, then on to
 * MainPageWatchYoutubeMain or MainPageSettings, whose own managers hold the deepest fragments.
 * Each getter returns null if the activity is null, any link in the chain is missing, no fragment
 * has the tag, or the fragment found has another type. A fragment is found only once it has been
 * added under exactly the tag string used here.
 */
package com.weltalin.wwatch.service

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.appView.mainPage.MainPage
import com.weltalin.wwatch.appView.mainPage.firstTimeShowMsg.MainPageFirstTimeShowMsg
import com.weltalin.wwatch.appView.mainPage.mainPageItem.PageTitle
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.firstChooseLanguage.FirstChooseLang
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings.MainPageSettings
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings.MainPageSettingsAccountSettings
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings.MainPageSettingsAddContentCode
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.translations.MainPageTranslationPortrait
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube.MainPageWatchYoutube
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube.MainPageWatchYoutubeMain
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube.MainPageWatchYoutubeSubtitle
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube.MainPageWatchYoutubeSubtitlePortrait
import com.weltalin.wwatch.appView.openAppLoading.OpenAppLoading

/**
 * controller for getting fragments (get fragment from MainActivity without 'findFragment' everywhere)
 *
 * Naming convention: get + fragment class name
 */
object WWatchFragmentController {
    // fragment in activity
    fun getOpenAppLoading(mainActivity: MainActivity?): OpenAppLoading? {
        // A null activity ends the lookup at once, so callers may pass a possibly-missing activity
        // without checking it first.
        mainActivity?: return null
        // findFragmentByTag yields null when nothing in this manager carries the tag.
        val fragment = mainActivity.supportFragmentManager.findFragmentByTag("TagOpenAppLoading")
        // A safe cast, so a fragment of another class under this tag gives null instead of a
        // ClassCastException.
        return fragment as? OpenAppLoading
    }

    fun getMainPage(mainActivity: MainActivity?): MainPage? {
        mainActivity ?: return null
        val fragment = mainActivity.supportFragmentManager.findFragmentByTag("TagMainPage")
        return fragment as? MainPage
    }

    // fragment in mainPage
    fun getPageTitle(mainActivity: MainActivity?): PageTitle? {
        // The safe-call chain stops at the first null, so a missing MainPage or child manager
        // yields null.
        return getMainPage(mainActivity)?.customChildFragmentManager
            ?.findFragmentByTag("TagPageTitle") as? PageTitle
    }

    fun getFirstChooseLang(mainActivity: MainActivity?): FirstChooseLang? {
        // This searches the pop-content controller's manager, not MainPage's own one used by
        // getPageTitle.
        return getMainPage(mainActivity)?.fragPopContentController?.customChildFragmentManager
            ?.findFragmentByTag("TagFirstChooseLang") as? FirstChooseLang
    }

    fun getMainPageSettings(mainActivity: MainActivity?): MainPageSettings? {
        return getMainPage(mainActivity)?.fragPopContentController?.customChildFragmentManager
            ?.findFragmentByTag("TagMainPageSettings") as? MainPageSettings
    }

    // fragment in fragPopContentController
    fun getMainPageWatchYoutubeMain(mainActivity: MainActivity?): MainPageWatchYoutubeMain? {
        // This is the only getter that catches IllegalStateException while walking its chain,
        // turning it into null. The YouTube-related getters below build on it and so receive null
        // rather than this exception.
        val fragment = try {
            getMainPage(mainActivity)?.fragPopContentController?.customChildFragmentManager
                ?.findFragmentByTag("TagMainPageWatchYoutubeMain")
        } catch (e: IllegalStateException) {
            null
        }
        return fragment as? MainPageWatchYoutubeMain
    }

    // fragment in mainPageWatchYoutubeMain
    fun getMainPageWatchYoutube(mainActivity: MainActivity?): MainPageWatchYoutube? {
        // This returns null whenever MainPageWatchYoutubeMain is not present, even if the other
        // lookups would succeed.
        return getMainPageWatchYoutubeMain(mainActivity)?.customChildFragmentManager
            ?.findFragmentByTag("TagMainPageWatchYoutube") as? MainPageWatchYoutube
    }

    fun getMainPageWatchYoutubeSubtitle(mainActivity: MainActivity?): MainPageWatchYoutubeSubtitle? {
        return getMainPageWatchYoutubeMain(mainActivity)?.customChildFragmentManager
            ?.findFragmentByTag("TagMainPageWatchYoutubeSubtitle") as? MainPageWatchYoutubeSubtitle
    }

    fun getMainPageWatchYoutubeSubtitlePortrait(mainActivity: MainActivity?): MainPageWatchYoutubeSubtitlePortrait? {
        return getMainPageWatchYoutubeMain(mainActivity)?.customChildFragmentManager
            ?.findFragmentByTag("TagMainPageWatchYoutubeSubtitlePortrait") as? MainPageWatchYoutubeSubtitlePortrait
    }

    fun getMainPageTranslationPortrait(mainActivity: MainActivity?): MainPageTranslationPortrait? {
        return getMainPageWatchYoutubeMain(mainActivity)?.customChildFragmentManager
            ?.findFragmentByTag("TagMainPageTranslationPortrait") as? MainPageTranslationPortrait
    }


    // fragment in mainPageSettings
    fun getMainPageSettingsAccountSettings(mainActivity: MainActivity?): MainPageSettingsAccountSettings? {
        // This depends on getMainPageSettings, so it returns null unless the settings fragment is
        // attached in the pop-content manager.
        return getMainPageSettings(mainActivity)?.customChildFragmentManager
            ?.findFragmentByTag("TagMainPageSettingsAccountSettings") as?
                MainPageSettingsAccountSettings
    }

    fun getMainPageSettingsAddContentCode(mainActivity: MainActivity?): MainPageSettingsAddContentCode? {
        // The tag here does not follow the class name. It must match whatever tag the fragment was
        // added with.
        return getMainPageSettings(mainActivity)?.customChildFragmentManager
            ?.findFragmentByTag("TagMainPageSettingsPromotionCode") as? MainPageSettingsAddContentCode
    }

    // fragment in mainPage
    fun getMainPageFirstTimeShowMsg(mainActivity: MainActivity?): MainPageFirstTimeShowMsg? {
        // Like getPageTitle, this searches MainPage's own child manager rather than the
        // pop-content one.
        return getMainPage(mainActivity)?.customChildFragmentManager
            ?.findFragmentByTag("TagMainPageFirstTimeShowMsg") as? MainPageFirstTimeShowMsg
    }

}
