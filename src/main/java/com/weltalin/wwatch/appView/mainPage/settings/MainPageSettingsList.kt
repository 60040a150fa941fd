/*
 * Builds the settings list screen as a fragment. onCreate first loads the known-language list from
 * the activity's packet controller and finds the index of the saved known language. It then builds
 * the learning list for that language and finds the saved learning language in it. onCreateView
 * inflates the layout, binds each row with its arrow image and click listener, and fills in the
 * login, language and show-learning rows from shared preferences. Most row taps are forwarded to
 * the settings fragment or the main page, both looked up through WWatchFragmentController. The
 * update methods re-read preferences on every call, but they need the views bound first.
 */
package com.weltalin.wwatch.appView.mainPage.settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.packets.PacketLanguage
import com.weltalin.wwatch.packets.PacketUserInfo
import com.weltalin.wwatch.service.ChooseLangOptionController
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.ControllerAnimaition
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

class MainPageSettingsList : VFragment() {
    //-------------------------------------------------------------------
    companion object {
        /**
         * Addresses handed to the settings fragment's page-opening methods by the click listeners
         * below; the FAQ row takes its address from a string resource instead.
         */
        private const val URL_YOUTUBE_TERMS = "https://www.youtube.com/t/terms"
        private const val URL_WOODPECKER_LEARNING = "https://www.vendor-site.example"
        private const val URL_TERMS_AND_PRIVACY_POLICY = "https://www.vendor-site.example/legal"

        /**
         * Public identifier string for this fragment; nothing in this class reads it.
         */
        const val TagMainPageSettingsList = "TagMainPageSettingsList"
    }
    //-------------------------------------------------------------------
    private var loginNext: WLImageView? = null
    /**
     * Row views, each mostly paired with a "next" arrow image; all stay null until onCreateView
     * binds them, so any method that dereferences them with !! must run after inflation.
     */
    private var login: TextView? = null

    private var learningLanguageNext: WLImageView? = null
    private var learningLanguage: TextView? = null

    private var knownLanguageNext: WLImageView? = null
    private var knownLanguage: TextView? = null

    private var languageSettingsNext: WLImageView? = null
    private var languageSettings: RelativeLayout? = null

    private var dictionaryStoreNext: WLImageView? = null
    private var dictionaryStore: RelativeLayout? = null

    private var addContentCodeNext: WLImageView? = null
    private var addContentCode: RelativeLayout? = null

    private var aboutWoodpeckerWatchNext: WLImageView? = null
    private var aboutWoodpeckerWatch: RelativeLayout? = null

    private var termsAndPrivacyPolicy: TextView? = null
    private var woodpeckerLearningWebsite: TextView? = null
    private var woodpeckerFAQ: TextView? = null
    private var youtubeTerms: TextView? = null

    private var copyrightAcknowledgementsNext: WLImageView? = null
    private var copyrightAcknowledgements: RelativeLayout? = null

    private var introductionNext: WLImageView? = null
    private var introduction: RelativeLayout? = null

    private var alsoLearningMain: RelativeLayout? = null
    private var alsoLearningText: TextView? = null
    private var alsoLearningHint: RelativeLayout? = null
    private var alsoLearningHintSwitch: RelativeLayout? = null
    private var alsoLearningSwitch: Switch? = null

    //-------------------------------------------------------------------
    private var isShowLearningHint: Boolean = false

    //-------------------------------------------------------------------
    private var langDataListKnown: ArrayList<PacketLanguage.PacketLanguageData>? = null
    /**
     * Languages that can be learned from the chosen known language; onCreate fills it from the
     * known-language entry at choseLangKnown.
     */
    private var langDataListLearning:  ArrayList<PacketLanguage.PacketLanguageData>? = null

    /**
     * Indexes into the two lists; each stays 0 when the saved code matches no entry, so the first
     * entry acts as the default.
     */
    private var choseLangKnown: Int = 0
    private var choseLangLearning: Int = 0

