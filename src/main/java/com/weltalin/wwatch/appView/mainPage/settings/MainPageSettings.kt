/*
 * Hosts the settings screen, which has three layers. A fixed settings list sits in the main body,
 * with at most one first-level page and one second-level page in separate child containers. A
 * title bar's back and exit buttons change with the current state. Menu clicks from child pages
 * arrive through the public click methods, which all lead into setNowState. That method first
 * records the state and updates the title through changeTitle, then either swaps in a child
 * fragment or asks MainPage to show its own overlay. backPressed unwinds from the deepest page
 * outward, resetting the title before each removal.
 */
package com.weltalin.wwatch.appView.mainPage.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.MainPage
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.packets.PacketUserInfo
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

class MainPageSettings : VFragment() {
    companion object {
        const val TagMainPageSettings:String = "TagMainPageSettings"
    }


    /**
     * States the screen can be in; each picks a child fragment or overlay in setNowState and a
     * title and button layout in changeTitle. Menu falls to the else branches of both, so setting
     * it only records the state. Login, Introduction and the three web-site states act only
     * through MainPage and leave the title bar as it was.
     */
    enum class EnumSettingsState {
        Init,

        Menu,

        Login,
        AccountSettings,
        AccountSettingsChangeEmail,
        AccountSettingsChangePassword,

        LanguageSettings,

        DictionaryStoreList,
        DictionaryStoreTarget,

        AddContentCode,

        AboutWoodpeckerWatch,
        WoodPeckerLearningWebSite,
        TermsAndPrivacyPolicy,
        YoutubeTerms,
        CopyrightAcknowledgements,
        Introduction,
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // All views are looked up before setNowState(Init) below, because changeTitle dereferences
        // backMain, exitMain and settingsTitle with !! and would throw if they were still null.
        selfView = inflater.inflate(R.layout.main_page_settings, container, false)

        backMain = selfView!!.findViewById(R.id.mps_back_main)
        backMain!!.setOnClickListener(clickBack)
        backMainImg = selfView!!.findViewById(R.id.mps_back)
        ControllerImage.setImage(backMainImg!!, R.drawable.smartphone_ui_icons_back)

        settingsTitle = selfView!!.findViewById(R.id.tv_settings_title)

