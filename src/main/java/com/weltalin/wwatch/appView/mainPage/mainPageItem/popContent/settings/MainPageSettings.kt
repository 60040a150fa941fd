/*
 * Runs the settings pop-up page. It keeps a settings list in a main container and swaps detail
 * pages into two sub-containers stacked above it. Each click method maps to an EnumSettingsState
 * and goes through setNowState. That method first updates the title and the back/exit buttons
 * through changeTitle, then does one of three things: replaces a tagged child fragment, hands off
 * to the main page's pop-content controller, or fetches a computer-access code off the main thread
 * and shows it in a dialog. checkIfCanGoBack closes those pages again by looking them up by the
 * same string tags. onCreate must read the launch choice before onViewCreated acts on it.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageSettingsBinding
import com.weltalin.wwatch.packets.PacketGenerateWoodpeckerComputerCode
import com.weltalin.wwatch.packets.PacketUserInfo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * Build instances with newInstance so the launch choice reaches onCreate through the fragment
 * arguments.
 */
class MainPageSettings : VFragment() {

    /**
     * Created once, on the first Init state, and reused afterwards. The update forwarders near the
     * end reach it through this field and do nothing while it is still null.
     */
    private var fragMainPageSettingsList: MainPageSettingsList? = null

    //用來切換設定頁顯示內容的狀態
    enum class EnumSettingsState {
        Init,
        Menu,
        Login,
        AccountSettings,
        AccountSettingsChangeEmail,
        AccountSettingsChangePassword,
        LanguageSettings,
        DictionaryStoreList,
        WoodpeckerOnComputer,
        WoodpeckerOnDesktop2,
        AddContentCode,
        AboutWoodpeckerWatch,
        PrivacyStatement,
        WoodPeckerLearningWebSite,
        TermsAndPrivacyPolicy,
        YoutubeTerms,
        CopyrightAcknowledgements,
        Introduction
    }

    /**
     * Written only by changeTitle(nowState), so it holds the last state given a title, including
     * states that open no page here. It is null until the first changeTitle call.
     */
    private var settingsState: EnumSettingsState? = null

    private lateinit var mainPageSettingsBinding: MainPageSettingsBinding

    /**
     * Set in onCreate from the key that newInstance writes. It must be set before onViewCreated
     * reads it.
     */
    private lateinit var settingsChoice: String

    //建立視圖
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be assigned before setNowState(Init) below, because changeTitle writes
        // its button and title views.
        mainPageSettingsBinding = MainPageSettingsBinding.inflate(layoutInflater)
        // Back and exit both close the whole settings page through the pop-content controller.
        // changeTitle keeps only one of the two visible at a time.
        mainPageSettingsBinding.mpsBack.setOnClickListener {
            val mainPage = WWatchFragmentController.getMainPage(mActivity)
            mainPage?.fragPopContentController?.removeTopChild()
        }
        mainPageSettingsBinding.mpsExit.setOnClickListener {
            val mainPage = WWatchFragmentController.getMainPage(mActivity)
            mainPage?.fragPopContentController?.removeTopChild()
        }
        // Places the settings list and sets Init buttons: back hidden, exit shown, settings title.
        setNowState(EnumSettingsState.Init, "")