    private var chooseLangOptionController: ChooseLangOptionController? = null
    //-------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate needs mActivity, its packetController and packetLanguage already set, since
        // each is dereferenced with !!.
        langDataListKnown = mActivity!!.packetController!!.packetLanguage!!.listKnown
        run {
            // Linear search for the saved known-language code, reading the preference again on
            // every iteration; for example, a saved code matching the third entry gives
            // choseLangKnown = 2, and the loop stops at the first match.
            for (index in 0 until langDataListKnown!!.size) {
                if (langDataListKnown!![index].languageCode ==
                        LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext,  LocalUserInfo.EnumSaveName.LangKnownLanguage)) {
                    choseLangKnown = index
                    break
                }
            }
        }
        // The learning list depends on the known language chosen above, so this step must follow
        // the search; with an empty known list, reading index 0 here throws.
        langDataListLearning = mActivity!!.packetController!!.packetLanguage!!.
                getListLearningByKnown(langDataListKnown!![choseLangKnown])
        run {
            // Same first-match search over the learning list; when nothing matches,
            // choseLangLearning keeps 0.
            for (index in langDataListLearning!!.indices) {
                if (langDataListLearning!![index].languageCode ==
                        LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)) {
                    choseLangLearning = index
                    break
                }
            }
        }
        chooseLangOptionController = ChooseLangOptionController(mActivity!!)
    }
    //-------------------------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with attachToRoot false, so the fragment framework attaches the
        // returned view; selfView must be set before updateLoginText reads its context below.
        selfView = inflater.inflate(R.layout.main_page_settings_list, container, false)

        loginNext = selfView!!.findViewById(R.id.mpsl_login_next)
        ControllerImage.setImage(loginNext!!, R.drawable.smartphone_ui_icons_back)
        login = selfView!!.findViewById(R.id.mpsl_login)
        login!!.setOnClickListener(clickLogin)
        // updateLoginText dereferences selfView, so it can only be called after the assignment
        // above.
        updateLoginText()

        learningLanguageNext = selfView!!.findViewById(R.id.mpsl_learning_language_next)
        ControllerImage.setImage(learningLanguageNext!!, R.drawable.smartphone_ui_icons_back)
        learningLanguage = selfView!!.findViewById(R.id.mpsl_learning_language)
        learningLanguage!!.setOnClickListener(clickLearningLanguage)

        knownLanguageNext = selfView!!.findViewById(R.id.mpsl_language_i_know_next)
        ControllerImage.setImage(knownLanguageNext!!, R.drawable.smartphone_ui_icons_back)
        knownLanguage = selfView!!.findViewById(R.id.mpsl_language_i_know)
        knownLanguage!!.setOnClickListener(clickKnownLanguage)

        // Called only after both language text views are bound, because updateChosenLanguage
        // writes to them with !!.
        updateChosenLanguage()

        languageSettingsNext = selfView!!.findViewById(R.id.mpsl_language_settings_next)
        ControllerImage.setImage(languageSettingsNext!!, R.drawable.smartphone_ui_icons_back)
        languageSettings = selfView!!.findViewById(R.id.mpsl_language_settings)
        languageSettings!!.setOnClickListener(clickLanguageSettings)

        dictionaryStoreNext = selfView!!.findViewById(R.id.mpsl_dictionary_store_next)
        ControllerImage.setImage(dictionaryStoreNext!!, R.drawable.smartphone_ui_icons_back)
        dictionaryStore = selfView!!.findViewById(R.id.mpsl_dictionary_store)
        dictionaryStore!!.setOnClickListener(clickDictionaryStore)

        alsoLearningMain = selfView!!.findViewById(R.id.mpsl_also_show_learning_main)
        alsoLearningText = selfView!!.findViewById(R.id.mpsl_also_show_learning_text)
        alsoLearningHint = selfView!!.findViewById(R.id.mpsl_also_show_learning_hint)
        // Hidden at start to agree with isShowLearningHint being false, so the first tap on the
        // hint switch expands it.
        alsoLearningHint?.visibility = View.GONE

        alsoLearningHintSwitch = selfView!!.findViewById(R.id.mpsl_also_show_learning_hint_switch)
        alsoLearningHintSwitch?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The flag is flipped first and the panel is then animated to the new state; both
                // animation helpers receive the same 300 argument.
                isShowLearningHint = !isShowLearningHint
                if (isShowLearningHint) {
                    ControllerAnimaition.animExpanding(alsoLearningHint, 300)
                } else {
                    ControllerAnimaition.animCollapsing(alsoLearningHint, 300)
                }
            }
        })

        alsoLearningSwitch = selfView!!.findViewById(R.id.mpsl_also_show_learning_switch)
        // The switch is set from the saved flag before its listener is attached, so this initial
        // sync does not write the preference back.
        setAlsoLearnButtonStatus()
        alsoLearningSwitch?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Each user toggle is saved at once under ShowLearning, which
                // setAlsoLearnButtonStatus reads on the next sync.
                LocalUserInfo.setSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.ShowLearning, isChecked)
            }
        })
        // Decides whether the show-learning row is visible, based on the saved learning language.
        setAlsoLearnView()

        addContentCodeNext = selfView!!.findViewById(R.id.mpsl_add_content_code_next)
        ControllerImage.setImage(addContentCodeNext!!, R.drawable.smartphone_ui_icons_back)
        addContentCode = selfView!!.findViewById(R.id.mpsl_add_content_code)
        addContentCode!!.setOnClickListener(clickAddContentCode)

        aboutWoodpeckerWatchNext = selfView!!.findViewById(R.id.mpsl_about_woodpecker_watch_next)
        ControllerImage.setImage(aboutWoodpeckerWatchNext!!, R.drawable.smartphone_ui_icons_back)
        aboutWoodpeckerWatch = selfView!!.findViewById(R.id.mpsl_about_woodpecker_watch)
        aboutWoodpeckerWatch!!.setOnClickListener(clickAboutWoodpeckerWatch)

        woodpeckerLearningWebsite = selfView!!.findViewById(R.id.mpsl_woodpecker_learning_website)
        woodpeckerLearningWebsite!!.setOnClickListener(clickWoodpeckerLearningWebsite)

        woodpeckerFAQ = selfView!!.findViewById(R.id.mpsl_woodpecker_faq)
        woodpeckerFAQ!!.setOnClickListener(clickWoodpeckerFAQ)

        termsAndPrivacyPolicy = selfView!!.findViewById(R.id.mpsl_terms_and_privacy_policy)
        termsAndPrivacyPolicy!!.setOnClickListener(clickTermsAndPrivacyPolicy)

        youtubeTerms = selfView!!.findViewById(R.id.mpsl_youtube_terms)
        youtubeTerms!!.setOnClickListener(clickYoutubeTerms)

        copyrightAcknowledgementsNext = selfView!!.findViewById(R.id.mpsl_copyright_acknowledgements_next)
        ControllerImage.setImage(copyrightAcknowledgementsNext!!, R.drawable.smartphone_ui_icons_back)
        copyrightAcknowledgements = selfView!!.findViewById(R.id.mpsl_copyright_acknowledgements)
        copyrightAcknowledgements!!.setOnClickListener(clickCopyrightAcknowledgements)

        introductionNext = selfView!!.findViewById(R.id.mpsl_copyright_acknowledgements_next)
        ControllerImage.setImage(copyrightAcknowledgementsNext!!, R.drawable.smartphone_ui_icons_back)
        introduction = selfView!!.findViewById(R.id.mpsl_introduction)
        introduction!!.setOnClickListener(clickIntroduction)

        return selfView
    }
    //-------------------------------------------------------------------
    fun setAlsoLearnButtonStatus() {
        // Before inflation the switch is null and this method does nothing; after it, the switch
        // mirrors the stored ShowLearning flag.
        if (alsoLearningSwitch != null) {
            alsoLearningSwitch!!.isChecked =
                    LocalUserInfo.getSharedPreferencesBoolean(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.ShowLearning)
        }
    }
    //-------------------------------------------------------------------
    fun setAlsoLearnView() {
        // Maps the saved learning-language code to the row label. The codes en, fr, es and vi show
        // the row. zh_CN and zh_TW hide it but still set its text. Any other value, including one
        // with no saved code, hides it and leaves the text unchanged.
        when (LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext,
                LocalUserInfo.EnumSaveName.LangLearningLanguage)) {
            "en" -> {
                alsoLearningMain?.visibility = View.VISIBLE
                alsoLearningText?.setText(R.string.settings_language_english)
            }
            "fr" -> {
                alsoLearningMain?.visibility = View.VISIBLE
                alsoLearningText?.setText(R.string.settings_language_french)
            }
            "es" -> {
                alsoLearningMain?.visibility = View.VISIBLE
                alsoLearningText?.setText(R.string.settings_language_spanish)
            }
            "vi" -> {
                alsoLearningMain?.visibility = View.VISIBLE
                alsoLearningText?.setText(R.string.settings_language_vietnamese)
            }
            "zh_CN", "zh_TW" -> {
                alsoLearningMain?.visibility = View.GONE
                alsoLearningText?.setText(R.string.settings_language_chinese)
            }
            else -> {
                alsoLearningMain?.visibility = View.GONE
            }
        }
    }
    //-------------------------------------------------------------------
    fun updateChosenLanguage() {
        // Reads both saved codes, looks up their language entries and shows each entry's name
        // localized to SystemMethods.nowLanguage.
        val languageCodeLearn = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)
        val languageCodeKnown = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage)

        val learn = mActivity!!.packetController!!.packetLanguage!!.
                getTargetPacketLanguageDataByMainLanguageCode(languageCodeLearn)
        val know = mActivity!!.packetController!!.packetLanguage!!.
                getTargetPacketLanguageDataByMainLanguageCode(languageCodeKnown)

        // Both lookups must find an entry, because a code with no matching language data makes the
        // !! throw here.
        learningLanguage!!.text = learn!!.getTargetLocalName(SystemMethods.nowLanguage)
        knownLanguage!!.text = know!!.getTargetLocalName(SystemMethods.nowLanguage)
    }
    //-------------------------------------------------------------------
    fun updateLoginText() {
        // When logged in, the row shows the stored user's first and last names joined by a space,
        // or the email when both names are empty. With only one name empty the space stays, so
        // first "A" with last "" gives "A ". When logged out, the row shows the login prompt
        // string.
        if (CommonMethods.checkIsLogin(selfView!!.context)) {
            val logUserInfo = PacketUserInfo(LocalUserInfo.getSharedPreferences(
                    mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.UserLoginInfo))
            if (logUserInfo.firstName.isEmpty() && logUserInfo.lastName.isEmpty()) {
                login?.text = logUserInfo.email
            } else {
                login?.text = logUserInfo.firstName + " " + logUserInfo.lastName
            }
        } else {
            login?.setText(R.string.settings_login)
        }
    }
    //-------------------------------------------------------------------
    private val clickLogin = View.OnClickListener {
        // Row handlers like this one look up the settings fragment through the controller and
        // forward the tap; when the lookup returns null, the tap is ignored.
        val settingsPtr = WWatchFragmentController.getMainPageSettings(mActivity)
        settingsPtr?.clickLogin()
    }
    //-------------------------------------------------------------------
    private val clickAddContentCode = View.OnClickListener {
        // Without camera permission, the handler requests it with request code 2 and returns, so
        // the add-content screen opens only on a later tap once permission has been granted.
        if (ContextCompat.checkSelfPermission(mActivity!!, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(mActivity!!, arrayOf(Manifest.permission.CAMERA),
                    2)
            return@OnClickListener
        }

        val settingsPtr = WWatchFragmentController.getMainPageSettings(mActivity)
        settingsPtr?.clickAddContentCode()
    }
    //-------------------------------------------------------------------
    private val clickLanguageSettings = View.OnClickListener {
        val settingsPtr = WWatchFragmentController.getMainPageSettings(mActivity)
        settingsPtr?.clickLanguageSettings()
    }
    //-------------------------------------------------------------------
    private val clickDictionaryStore = View.OnClickListener {
        // When askPermissionIfNotHave returns true, the tap ends here without opening the
        // dictionary store list.
        if (mActivity!!.askPermissionIfNotHave()) return@OnClickListener

        val settingsPtr = WWatchFragmentController.getMainPageSettings(mActivity)
        settingsPtr?.clickDictionaryStoreList()
    }
    //-------------------------------------------------------------------
    private val clickAboutWoodpeckerWatch = View.OnClickListener {
        val settingsPtr = WWatchFragmentController.getMainPageSettings(mActivity)
        settingsPtr?.clickAboutWoodpeckerWatch()
    }
    //-------------------------------------------------------------------
    private val clickYoutubeTerms = View.OnClickListener {
        val settingsPtr = WWatchFragmentController.getMainPageSettings(mActivity)
        // Passes the constant terms address to the settings fragment, which receives the page to
        // open as an argument.
        settingsPtr?.clickYoutubeTerms(URL_YOUTUBE_TERMS)
    }
    //-------------------------------------------------------------------
    private val clickCopyrightAcknowledgements = View.OnClickListener {
        val settingsPtr = WWatchFragmentController.getMainPageSettings(mActivity)
        settingsPtr?.clickCopyrightAcknowledgements()
    }
    //-------------------------------------------------------------------
    private val clickIntroduction = View.OnClickListener {
        val settingsPtr = WWatchFragmentController.getMainPageSettings(mActivity)
        settingsPtr?.clickIntroduction()
    }
    //-------------------------------------------------------------------
    private val clickWoodpeckerLearningWebsite = View.OnClickListener {
        val settingsPtr = WWatchFragmentController.getMainPageSettings(mActivity)
        // The website row and the FAQ row below share the same settings-fragment method and differ
        // only in the address they pass.
        settingsPtr?.clickWoodpeckerLearningWebsite(URL_WOODPECKER_LEARNING)
    }
    //-------------------------------------------------------------------
    private val clickWoodpeckerFAQ = View.OnClickListener {
        val settingsPtr = WWatchFragmentController.getMainPageSettings(mActivity)
        // The FAQ address comes from a string resource, so it can differ per app locale, unlike
        // the fixed constants in the companion object.
        settingsPtr?.clickWoodpeckerLearningWebsite(getString(R.string.settings_faq_url))
    }
    //-------------------------------------------------------------------
    private val clickTermsAndPrivacyPolicy = View.OnClickListener {
        val settingsPtr = WWatchFragmentController.getMainPageSettings(mActivity)
        // Forwards the fixed terms-and-privacy address; nothing happens when no settings fragment
        // is found.
        settingsPtr?.clickTermsAndPrivacyPolicy(URL_TERMS_AND_PRIVACY_POLICY)
    }
    //-------------------------------------------------------------------
    private val clickKnownLanguage = View.OnClickListener {
        // Both language rows open the main page's language chooser with first argument true; this
        // known-language row passes 2 and the learning row below passes 1.
        val mainPage    = WWatchFragmentController.getMainPage(mActivity)
        mainPage?.showFirstChooseLang(true, 2)
    }
    //-------------------------------------------------------------------
    private val clickLearningLanguage = View.OnClickListener {
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        // After a new choice is made elsewhere, updateChosenLanguage and setAlsoLearnView must be
        // called again to refresh this screen, since neither runs automatically after
        // onCreateView.
        mainPage?.showFirstChooseLang(true, 1)
    }
    //-------------------------------------------------------------------
}