        exitMain = selfView!!.findViewById(R.id.mps_exit_main)
        // The exit button closes the whole settings screen through MainPage instead of unwinding
        // child pages one by one; nothing happens if MainPage cannot be found.
        exitMain!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                val mainPage:MainPage? = WWatchFragmentController.getMainPage(mActivity)
                if(mainPage != null) mainPage.showSettings(false)
            }

        })

        // Starts at Init: the list goes into the main body, the back button is hidden and the exit
        // button shown.
        setNowState(EnumSettingsState.Init, "")

        return selfView
    }
    /**
     * Central dispatcher for every click method. changeTitle runs first for all states, so
     * settingsState is updated even for states that only hand off to MainPage. szTarCommand is
     * used only by the password, dictionary-target and web-site states; the others ignore it.
     */
    private fun setNowState(nowState:EnumSettingsState, szTarCommand:String) {
        changeTitle(nowState)
        when(nowState) {
            EnumSettingsState.Init -> {
                // The list gets its own main-body container and no animations, so replacing
                // first-level pages in the sub body leaves the list in place.
                replaceChildFragment(
                    R.id.main_page_settings_main_body,
                    MainPageSettingsList(),
                    "TagMainPageSettingsList"
                )
            }
            EnumSettingsState.Login -> {
                val mainPage:MainPage? = WWatchFragmentController.getMainPage(mActivity)
                if(mainPage != null) mainPage.showLogin(true)
            }


            EnumSettingsState.AccountSettings -> {
                // First-level pages share main_page_settings_sub_body, so opening one replaces
                // whichever first-level page was there; each fades in and out with the alpha
                // animations.
                replaceChildFragment(
                    R.id.main_page_settings_sub_body,
                    MainPageSettingsAccountSettings(),
                    "TagMainPageSettingsAccountSettings",
                    R.anim.alpha_show_obj,
                    R.anim.alpha_hide_obj
                )
            }
            EnumSettingsState.AccountSettingsChangeEmail -> {
                // Second-level pages use main_page_settings_sub_body_2, so they can be added while
                // the account settings page stays in sub_body, and backPressed later returns to
                // it.
                replaceChildFragment(
                    R.id.main_page_settings_sub_body_2,
                    MainPageSettingsAccountChangeEmail(),
                    "TagMainPageSettingsAccountChangeEmail",
                    R.anim.alpha_show_obj,
                    R.anim.alpha_hide_obj
                )
            }
            EnumSettingsState.AccountSettingsChangePassword -> {
                replaceChildFragment(
                    R.id.main_page_settings_sub_body_2,
                    MainPageSettingsAccountChangePassword.newInstance(szTarCommand),
                    "TagMainPageSettingsAccountChangePassword",
                    R.anim.alpha_show_obj,
                    R.anim.alpha_hide_obj
                )
            }

            EnumSettingsState.LanguageSettings -> {
                replaceChildFragment(
                    R.id.main_page_settings_sub_body,
                    MainPageSettingsLanguageSettings(),
                    "TagMainPageSettingsLanguageSettings",
                    R.anim.alpha_show_obj,
                    R.anim.alpha_hide_obj
                )
            }

            EnumSettingsState.DictionaryStoreList -> {
                replaceChildFragment(
                    R.id.main_page_settings_sub_body,
                    MainPageSettingsDownloadDictionaryList(),
                    "TagMainPageSettingsDownloadDictionaryList",
                    R.anim.alpha_show_obj,
                    R.anim.alpha_hide_obj
                )
            }
            EnumSettingsState.DictionaryStoreTarget -> {
                replaceChildFragment(
                    R.id.main_page_settings_sub_body_2,
                    MainPageSettingsDownloadDictionary.newInstance(szTarCommand),
                    "TagMainPageSettingsDownloadDictionary",
                    R.anim.alpha_show_obj,
                    R.anim.alpha_hide_obj
                )
            }

            EnumSettingsState.AddContentCode -> {
                // This tag must stay identical to the string that backPressed and
                // removeAddContentCode use to remove the page.
                replaceChildFragment(
                    R.id.main_page_settings_sub_body,
                    MainPageSettingsAddContentCode(),
                    "TagMainPageSettingsPromotionCode",
                    R.anim.alpha_show_obj,
                    R.anim.alpha_hide_obj
                )
            }

            EnumSettingsState.AboutWoodpeckerWatch -> {
                replaceChildFragment(
                    R.id.main_page_settings_sub_body,
                    MainPageSettingsAboutWoodpeckerWatch(),
                    "TagMainPageSettingsAboutWoodpeckerWatch",
                    R.anim.alpha_show_obj,
                    R.anim.alpha_hide_obj
                )
            }
            EnumSettingsState.YoutubeTerms, EnumSettingsState.WoodPeckerLearningWebSite, EnumSettingsState.TermsAndPrivacyPolicy -> {
                // szTarCommand carries the web site address to open
                val mainPage:MainPage? = WWatchFragmentController.getMainPage(mActivity)
                if(mainPage != null) mainPage.goOpenSimpleProvider(szTarCommand)
            }


            EnumSettingsState.CopyrightAcknowledgements -> {
                replaceChildFragment(
                    R.id.main_page_settings_sub_body,
                    MainPageSettingsCopyrightAcknowledgements(),
                    "TagMainPageSettingsCopyrightAcknowledgements",
                    R.anim.alpha_show_obj,
                    R.anim.alpha_hide_obj
                )
            }

            EnumSettingsState.Introduction -> {
                val mainPage:MainPage? = WWatchFragmentController.getMainPage(mActivity)
                if(mainPage != null) mainPage.showIntroduction(true)
            }
            else -> {}
        }
    }

    // Closes the top-most settings sub page; returns false when nothing was closed
    override fun backPressed(nMinCount: Int): Boolean {
        // Checks run deepest first: the second-level email and password pages are tested before
        // the account settings page under them, so one press removes only the top page. Example:
        // with account settings and change-email open, the first press sets the account title and
        // removes the email page. The second sets Init, which hides back and shows exit, and
        // removes the account page. A third press, with nothing else open and no introduction
        // shown, returns false.
        if(WWatchFragmentController.getMainPageSettingsAccountChangeEmail(mActivity) != null) {
            changeTitle(EnumSettingsState.AccountSettings)
            removeChildFragment(this, "TagMainPageSettingsAccountChangeEmail")

            return true
        } else if(WWatchFragmentController.getMainPageSettingsAccountChangePassword(mActivity) != null) {
            changeTitle(EnumSettingsState.AccountSettings)
            removeChildFragment(this, "TagMainPageSettingsAccountChangePassword")

            return true
        } else if(WWatchFragmentController.getMainPageSettingsAccountSettings(mActivity) != null) {
            changeTitle(EnumSettingsState.Init)
            removeChildFragment(this, "TagMainPageSettingsAccountSettings")

            return true
        } else {
            // The language page gets first chance to handle the press itself; when changeToInit
            // returns true the page stays open and the title is left alone, otherwise the page is
            // removed and the title returns to Init.
            val mainPageSettingsLanguageSettings:MainPageSettingsLanguageSettings? =
                WWatchFragmentController.getMainPageSettingsLanguageSettings(mActivity)
            if(mainPageSettingsLanguageSettings != null) {
                return if (mainPageSettingsLanguageSettings.changeToInit()) true
                else {
                    changeTitle(EnumSettingsState.Init)
                    removeChildFragment(this, "TagMainPageSettingsLanguageSettings")

                    true
                }
            } else if(WWatchFragmentController.getMainPageSettingsAddContentCode(mActivity) != null) {
                changeTitle(EnumSettingsState.Init)
                removeChildFragment(this, "TagMainPageSettingsPromotionCode")

                return true
            } else if(WWatchFragmentController.getMainPageSettingsDownloadDictionaryList(mActivity) != null) {
                changeTitle(EnumSettingsState.Init)
                removeChildFragment(this, "TagMainPageSettingsDownloadDictionaryList")


                return true
            } else if(WWatchFragmentController.getMainPageSettingsAboutWoodpeckerWatch(mActivity) != null) {
                changeTitle(EnumSettingsState.Init)
                removeChildFragment(this, "TagMainPageSettingsAboutWoodpeckerWatch")

                return true
            } else if(WWatchFragmentController.getVWebViewer(mActivity!!) != null) {
                changeTitle(EnumSettingsState.Init)
                removeChildFragment(this, "TagVWebViewer")

                return true
            } else if(WWatchFragmentController.getMainPageSettingsCopyrightAcknowledgements(mActivity) != null) {
                changeTitle(EnumSettingsState.Init)
                removeChildFragment(this, "TagMainPageSettingsCopyrightAcknowledgements")

                return true
            } else {

                // With no settings page left, an open introduction overlay is closed before the
                // press can be reported as unhandled.
                val mainPage:MainPage? = WWatchFragmentController.getMainPage(mActivity)
                if(mainPage != null && mainPage.isShowIntroduction) {
                    changeTitle(EnumSettingsState.Init)
                    mainPage.showIntroduction(false)

                    return true
                }
            }
        }

        return false
    }
    /**
     * The on-screen back button reuses backPressed, so each tap removes one page in the same
     * deepest-first order.
     */
    private val clickBack:View.OnClickListener =  object: View.OnClickListener {
        override fun onClick(v:View) {
            backPressed(0)
        }
    }
    private var backMain: RelativeLayout? = null
    private var backMainImg: WLImageView? = null

    private var exitMain: RelativeLayout? = null

    private var settingsTitle: TextView? = null

    /**
     * Last state passed to changeTitle; null until onCreateView first sets Init, and while null
     * the no-argument changeTitle does nothing.
     */
    private var settingsState:EnumSettingsState? = null

    /**
     * Re-applies the title and button layout of the recorded state without changing that state.
     */
    private fun changeTitle() {
        val nowSettingsState:EnumSettingsState = settingsState
            ?: return

        changeTitle(nowSettingsState)
    }
    private fun initTitle() {
        changeTitle(EnumSettingsState.Init)
    }

    private fun changeTitle(nowState:EnumSettingsState) {
        // Recording the state before the switches lets the no-argument changeTitle repeat this
        // layout later.
        settingsState = nowState

        val nowSettingsState:EnumSettingsState = settingsState
            ?: return
        when(nowSettingsState) {
            // Only Init hides back and shows exit; the listed page states show back and hide exit,
            // and every other state leaves both buttons as they were.
            EnumSettingsState.Init -> {
                backMain!!.visibility = View.INVISIBLE
                exitMain!!.visibility = View.VISIBLE
            }
            EnumSettingsState.AccountSettings,
            EnumSettingsState.AccountSettingsChangeEmail,
            EnumSettingsState.AccountSettingsChangePassword,
            EnumSettingsState.LanguageSettings,

            EnumSettingsState.DictionaryStoreList,
            EnumSettingsState.DictionaryStoreTarget,
            EnumSettingsState.AddContentCode,

            EnumSettingsState.AboutWoodpeckerWatch,
            EnumSettingsState.CopyrightAcknowledgements -> {
                backMain!!.visibility = View.VISIBLE
                exitMain!!.visibility = View.INVISIBLE
            }
            else -> {}
        }

        when(nowSettingsState) {
            EnumSettingsState.Init -> {
                settingsTitle!!.text = getString(R.string.settings_title)
            }
            EnumSettingsState.AccountSettings -> {
                settingsTitle!!.text = getString(R.string.account_title)
            }
            EnumSettingsState.AccountSettingsChangeEmail -> {
                settingsTitle!!.text = getString(R.string.account_email_address)
            }
            EnumSettingsState.AccountSettingsChangePassword -> {
                settingsTitle!!.text = getString(R.string.account_password_title)
            }

            EnumSettingsState.LanguageSettings -> {
                // Language settings and the dictionary target page clear the title instead of
                // setting one.
                settingsTitle!!.text = ""
            }

            EnumSettingsState.DictionaryStoreList -> {
                settingsTitle!!.text = getString(R.string.dictionary_dictionaries)
            }
            EnumSettingsState.DictionaryStoreTarget -> {
                settingsTitle!!.text = ""
            }
            EnumSettingsState.AddContentCode -> {
                settingsTitle!!.text = getString(R.string.settings_add_content_code)
            }

            EnumSettingsState.AboutWoodpeckerWatch -> {
                settingsTitle!!.text = getString(R.string.settings_about_woodpecker)
            }
            EnumSettingsState.CopyrightAcknowledgements -> {
                settingsTitle!!.text = getString(R.string.settings_copyright_acknowledgements)
            }
            else -> {}
        }
    }


    /**
     * Public way for child pages to reset the title bar to Init without adding or removing any
     * fragment.
     */
    fun changeTitleSettings() {
        changeTitle(EnumSettingsState.Init)
    }

    fun clickLanguageSettings() {
        setNowState(EnumSettingsState.LanguageSettings, "")
    }
    fun clickDictionaryStoreList() {
        setNowState(EnumSettingsState.DictionaryStoreList, "")
    }
    fun clickAddContentCode() {
        setNowState(EnumSettingsState.AddContentCode, "")
    }
    fun clickAboutWoodpeckerWatch() {
        setNowState(EnumSettingsState.AboutWoodpeckerWatch, "")
    }
    fun clickYoutubeTerms(szWebSite: String) {
        setNowState(EnumSettingsState.YoutubeTerms, szWebSite)
    }
    fun clickCopyrightAcknowledgements() {
        setNowState(EnumSettingsState.CopyrightAcknowledgements, "")
    }
    fun clickIntroduction() {
        setNowState(EnumSettingsState.Introduction, "")
    }
    fun clickWoodpeckerLearningWebsite(szWebSite: String) {
        setNowState(EnumSettingsState.WoodPeckerLearningWebSite, szWebSite)
    }
    fun clickTermsAndPrivacyPolicy(szWebSite: String) {
        setNowState(EnumSettingsState.TermsAndPrivacyPolicy, szWebSite)
    }




    /**
     * Login is checked against the view's context at click time. When logged in, the account page
     * opens. Otherwise MainPage shows its login overlay and the title bar stays as it was, though
     * settingsState becomes Login.
     */
    fun clickLogin() {
        setNowState(
            if(CommonMethods.checkIsLogin(selfView!!.context)) EnumSettingsState.AccountSettings
            else EnumSettingsState.Login,
            ""
        )
    }
    fun clickChangeEmail(szOldEmail:String) {
        setNowState(EnumSettingsState.AccountSettingsChangeEmail, szOldEmail)
    }
    /**
     * szOldPassword reaches the password page through newInstance.
     */
    fun clickChangePassword(szOldPassword:String) {
        setNowState(EnumSettingsState.AccountSettingsChangePassword, szOldPassword)
    }


    /**
     * Lets the content-code page be closed from outside; does nothing when that page is not
     * present, so repeated calls are harmless.
     */
    fun removeAddContentCode() {
        if(WWatchFragmentController.getMainPageSettingsAddContentCode(mActivity) != null) {
            changeTitle(EnumSettingsState.Init)
            removeChildFragment(this, "TagMainPageSettingsPromotionCode")
        }
    }

    /**
     * The activity first resets user and purchase state and refreshes login-dependent views. Then
     * the settings list updates its login text, the title returns to Init and the account page is
     * removed, and finally MainPage's black background is turned off. bIsClick is only forwarded
     * to resetAllUserInfo.
     */
    fun clickLogout(bIsClick:Boolean) {
        mActivity!!.resetAllUserInfo(bIsClick)
        mActivity!!.updateChangedByLoginView()
        mActivity!!.resetAllBuyState()

        val mainPageSettingsList:MainPageSettingsList? = WWatchFragmentController.getMainPageSettingsList(mActivity)
        if(mainPageSettingsList != null) mainPageSettingsList.updateLoginText()

        initTitle()
        removeAccountSettingsPage()

        val mainPage:MainPage? = WWatchFragmentController.getMainPage(mActivity)
        if(mainPage != null) mainPage.setAlphaBlackBackground(false)
    }
    /**
     * Removal by tag only; the title is not touched, so callers reset it themselves, as
     * clickLogout does with initTitle.
     */
    fun removeAccountSettingsPage() {
        removeChildFragment(this, "TagMainPageSettingsAccountSettings")
    }
    fun clickDeleteAccount(nId:Int) {
        // The stored email and password are read here, before clickLogout(true) calls
        // resetAllUserInfo, so the delete request receives the credentials held at the moment of
        // the click.
        mActivity!!.goAccountDelete(
            LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.UserLoginEmail),
            LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.UserLoginPass),
            nId
        )
        clickLogout(true)
    }


    fun saveNewEmail(szNewEmail:String) {
        SystemMethods.hideKeyboard(selfView!!)

        // The change-email page is removed first and the account page beneath it receives the new
        // address; clickLogout then also removes that account page and returns the title to Init.
        removeChildFragment(this, "TagMainPageSettingsAccountChangeEmail")

        val mainPageSettingsAccountSettings: MainPageSettingsAccountSettings? = WWatchFragmentController.getMainPageSettingsAccountSettings(mActivity)
        if(mainPageSettingsAccountSettings != null) mainPageSettingsAccountSettings.setNewEmail(szNewEmail)

        // A changed e-mail address requires logging in again
        clickLogout(false)
    }
    fun saveNewPassword(szNewPassword:String) {
        SystemMethods.hideKeyboard(selfView!!)

        // Unlike the email path there is no logout: the account page stays and only receives the
        // new password, and changeTitle() re-applies the recorded state.
        removeChildFragment(this, "TagMainPageSettingsAccountChangePassword")

        val mainPageSettingsAccountSettings: MainPageSettingsAccountSettings? = WWatchFragmentController.getMainPageSettingsAccountSettings(mActivity)
        if(mainPageSettingsAccountSettings != null) mainPageSettingsAccountSettings.setPassword(szNewPassword)

        changeTitle()
    }
    /**
     * Forwards user info edited on the account page to the activity's sendChangedUserInfo.
     */
    fun sendChangedUserInfoFromAccountSettings(changedPacketUserInfo: PacketUserInfo) {
        mActivity!!.sendChangedUserInfo(changedPacketUserInfo)
    }
}