        return mainPageSettingsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the list is already placed. With SettingsOpenDictionaryStore
        // the store page opens over it in the sub container. Any other choice, such as
        // SettingsDefault, shows only the list.
        when (settingsChoice) {
            SettingsOpenDictionaryStore -> {
                clickDictionaryStoreList()
            }

            else -> {

            }
        }
    }

    //用來切換設定頁顯示內容
    private fun setNowState(nowState: EnumSettingsState, szCommand: String) {
        // The title is updated before any page changes, for every state. States without a title
        // branch still record settingsState but keep the previous buttons and text.
        changeTitle(nowState)
        when (nowState) {
            EnumSettingsState.Init -> {
                // Later Init calls reuse the same list instance under the same tag instead of
                // building a new one.
                if (fragMainPageSettingsList == null) fragMainPageSettingsList =
                    MainPageSettingsList()
                fragMainPageSettingsList?.let {
                    replaceChildFragment(
                        R.id.main_page_settings_main_body,
                        it, "TagMainPageSettingsList"
                    )
                }
            }

            // Menu only records the state through changeTitle.
            EnumSettingsState.Menu -> {

            }

            // The login page is opened by the pop-content controller, not as a child of this
            // fragment.
            EnumSettingsState.Login -> {
                val mainPage = WWatchFragmentController.getMainPage(mActivity)
                mainPage?.fragPopContentController?.openLoginPage()
            }

            // First-level pages go into main_page_settings_sub_body and fade in and out with the
            // alpha animators. Pages opened from account settings use sub_body_2, so the account
            // page stays underneath them.
            EnumSettingsState.AccountSettings -> {
                replaceChildFragment(
                    R.id.main_page_settings_sub_body, MainPageSettingsAccountSettings(),
                    "TagMainPageSettingsAccountSettings", R.animator.alpha_show_obj, R.animator.alpha_hide_obj
                )
            }

            EnumSettingsState.AccountSettingsChangeEmail -> {
                replaceChildFragment(
                    R.id.main_page_settings_sub_body_2, MainPageSettingsAccountChangeEmail(),
                    "TagMainPageSettingsAccountChangeEmail", R.animator.alpha_show_obj, R.animator.alpha_hide_obj
                )
            }

            // szCommand carries the value passed to clickChangePassword into the new page.
            EnumSettingsState.AccountSettingsChangePassword -> {
                replaceChildFragment(
                    R.id.main_page_settings_sub_body_2, MainPageSettingsAccountChangePassword.newInstance(szCommand),
                    "TagMainPageSettingsAccountChangePassword", R.animator.alpha_show_obj, R.animator.alpha_hide_obj
                )
            }

            EnumSettingsState.LanguageSettings -> {
                replaceChildFragment(
                    R.id.main_page_settings_sub_body, MainPageSettingsLanguageSettings(),
                    "TagMainPageSettingsLanguageSettings", R.animator.alpha_show_obj, R.animator.alpha_hide_obj
                )
            }

            EnumSettingsState.DictionaryStoreList -> {
                replaceChildFragment(
                    R.id.main_page_settings_sub_body,
                    MainPageSettingsDownloadDictionaryList(),
                    "TagMainPageSettingsDownloadDictionaryList", R.animator.alpha_show_obj, R.animator.alpha_hide_obj
                )
            }

            EnumSettingsState.WoodpeckerOnComputer -> {
                // Only runs when an activity is attached and it reports the
                // checkNowBuyStateBoughtFlashUnlimited state. Otherwise the else branch shows a
                // message at once.
                if (mActivity != null && mActivity!!.checkNowBuyStateBoughtFlashUnlimited()) {
                    // A new single-thread executor runs the blocking request off the main thread.
                    // The handler on the main looper brings the result back to the UI thread.
                    val executorService: ExecutorService = Executors.newSingleThreadExecutor()
                    val handler = Handler(Looper.getMainLooper())
                    executorService.execute {
                        val client = OkHttpClient().newBuilder().build()
                        val url = "https://api.vendor.example/v4/web/generate".toHttpUrlOrNull()!!
                            .newBuilder()
                        val builtUrl = url.build().toString()
                        // The request, with its custom headers, comes from AndroidMethods using
                        // the application context, so it does not hold the fragment.
                        val request = AndroidMethods.getRequestWithCustomHeader(mActivity!!.applicationContext, builtUrl, true).build()
                        // If the call throws IOException, this stays empty and is still handed to
                        // PacketGenerateWoodpeckerComputerCode below.
                        var szResult = ""

                        try {
                            val call2 = client.newCall(request)
                            // execute() blocks this worker thread until the response arrives.
                            val r = call2.execute()
                            szResult = r.body!!.string()
                            r.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        handler.post {
                            // The fragment may have been detached while the request ran. Without
                            // this check, getString and context would be used on a detached
                            // fragment, and getString throws in that case.
                            if (!isAdded) return@post
                            val packetGenerateWoodpeckerComputerCode = PacketGenerateWoodpeckerComputerCode(szResult)
                            val mDialog = AlertDialog.Builder(context)
                                .setMessage(packetGenerateWoodpeckerComputerCode.code + " " + getString(R.string.settings_subscriber_2))
                            mDialog.show()
                        }
                    }
                } else {
                    // Taken when no activity is attached or the purchase check is false.
                    val mDialog = AlertDialog.Builder(context)
                        .setMessage(getString(R.string.settings_not_subscriber_1))
                    mDialog.show()
                }
            }

            EnumSettingsState.WoodpeckerOnDesktop2 -> {
                replaceChildFragment(
                    R.id.main_page_settings_sub_body,
                    MainPageSettingsWoodpeckerOnDesktop(),
                    "TagMainPageSettingsWoodpeckerOnDesktop", R.animator.alpha_show_obj, R.animator.alpha_hide_obj
                )
            }

            // This page's tag is TagMainPageSettingsPromotionCode. removeAddContentCode,
            // checkIfCanGoBack and updatePromotionStatus all look it up by that exact string.
            EnumSettingsState.AddContentCode -> {
                replaceChildFragment(
                    R.id.main_page_settings_sub_body, MainPageSettingsAddContentCode(),
                    "TagMainPageSettingsPromotionCode", R.animator.alpha_show_obj, R.animator.alpha_hide_obj
                )
            }

            EnumSettingsState.AboutWoodpeckerWatch -> {
                replaceChildFragment(
                    R.id.main_page_settings_sub_body, MainPageSettingsAboutWoodpeckerWatch(),
                    "TagMainPageSettingsAboutWoodpeckerWatch", R.animator.alpha_show_obj, R.animator.alpha_hide_obj
                )
            }

            // These three states share one path: szCommand is used as the address handed to
            // openWebBrowser. changeTitle has no branch for them, so the buttons and title stay as
            // they were.
            EnumSettingsState.WoodPeckerLearningWebSite, EnumSettingsState.TermsAndPrivacyPolicy, EnumSettingsState.YoutubeTerms -> {
                val mainPage = WWatchFragmentController.getMainPage(mActivity)
                mainPage?.fragPopContentController?.openWebBrowser(szCommand)
            }

            EnumSettingsState.PrivacyStatement -> {
                val mainPage = WWatchFragmentController.getMainPage(mActivity)
                mainPage?.fragPopContentController?.openPrivacyStatement()
            }

            EnumSettingsState.CopyrightAcknowledgements -> {
                replaceChildFragment(
                    R.id.main_page_settings_sub_body,
                    MainPageSettingsCopyrightAcknowledgements(),
                    "TagMainPageSettingsCopyrightAcknowledgements", R.animator.alpha_show_obj, R.animator.alpha_hide_obj
                )
            }

            // The Introduction page is opened by the controller with the flag set to true. No
            // child page is added here.
            EnumSettingsState.Introduction -> {
                val mainPage = WWatchFragmentController.getMainPage(mActivity)
                mainPage?.fragPopContentController?.openIntroduction(true)
            }
        }
    }

    /**
     * Re-applies the stored state's buttons and title. It returns without changes when no state
     * has been recorded yet.
     */
    private fun changeTitle() {
        //根據當前狀態來控制標題內容物
        when (settingsState) {
            null -> return

            else -> changeTitle(settingsState!!)
        }
    }

    /**
     * Resets the buttons and title to Init. It does not touch child pages.
     */
    private fun initTitle() {
        changeTitle(EnumSettingsState.Init)
    }

    /**
     * Acts only when the controller finds the add-content-code page. It then restores the Init
     * title and removes that page by tag.
     */
    fun removeAddContentCode() {
        val mainPageSettingsAddContentCode = WWatchFragmentController.getMainPageSettingsAddContentCode(mActivity)
        mainPageSettingsAddContentCode?.let {
            changeTitle(EnumSettingsState.Init)
            removeChildFragment(this@MainPageSettings, "TagMainPageSettingsPromotionCode")
        }
    }


    /**
     * Records the state first, then sets buttons in a first pass. Init hides back and shows exit.
     * The listed sub-page states do the reverse. All other states, such as Login, the web states,
     * PrivacyStatement and Introduction, leave both buttons as they were.
     */
    private fun changeTitle(nowState: EnumSettingsState) {
        settingsState = nowState

        //不同狀態下，左上角和右上角按鈕狀態的控制
        when (nowState) {
            EnumSettingsState.Init -> {
                mainPageSettingsBinding.mpsBack.visibility = View.INVISIBLE
                mainPageSettingsBinding.mpsExit.visibility = View.VISIBLE
            }

            EnumSettingsState.AccountSettings, EnumSettingsState.AccountSettingsChangeEmail,
            EnumSettingsState.AccountSettingsChangePassword, EnumSettingsState.LanguageSettings,
            EnumSettingsState.WoodpeckerOnComputer, EnumSettingsState.WoodpeckerOnDesktop2,
            EnumSettingsState.AddContentCode, EnumSettingsState.DictionaryStoreList,
            EnumSettingsState.AboutWoodpeckerWatch, EnumSettingsState.CopyrightAcknowledgements -> {
                mainPageSettingsBinding.mpsBack.visibility = View.VISIBLE
                mainPageSettingsBinding.mpsExit.visibility = View.INVISIBLE
            }

            else -> {

            }
        }

        // settingsState was just set to nowState, so this pass picks the title for that state.
        // States without a branch keep the previous title text.
        when (settingsState) {
            EnumSettingsState.Init -> {
                mainPageSettingsBinding.tvSettingsTitle.text = getString(R.string.settings_title)
            }

            EnumSettingsState.AccountSettings -> {
                mainPageSettingsBinding.tvSettingsTitle.text = getString(R.string.account_title)
            }

            EnumSettingsState.AccountSettingsChangeEmail -> {
                mainPageSettingsBinding.tvSettingsTitle.text =
                    getString(R.string.account_email_address)
            }

            EnumSettingsState.AccountSettingsChangePassword -> {
                mainPageSettingsBinding.tvSettingsTitle.text =
                    getString(R.string.account_password_title)
            }

            EnumSettingsState.LanguageSettings -> {
                // Language settings show an empty title.
                mainPageSettingsBinding.tvSettingsTitle.text = ""
            }

            EnumSettingsState.DictionaryStoreList -> {
                mainPageSettingsBinding.tvSettingsTitle.text = getString(R.string.dictionary_dictionaries)
            }

            // Both computer-access states share one title.
            EnumSettingsState.WoodpeckerOnComputer, EnumSettingsState.WoodpeckerOnDesktop2 -> {
                mainPageSettingsBinding.tvSettingsTitle.text =
                    getString(R.string.settings_computer_access)
            }

            EnumSettingsState.AddContentCode -> {
                mainPageSettingsBinding.tvSettingsTitle.text =
                    getString(R.string.settings_add_content_code)
            }

            EnumSettingsState.AboutWoodpeckerWatch -> {
                mainPageSettingsBinding.tvSettingsTitle.text =
                    getString(R.string.settings_about_woodpecker)
            }

            EnumSettingsState.CopyrightAcknowledgements -> {
                mainPageSettingsBinding.tvSettingsTitle.text =
                    getString(R.string.settings_copyright_acknowledgements)
            }

            null -> {

            }

            else -> {

            }
        }
    }

    /**
     * Public entry for pages outside this class to restore the Init buttons and title.
     */
    fun changeTitleSettings() {
        changeTitle(EnumSettingsState.Init)
    }

    /**
     * The click methods below map each user action to a state. The argument becomes szCommand,
     * which is empty where the state needs no value.
     */
    fun clickLanguageSettings() {
        setNowState(EnumSettingsState.LanguageSettings, "")
    }

    fun clickDictionaryStoreList() {
        setNowState(EnumSettingsState.DictionaryStoreList, "")
    }

    fun clickWoodpeckerOnComputer() {
        setNowState(EnumSettingsState.WoodpeckerOnComputer, "")
    }

    fun clickWoodpeckerOnDesktop2() {
        setNowState(EnumSettingsState.WoodpeckerOnDesktop2, "")
    }

    fun clickAddContentCode() {
        setNowState(EnumSettingsState.AddContentCode, "")
    }

    fun clickAboutWoodpeckerWatch() {
        setNowState(EnumSettingsState.AboutWoodpeckerWatch, "")
    }

    fun clickPrivacyStatement(szWebSite: String) {
        setNowState(EnumSettingsState.PrivacyStatement, szWebSite)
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
     * CommonMethods.checkIsLogin picks the target. A logged-in user gets the account page in the
     * sub container. Otherwise the controller opens the login page.
     */
    fun clickLogin() {
        if (CommonMethods.checkIsLogin(mActivity)) {
            //打開帳號管理頁
            setNowState(EnumSettingsState.AccountSettings, "")
        } else {
            //打開登入畫面
            setNowState(EnumSettingsState.Login, "")
        }
    }

    /**
     * Hands off to the controller directly, without a state change, so the title and buttons stay
     * as they are.
     */
    fun clickAddonsChoice() {
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        mainPage?.fragPopContentController?.openAddonsChoiceDependsOnFlashCard()
    }

    fun clickChangeEmail(szOldEmail: String) {
        setNowState(EnumSettingsState.AccountSettingsChangeEmail, szOldEmail)
    }

    /**
     * The old password travels as szCommand into
     * MainPageSettingsAccountChangePassword.newInstance.
     */
    fun clickChangePassword(szOldPassword: String) {
        setNowState(EnumSettingsState.AccountSettingsChangePassword, szOldPassword)
    }

    //登出動作
    fun clickLogout(bIsClick: Boolean) {
        // Steps run in this order: activity user data is reset (bIsClick passed through),
        // login-dependent views refresh, the controller updates its login text, the title returns
        // to Init, and the account page is removed. It requires an attached activity because of
        // the !! calls. bIsClick is true from clickDeleteAccount and false from saveNewEmail.
        mActivity!!.resetAllUserInfo(bIsClick)
        mActivity!!.updateChangedByLoginView()
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        mainPage?.fragPopContentController?.actionUpdateLoginText()
        initTitle()
        removeAccountSettingsPage()
    }

    //這個方法被登出與刪除帳號調用
    fun removeAccountSettingsPage() {
        // Removes only the account page in sub_body. Pages in sub_body_2 above it are removed by
        // their own callers, as saveNewEmail does for the email page.
        removeChildFragment(this@MainPageSettings, "TagMainPageSettingsAccountSettings")
    }

    fun clickDeleteAccount(nId: Int) {
        // The stored email and password are read before clickLogout runs resetAllUserInfo, so the
        // delete request gets the values held at call time.
        val szEmail = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.UserLoginEmail)
        val szPassword = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.UserLoginPass)
        mActivity!!.goAccountDelete(szEmail, szPassword, nId)
        clickLogout(true)
    }

    fun saveNewEmail(szNewEmail: String) {
        // The keyboard is hidden before the email page is removed.
        SystemMethods.hideKeyboard(mainPageSettingsBinding.root)

        // The email page is removed before logout; the new email is stored on the account page, if
        // that page is found, and sent from there before logout removes that page too.
        removeChildFragment(this@MainPageSettings, "TagMainPageSettingsAccountChangeEmail")

        WWatchFragmentController.getMainPageSettingsAccountSettings(mActivity)?.setNewEmail(szNewEmail)

        clickLogout(false)
    }

    /**
     * Unlike saveNewEmail, this does not log out. It removes the password page, passes the new
     * password to the account page if present, and then re-applies the stored title.
     */
    fun saveNewPassword(szNewPassword: String) {
        SystemMethods.hideKeyboard(mainPageSettingsBinding.root)
        removeChildFragment(this@MainPageSettings, "TagMainPageSettingsAccountChangePassword")

        WWatchFragmentController.getMainPageSettingsAccountSettings(mActivity)?.setPassword(szNewPassword)
        changeTitle()
    }

    fun sendChangedUserInfoFromAccountSettings(changedPacketUserInfo: PacketUserInfo) {
        // Forwards the packet built by the account page to the activity. It requires an attached
        // activity.
        mActivity!!.sendChangedUserInfo(changedPacketUserInfo)
    }

    /**
     * Handles back by closing at most one child page, checked by tag in a fixed order. It returns
     * false when it closed one and true when none of the tagged pages was found. The sub_body_2
     * pages (email, password) are checked before the account page, so the topmost closes first.
     * Closing either of them restores the AccountSettings title.
     */
    override fun checkIfCanGoBack(): Boolean {
        var childFragment = customChildFragmentManager?.findFragmentByTag("TagMainPageSettingsAccountChangeEmail")
        if ((childFragment as MainPageSettingsAccountChangeEmail?) != null) {
            changeTitle(EnumSettingsState.AccountSettings)
            removeChildFragment(this@MainPageSettings, "TagMainPageSettingsAccountChangeEmail")
            return false
        } else {
            childFragment = customChildFragmentManager?.findFragmentByTag("TagMainPageSettingsAccountChangePassword")
            if ((childFragment as MainPageSettingsAccountChangePassword?) != null) {
                changeTitle(EnumSettingsState.AccountSettings)
                removeChildFragment(this@MainPageSettings, "TagMainPageSettingsAccountChangePassword")
                return false
            } else {
                childFragment = customChildFragmentManager?.findFragmentByTag("TagMainPageSettingsAccountSettings")
                if ((childFragment as MainPageSettingsAccountSettings?) != null) {
                    changeTitle(EnumSettingsState.Init)
                    removeChildFragment(this@MainPageSettings, "TagMainPageSettingsAccountSettings")
                    return false
                } else {
                    val languageSettings = customChildFragmentManager?.findFragmentByTag("TagMainPageSettingsLanguageSettings") as MainPageSettingsLanguageSettings?
                    if (languageSettings != null) {
                        // The language page may handle back itself. When changeToInit returns
                        // true, this page and the title stay as they are.
                        if (languageSettings.changeToInit(
                            )
                        ) {
                            return false
                        }
                        changeTitle(EnumSettingsState.Init)
                        removeChildFragment(this@MainPageSettings, "TagMainPageSettingsLanguageSettings")
                        return false
                    } else {
                        childFragment = customChildFragmentManager?.findFragmentByTag("TagMainPageSettingsPromotionCode")
                        if ((childFragment as MainPageSettingsAddContentCode?) != null) {
                            changeTitle(EnumSettingsState.Init)
                            removeChildFragment(this@MainPageSettings, "TagMainPageSettingsPromotionCode")
                            return false
                        } else {
                            childFragment = customChildFragmentManager?.findFragmentByTag("TagMainPageSettingsDownloadDictionaryList")
                            if ((childFragment as MainPageSettingsDownloadDictionaryList?) != null) {
                                changeTitle(EnumSettingsState.Init)
                                removeChildFragment(this@MainPageSettings, "TagMainPageSettingsDownloadDictionaryList")
                                return false
                            } else {
                                childFragment = customChildFragmentManager?.findFragmentByTag("TagMainPageSettingsAboutWoodpeckerWatch")
                                if ((childFragment as MainPageSettingsAboutWoodpeckerWatch?) != null) {
                                    changeTitle(EnumSettingsState.Init)
                                    removeChildFragment(this@MainPageSettings, "TagMainPageSettingsAboutWoodpeckerWatch")
                                    return false
                                } else {
                                    childFragment = customChildFragmentManager?.findFragmentByTag("TagMainPageSettingsCopyrightAcknowledgements")
                                    if ((childFragment as MainPageSettingsCopyrightAcknowledgements?) != null) {
                                        changeTitle(EnumSettingsState.Init)
                                        removeChildFragment(this@MainPageSettings, "TagMainPageSettingsCopyrightAcknowledgements")
                                        return false
                                    }
                                    // Unlike the checks above, this page is matched by presence
                                    // only, with no cast.
                                    childFragment = customChildFragmentManager?.findFragmentByTag("TagMainPageSettingsWoodpeckerOnDesktop")
                                    if (childFragment != null) {
                                        changeTitle(EnumSettingsState.Init)
                                        removeChildFragment(this@MainPageSettings, "TagMainPageSettingsWoodpeckerOnDesktop")
                                        return false
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // No known child page was open, so the caller may close the settings page itself.
        return true
    }

    fun updateChosenLanguage() {
        // Each list forwarder here does nothing until the Init state has created the list.
        fragMainPageSettingsList?.updateChosenLanguage()
    }

    fun updateSeeAlso() {
        fragMainPageSettingsList?.setAlsoLearnButtonStatus()
        fragMainPageSettingsList?.setAlsoLearnView()
    }

    fun updateLoginText() {
        fragMainPageSettingsList?.updateLoginText()
    }

    fun updateProgressData(szReferenceName: String, nowState: Int, nDownloadByteSoFar: Int, nDownloadByteTotal: Int) {
        // Progress updates reach the dictionary page only while it is attached under its tag.
        // Otherwise they are dropped.
        val fragment = customChildFragmentManager?.findFragmentByTag("TagMainPageSettingsDownloadDictionaryList") as MainPageSettingsDownloadDictionaryList?
        fragment?.updateProgressData(szReferenceName, nowState, nDownloadByteSoFar, nDownloadByteTotal)
    }

    fun updatePromotionStatus(success: Boolean) {
        // The add-content-code result is shown only if that page is still found under its
        // promotion-code tag.
        val fragment = customChildFragmentManager?.findFragmentByTag("TagMainPageSettingsPromotionCode") as MainPageSettingsAddContentCode?
        fragment?.showNowInputStatus(success)
    }

    fun updateHomePageIfNeed(){

        // The list's defaultTcShowSc is compared with the stored ShowTCDisableSC flag, and a
        // missing list counts as false. For example, list false and stored true differ, so the
        // video home refreshes its sections. Equal values do nothing.
        val szCurrentLanguage = fragMainPageSettingsList?.defaultTcShowSc ?: false
        val bSharePreferencesLanguage = LocalUserInfo.getSharedPreferencesBoolean(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.ShowTCDisableSC
        )
        if (szCurrentLanguage != bSharePreferencesLanguage) {
            val mainPage = WWatchFragmentController.getMainPage(mActivity)
            val videosHome = mainPage?.pageVideo?.videosHome
            videosHome?.updatePacketSection()
        }
    }

    fun updateTcShowScVideoVisibility() {
        fragMainPageSettingsList?.updateTcShowScVideoVisibility()
    }

    companion object {
        /**
         * The key shared by newInstance and onCreate. Changing it in one place without the other
         * leaves settingsChoice unset.
         */
        private const val BundleSettingsChoice = "BundleSettingsChoice"
        const val SettingsDefault = "SettingsDefault"
        const val SettingsOpenDictionaryStore = "SettingsOpenDictionaryStore"
        /**
         * Puts the choice in the fragment arguments. Android keeps those arguments when it
         * recreates the fragment, so onCreate can read them again.
         */
        fun newInstance(settingsChoice: String): MainPageSettings {
            return MainPageSettings().apply {
                val bundle = Bundle(1).apply {
                    putString(BundleSettingsChoice, settingsChoice)
                }
                arguments = bundle
            }
        }

        const val TagMainPageSettings = "TagMainPageSettings"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView and onViewCreated, so settingsChoice is set by the
        // time onViewCreated compares it. It is set only when the key is present in the arguments.
        arguments?.getString(BundleSettingsChoice)?.let {
            this@MainPageSettings.settingsChoice = it
        }
    }
}
