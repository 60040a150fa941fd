/*
 * Builds and runs the settings list shown inside the MainPageSettings parent fragment. Most rows
 * either forward their click to that parent through getSettings() or read and write one
 * LocalUserInfo preference. onCreate reads a preference into defaultTcShowSc. onCreateView
 * inflates the binding, wires every row and sets text sizes, and onViewCreated then fills the
 * language names and login label. The public update methods refresh single rows later, and each of
 * them needs the binding that onCreateView assigns; the add-on status setters post their change to
 * the UI thread.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.PopupWindow

import androidx.appcompat.app.AlertDialog

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageSettingsListBinding
import com.weltalin.wwatch.databinding.SettingsPopupFlashcardShowAmountBinding
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.packets.PacketUserInfo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.ControllerAnimaition
import com.weltalin.wwatch.service.ControllerFlashcardDailyStudyGoal
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

import java.util.Locale

/**
 * Most click handlers forward to the parent fragment returned by getSettings(), so this fragment
 * must be added as a child of a MainPageSettings fragment.
 */
class MainPageSettingsList : VFragment() {
    companion object {
        /**
         * Public tag string for this fragment; the URL constants below are passed unchanged to the
         * parent's click handlers.
         */
        const val TagMainPageSettingsList = "TagMainPageSettingsList"

        // setting page
        private const val URL_WOODPECKER_LEARNING = "https://www.app-vendor.example"
        private const val URL_TERMS_AND_PRIVACY_POLICY = "https://www.app-vendor.example/legal"
        private const val URL_YOUTUBE_TERMS = "https://www.youtube.com/t/terms"

    }

    /**
     * Assigned only in onCreateView; any method that reads it before then throws
     * UninitializedPropertyAccessException, and only updateTcShowScVideoVisibility catches that.
     */
    private lateinit var mainPageSettingsListBinding:MainPageSettingsListBinding
    /**
     * Snapshot of the ShowTCDisableSC preference taken once in onCreate; other classes can read it
     * but only this class writes it, and toggling the switch later does not refresh it.
     */
    var defaultTcShowSc: Boolean = false
        private set


    /**
     * Needs mActivity to be set before onCreate, because the preference read dereferences it with
     * !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        defaultTcShowSc = LocalUserInfo.getSharedPreferencesBoolean(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.ShowTCDisableSC
        )
    }

    /**
     * Every listener is attached here, so the rows only react once the view has been created; the
     * label text itself is filled later in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates from the fragment's own layoutInflater rather than the passed inflater, and
        // attaches nothing to container; the root is returned at the end.
        mainPageSettingsListBinding = MainPageSettingsListBinding.inflate(layoutInflater)

        mainPageSettingsListBinding.mpslLoginMain.setOnClickListener {
            getSettings().clickLogin()
        }

        mainPageSettingsListBinding.mpslAddOnsChoice.setOnClickListener {
            getSettings().clickAddonsChoice()
        }

        // Changing a language is blocked while any translation dictionary download is still
        // running; the user gets a message dialog instead of the language chooser.
        mainPageSettingsListBinding.mpslLearningLanguageMain.setOnClickListener {
            // Check if any translation dictionary is downloading
            val dictionaryStatusController = DictStatusInfoController.getInstance(mActivity!!)
            val checkIsAnyDictionaryDownloading =
                dictionaryStatusController.checkIsAnyDictionaryDownloading()
            // The dialog only has a message and no buttons, so it is closed by tapping outside it
            // or pressing back.
            if (checkIsAnyDictionaryDownloading) {
                val dialogBuilder = AlertDialog.Builder(mActivity as Context)
                dialogBuilder.setMessage(getString(R.string.dictionary_download_wait))
                dialogBuilder.show()
            } else {
                val mainPage = WWatchFragmentController.getMainPage(mActivity)
                if (mainPage != null) {
                    // The number tells openFirstChooseLanguage which language is being chosen: 1
                    // for the learning language here, 2 for the known language in the next
                    // handler. If no main page is found, the click does nothing.
                    val langType = 1 //Learning language
                    mainPage.fragPopContentController?.openFirstChooseLanguage(langType)
                }
            }
        }
        // Same download guard as the learning-language row; only langType differs.
        mainPageSettingsListBinding.mpslLanguageIKnowMain.setOnClickListener {
            // Check if any translation dictionary is downloading
            val dictionaryStatusController = DictStatusInfoController.getInstance(mActivity!!)
            val checkIsAnyDictionaryDownloading =
                dictionaryStatusController.checkIsAnyDictionaryDownloading()
            if (checkIsAnyDictionaryDownloading) {
                val dialogBuilder = AlertDialog.Builder(mActivity as Context)
                dialogBuilder.setMessage(getString(R.string.dictionary_download_wait))
                dialogBuilder.show()
            } else {
                val mainPage = WWatchFragmentController.getMainPage(mActivity)
                if (mainPage != null) {
                    // Value 2 selects the known-language mode of the shared chooser.
                    val langType = 2 //Language I Know
                    mainPage.fragPopContentController?.openFirstChooseLanguage(langType)
                }
            }
        }

        mainPageSettingsListBinding.mpslLanguageSettingsMain.setOnClickListener {
            getSettings().clickLanguageSettings()
        }
        // ====> Bilingual subtitles
        val isDisableBilingual = LocalUserInfo.getSharedPreferencesBoolean(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.BilingualDictionaryDisable
        )

        // Set status of the button
        mainPageSettingsListBinding.mpslBilingualDisableSwitch.isChecked = isDisableBilingual
        // The stored value is put on the switch before this listener is attached, so the initial
        // isChecked assignment does not write the preference back.
        mainPageSettingsListBinding.mpslBilingualDisableSwitch.setOnCheckedChangeListener { _: CompoundButton, ischecked: Boolean ->
            //save in local storage
            LocalUserInfo.setSharedPreferences(
                mActivity!!.applicationContext,
                LocalUserInfo.EnumSaveName.BilingualDictionaryDisable, ischecked
            )
        }
        // 接下來是讓 hint View 隱藏或出現, 並建立監聽象
        mainPageSettingsListBinding.mpslBilingualDisableHintMain.visibility = View.GONE
        // This hint is toggled instantly, whereas the other hint rows below animate; it starts
        // GONE, so the first tap shows it.
        mainPageSettingsListBinding.mpslBilingualDisableHintSwitch.setOnClickListener {
            if (mainPageSettingsListBinding.mpslBilingualDisableHintMain.visibility == View.VISIBLE) {
                mainPageSettingsListBinding.mpslBilingualDisableHintMain.visibility = View.GONE
            } else {
                mainPageSettingsListBinding.mpslBilingualDisableHintMain.visibility = View.VISIBLE
            }
        }

        // askPermissionIfNotHave on MainActivity decides whether to go on; when it returns true
        // the click stops here and the dictionary store list is not opened.
        mainPageSettingsListBinding.mpslDictionaryStoreMain.setOnClickListener {
            val isPermissionDisable = (mActivity as MainActivity).askPermissionIfNotHave()
            if (isPermissionDisable) return@setOnClickListener
            getSettings().clickDictionaryStoreList()
        }
        // ====> also show learning language

        //接下來,我們要來控制隱藏按鈕
        mainPageSettingsListBinding.mpslAlsoShowLearningHintMain.visibility = View.GONE
        // The hint starts GONE, so the first tap expands it; any other visibility, including
        // INVISIBLE, makes the tap collapse it. 300 is passed to ControllerAnimaition for both
        // directions.
        mainPageSettingsListBinding.mpslAlsoShowLearningHintSwitch.setOnClickListener {
            if (View.GONE == mainPageSettingsListBinding.mpslAlsoShowLearningHintMain.visibility) {
                ControllerAnimaition.animExpanding(mainPageSettingsListBinding.mpslAlsoShowLearningHintMain,300)
            } else {
                ControllerAnimaition.animCollapsing(mainPageSettingsListBinding.mpslAlsoShowLearningHintMain,300)
            }
        }

        // 更新狀態
        setAlsoLearnButtonStatus()
        //建立監聽事件
        mainPageSettingsListBinding.mpslAlsoShowLearningSwitch.setOnCheckedChangeListener { _, isChecked ->
            LocalUserInfo.setSharedPreferences(
                mActivity!!.applicationContext,
                LocalUserInfo.EnumSaveName.ShowLearning, isChecked
            )
        }

        // Shows or hides the also-show-learning row and sets its label from the stored learning
        // and known languages.
        setAlsoLearnView()

        // The video option row is only visible when the learning language is zh_TW; this is public
        // so it can be rerun after the language changes.
        updateTcShowScVideoVisibility()

        mainPageSettingsListBinding.mpslTcShowScVideoDisableHintMain.visibility = View.GONE
        mainPageSettingsListBinding.mpslTcShowScVideoDisableHintSwitch.setOnClickListener {
            if (View.GONE == mainPageSettingsListBinding.mpslTcShowScVideoDisableHintMain.visibility) {
                ControllerAnimaition.animExpanding(mainPageSettingsListBinding.mpslTcShowScVideoDisableHintMain,300)
            } else {
                ControllerAnimaition.animCollapsing(mainPageSettingsListBinding.mpslTcShowScVideoDisableHintMain,300)
            }
        }

        //更新 TC show SC Button的狀態
        setTCShowSC()
        // Stores the inverse of the switch: checked writes false to ShowTCDisableSC, unchecked
        // writes true, matching setTCShowSC, which checks the switch when the stored value is
        // false.
        mainPageSettingsListBinding.mpslTcShowScVideoDisableSwitch.setOnCheckedChangeListener { _, isChecked ->
            LocalUserInfo.setSharedPreferences(
                mActivity!!.applicationContext,
                LocalUserInfo.EnumSaveName.ShowTCDisableSC,
                !isChecked //這個按鈕的邏輯相反,ON為開啟, off為關閉
            )
        }

        // ===> Flashcard Settings
        if (WWatchFragmentController.getMainPage(mActivity)?.enableUsingFlashCard == false) {
            // The comparison with false is null-safe: if there is no main page or the flag is
            // null, the condition is false and the current goal text is shown instead of hiding
            // the section.
            mainPageSettingsListBinding.mpslFlashCardMain.visibility = View.GONE
        } else {
            updateFlashCardNowAmount()
        }
        // Each tap builds a new popup listing goal choices 0 to 4 and marks the stored choice
        // before showing it below the tapped row.
        mainPageSettingsListBinding.mpslFlashCardDailyStudyGoal.setOnClickListener{
            val popView = SettingsPopupFlashcardShowAmountBinding.inflate(LayoutInflater.from(activity))
            //把資料結構選擇的 textview 變色, 或選取顯示
            val memoryDailyStudyGoalChoice = LocalUserInfo.getSharedPreferencesInt(mActivity!!.applicationContext,
                LocalUserInfo.EnumSaveName.FlashcardDailyStudyGoal)
            val iColorRed = AndroidMethods.getColor(mActivity as Context, R.color.colorWRed)
            // Only the stored choice gets red text and keeps its checkbox; the others hide their
            // checkbox with INVISIBLE, which keeps its space. For example, a stored 2 colours
            // choice 2 and hides checkboxes 0, 1, 3 and 4, while a stored value outside 0 to 4
            // leaves no choice marked.
            if(0 == memoryDailyStudyGoalChoice) {
                popView.spfsaChoice0Text.setTextColor(iColorRed)
                popView.spfsaChoice0Number.setTextColor(iColorRed)
            } else{
                popView.spfsaChoice0Checkbox.visibility = View.INVISIBLE // 註變透明
            }
            if(1 == memoryDailyStudyGoalChoice) {
                popView.spfsaChoice1Text.setTextColor(iColorRed)
                popView.spfsaChoice1Number.setTextColor(iColorRed)
            } else{
                popView.spfsaChoice1Checkbox.visibility = View.INVISIBLE // 註變透明
            }
            if(2 == memoryDailyStudyGoalChoice) {
                popView.spfsaChoice2Text.setTextColor(iColorRed)
                popView.spfsaChoice2Number.setTextColor(iColorRed)
            } else{
                popView.spfsaChoice2Checkbox.visibility = View.INVISIBLE // 註變透明
            }
            if(3 == memoryDailyStudyGoalChoice) {
                popView.spfsaChoice3Text.setTextColor(iColorRed)
                popView.spfsaChoice3Number.setTextColor(iColorRed)
            } else{
                popView.spfsaChoice3Checkbox.visibility = View.INVISIBLE // 註變透明
            }
            if(4 == memoryDailyStudyGoalChoice) {
                popView.spfsaChoice4Text.setTextColor(iColorRed)
                popView.spfsaChoice4Number.setTextColor(iColorRed)
            } else{
                popView.spfsaChoice4Checkbox.visibility = View.INVISIBLE // 註變透明
            }


            //產生一個Popup
            val popFlashcardReview =
                PopupWindow(popView.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            // The popup is created focusable, and it is anchored to the tapped row with no offset.
            popFlashcardReview.showAsDropDown(it, 0, 0) //顯示於按鈕底下
            //設置按鈕監聽器
            popView.spfsaChoice0.setOnClickListener {
                // Every choice closes the popup, stores its index as FlashcardDailyStudyGoal and
                // refreshes the goal text; the other four choices repeat this with their own
                // index.
                popFlashcardReview.dismiss()
                LocalUserInfo.setSharedPreferences(mActivity!!.applicationContext,
                    LocalUserInfo.EnumSaveName.FlashcardDailyStudyGoal, 0)
                updateFlashCardNowAmount()
            }
            popView.spfsaChoice1.setOnClickListener {
                popFlashcardReview.dismiss()
                LocalUserInfo.setSharedPreferences(mActivity!!.applicationContext,
                    LocalUserInfo.EnumSaveName.FlashcardDailyStudyGoal, 1)
                updateFlashCardNowAmount()
            }
            popView.spfsaChoice2.setOnClickListener {
                popFlashcardReview.dismiss()
                LocalUserInfo.setSharedPreferences(mActivity!!.applicationContext,
                    LocalUserInfo.EnumSaveName.FlashcardDailyStudyGoal, 2)
                updateFlashCardNowAmount()
            }
            popView.spfsaChoice3.setOnClickListener {
                popFlashcardReview.dismiss()
                LocalUserInfo.setSharedPreferences(mActivity!!.applicationContext,
                    LocalUserInfo.EnumSaveName.FlashcardDailyStudyGoal, 3)
                updateFlashCardNowAmount()
            }
            popView.spfsaChoice4.setOnClickListener {
                popFlashcardReview.dismiss()
                LocalUserInfo.setSharedPreferences(mActivity!!.applicationContext,
                    LocalUserInfo.EnumSaveName.FlashcardDailyStudyGoal, 4)
                updateFlashCardNowAmount()
            }
        }

        // ===> Woodpecker
        // ===> Woodpecker on desktop

        //接下來,我們要來控制隱藏按鈕
        mainPageSettingsListBinding.mpslWoodpeckerOnDesktopHintMain.visibility = View.GONE
        // Same expand and collapse behaviour as the other animated hint rows, starting from GONE.
        mainPageSettingsListBinding.mpslWoodpeckerOnDesktopContentSwitch.setOnClickListener {
            if (View.GONE == mainPageSettingsListBinding.mpslWoodpeckerOnDesktopHintMain.visibility) {
                ControllerAnimaition.animExpanding(mainPageSettingsListBinding.mpslWoodpeckerOnDesktopHintMain,300)
            } else {
                ControllerAnimaition.animCollapsing(mainPageSettingsListBinding.mpslWoodpeckerOnDesktopHintMain,300)
            }
        }


        // Only the text opens the related page; the switch above only toggles the hint.
        mainPageSettingsListBinding.mpslWoodpeckerOnDesktopContentText.setOnClickListener {
            getSettings().clickWoodpeckerOnComputer()
        }
        // ===> Woodpecker on desktop 2
        if (WWatchFragmentController.getMainPage(mActivity)?.enableUsingFlashCard == false) {
            // Hidden under the same null-safe flashcard check as above; when hidden, no click
            // listener is attached at all.
            mainPageSettingsListBinding.mpslWoodpeckerOnDesktop2Main.visibility = View.GONE
        } else {
            mainPageSettingsListBinding.mpslWoodpeckerOnDesktop2Main.setOnClickListener {
                getSettings().clickWoodpeckerOnDesktop2()
            }
        }

        mainPageSettingsListBinding.mpslAddContentCodeMain.setOnClickListener {
            getSettings().clickAddContentCode()
        }

        // ====> Support
        mainPageSettingsListBinding.mpslSendFeedbackMain.setOnClickListener {
            // The two language values and the UUID are read from preferences at click time, so the
            // mail always reflects the current settings.
            val appKnownLanguage = LocalUserInfo.getSharedPreferences(
                mActivity as Context, LocalUserInfo.EnumSaveName.LangKnownLanguage
            )
            val appLearningLanguage = LocalUserInfo.getSharedPreferences(
                mActivity as Context, LocalUserInfo.EnumSaveName.LangLearningLanguage
            )
            val appUUID = LocalUserInfo.getSharedPreferences(
                mActivity as Context, LocalUserInfo.EnumSaveName.UserUUID
            )

            val to = arrayOf("support@app-vendor.example")
            val subject = getString(R.string.feedback_view_feedback_title)
            // The ten leading newlines leave empty space at the top of the mail body for the user
            // to write in, above a block of device and app details built from Build fields and the
            // default Locale.
            val content = "\n\n\n\n\n\n\n\n\n\nLearn Language:" + appLearningLanguage + "\n" +
                    "Language I Know:" + appKnownLanguage + "\n" +
                    "Device Language:" + Locale.getDefault().language + "\n" +
                    "App version number:6.12.0 / 662\n" +
                    "Device and version number:" + Build.MANUFACTURER + " " + Build.MODEL + "\n" +
                    "OS version number:" + Build.VERSION.SDK_INT + "\n" +
                    "UUID:" + appUUID + "\n"

            // ACTION_SENDTO with a bare mailto: URI limits the candidates to mail apps; recipient,
            // subject and body travel as extras, and a chooser lets the user pick an app.
            val email = Intent(Intent.ACTION_SENDTO)
            email.data = Uri.parse("mailto:")//適用郵件軟體
            email.putExtra(
                Intent.EXTRA_EMAIL, to
            )
            email.putExtra(Intent.EXTRA_SUBJECT, subject)
            email.putExtra(Intent.EXTRA_TEXT, content)
            mActivity?.startActivity(Intent.createChooser(email, "Send mail..."))
        }

        mainPageSettingsListBinding.mpslRateWoodpeckerMain.setOnClickListener{
            AndroidMethods.rateApp(mActivity)
        }

        mainPageSettingsListBinding.mpslRecommendFriendMain.setOnClickListener{
            // Shares the store page link, built from the running package name, as plain text
            // through a regular send intent.
            val intent = Intent(Intent.ACTION_SEND)
            intent.data = Uri.parse("mailto:") //適用郵件軟體
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + mActivity?.packageName)
            mActivity?.startActivity(intent)
        }

        mainPageSettingsListBinding.mpslAboutWoodpeckerWatchMain.setOnClickListener {
            getSettings().clickAboutWoodpeckerWatch()
        }
        mainPageSettingsListBinding.mpslPrivacyStatementMain.setOnClickListener {
            // The privacy link comes from a string resource, so it can differ per locale, unlike
            // the fixed URL constants used by the rows below.
            getSettings().clickPrivacyStatement(getString(R.string.privacy_policy_woodpecker_link))
        }

        mainPageSettingsListBinding.mpslWoodpeckerLearningWebsite.setOnClickListener {
            getSettings().clickWoodpeckerLearningWebsite(URL_WOODPECKER_LEARNING)
        }

        mainPageSettingsListBinding.mpslWoodpeckerFaq.setOnClickListener {
            getSettings().clickWoodpeckerLearningWebsite(getString(R.string.settings_faq_url))
        }


        mainPageSettingsListBinding.mpslTermsAndPrivacyPolicy.setOnClickListener {
            getSettings().clickTermsAndPrivacyPolicy(URL_TERMS_AND_PRIVACY_POLICY)
        }

        mainPageSettingsListBinding.mpslYoutubeTerms.setOnClickListener {
            getSettings().clickYoutubeTerms(URL_YOUTUBE_TERMS)
        }

        mainPageSettingsListBinding.mpslCopyrightAcknowledgementsMain.setOnClickListener{
            getSettings().clickCopyrightAcknowledgements()
        }

        mainPageSettingsListBinding.mpslIntroductionMain.setOnClickListener{
            getSettings().clickIntroduction()
        }

        // 針對韓文字來設置文字大小的問題
        var sTextSize = 14f
        // Default sizes in sp for headings, subtexts and hint text; Korean and Thai UI languages
        // get each one raised by 2 sp, so 14/13/12 become 16/15/14.
        var sSmallTextSize = 13f
        var sMaxLineTextSize = 12f
        val sLangCode = SystemMethods.getNowLanguage()
        // Compares against SystemMethods.getNowLanguage(), the same value used to pick localized
        // language names in updateChosenLanguage.
        if ("ko" == sLangCode || "th" == sLangCode) {
            sTextSize = 16f
            sSmallTextSize = 15f
            sMaxLineTextSize = 14f
        }

        // The main size applies to row titles and headings; subtexts and hint text get the smaller
        // sizes below.
        mainPageSettingsListBinding.mpslAddOnsExportHistory.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslAddOnsWebBrowser.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslLearningLanguage.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslLanguageIKnow.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslLanguageSettings.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslBilingualDisableDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslAlsoShowLearningText.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslFlashCardSpaceRepetitionContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslFlashCardDailyStudyGoalMoreContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslFlashCardDailyStudyGoalMoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslAddContentCode.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize) //title
        mainPageSettingsListBinding.mpslSendFeedbackHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslRateWoodpeckerHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslRecommendFriendHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslAboutWoodpeckerWatch.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslPrivacyStatement.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslTermsAndPrivacyPolicy.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslYoutubeTerms.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslWoodpeckerLearningWebsite.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslWoodpeckerFaq.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslCopyrightAcknowledgements.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)
        mainPageSettingsListBinding.mpslIntroduction.setTextSize(TypedValue.COMPLEX_UNIT_SP,sTextSize)


        // The three support subtexts use the middle size.
        mainPageSettingsListBinding.mpslSendFeedbackSubtext.setTextSize(TypedValue.COMPLEX_UNIT_SP,sSmallTextSize)
        mainPageSettingsListBinding.mpslRateWoodpeckerSubtext.setTextSize(TypedValue.COMPLEX_UNIT_SP,sSmallTextSize)
        mainPageSettingsListBinding.mpslRecommendFriendSubtext.setTextSize(TypedValue.COMPLEX_UNIT_SP,sSmallTextSize)

        // Only these two hint texts use the smallest size; other hint rows keep their layout size.
        mainPageSettingsListBinding.mpslBilingualDisableHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, sMaxLineTextSize)
        mainPageSettingsListBinding.mpslAlsoShowLearningHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, sMaxLineTextSize)

        return mainPageSettingsListBinding.root
    }

    /**
     * Labels are filled after the view exists because the update methods write straight into the
     * binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //抓取學習語言的內容
        updateChosenLanguage()
        updateLoginText()
        // Asks the store for each add-on's status, which reaches the status rows through the pop
        // content controller.
        mActivity?.updateBuyButtonExportHistory()
        mActivity?.updateBuyButtonWebTranslation()
    }


    /**
     * Public and tolerant of being called before onCreateView: when the binding is not yet
     * assigned, the visibility change is skipped.
     */
    fun updateTcShowScVideoVisibility() {
        val sLearningLanguage = LocalUserInfo.getSharedPreferences(
            mActivity as Context,
            LocalUserInfo.EnumSaveName.LangLearningLanguage
        )
        // Only the exact stored value zh_TW shows the row; any other value, including zh_CN, hides
        // it with GONE.
        try {
            mainPageSettingsListBinding.mpslTcShowScVideoDisableMain.visibility =
                if ("zh_TW" == sLearningLanguage) View.VISIBLE else View.GONE
        } catch (e: UninitializedPropertyAccessException) {
        }
    }
    /**
     * Set the word learning button status
     */
    fun setAlsoLearnButtonStatus() {
        // read from local storage
        val isPlayItOff = LocalUserInfo.getSharedPreferencesBoolean(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.ShowLearning
        )
        // update the switch
        mainPageSettingsListBinding.mpslAlsoShowLearningSwitch.isChecked = isPlayItOff
    }

    /**
     * Set the TC show SC switch status
     */
    private fun setTCShowSC() {
        // read from local storage
        val isShowSC = LocalUserInfo.getSharedPreferencesBoolean(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.ShowTCDisableSC
        )
        // update the switch
        mainPageSettingsListBinding.mpslTcShowScVideoDisableSwitch.isChecked = !isShowSC
    }

    /**
     * Rebuilds the goal label from the stored choice index; ControllerFlashcardDailyStudyGoal maps
     * that index to a count. If it returns 20, the label reads "20" followed by a space and the
     * flash_flashcards string.
     */
    private fun updateFlashCardNowAmount() {
        val memoryDailyStudyGoalChoice = LocalUserInfo.getSharedPreferencesInt(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.FlashcardDailyStudyGoal
        )
        // The stored index is passed as is, so the controller handles any value outside 0 to 4.
        val dailyStudyGoalAmount = ControllerFlashcardDailyStudyGoal.getDailyStudyGoalAmountByChoice(memoryDailyStudyGoalChoice)
        // The count is shown with the flash_flashcards string after it.
        val sStringNow = dailyStudyGoalAmount.toString() +" "+ getString(R.string.flash_flashcards)
        mainPageSettingsListBinding.mpslFlashCardDailyStudyGoalMoreText.text = sStringNow

    }






    /**
     * Public so it can be rerun after either language changes; it decides both the visibility of
     * the also-show-learning row and its label.
     */
    fun setAlsoLearnView() {
        val sTargetLanguage = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage);
        val sKnownLanguage = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage);

        // Both stored languages go through LanguageCode.getLangCodeWithCheckChinese before
        // comparing; equal results hide the row, because there is nothing different to show.
        if (LanguageCode.getLangCodeWithCheckChinese(sTargetLanguage) == LanguageCode.getLangCodeWithCheckChinese(sKnownLanguage))
            mainPageSettingsListBinding.mpslAlsoShowLearningMain.visibility = View.GONE;
        else {
            // Only zh_TW, zh_CN, vi, en, es, de and fr show the row, and the two Chinese codes
            // share one label. For example, learning es while knowing en shows it with the Spanish
            // label, while any code not listed hides it.
            when (sTargetLanguage) {
                "zh_TW", "zh_CN" -> {
                    mainPageSettingsListBinding.mpslAlsoShowLearningMain.visibility = View.VISIBLE;
                    mainPageSettingsListBinding.mpslAlsoShowLearningText.setText(R.string.settings_language_chinese)
                }
                "vi" -> {
                    mainPageSettingsListBinding.mpslAlsoShowLearningMain.visibility = View.VISIBLE;
                    mainPageSettingsListBinding.mpslAlsoShowLearningText.setText(R.string.settings_language_vietnamese)
                }
                "en" -> {
                    mainPageSettingsListBinding.mpslAlsoShowLearningMain.visibility = View.VISIBLE;
                    mainPageSettingsListBinding.mpslAlsoShowLearningText.setText(R.string.settings_language_english)
                }
                "es" -> {
                    mainPageSettingsListBinding.mpslAlsoShowLearningMain.visibility = View.VISIBLE;
                    mainPageSettingsListBinding.mpslAlsoShowLearningText.setText(R.string.settings_language_spanish)
                }
                "de" -> {
                    mainPageSettingsListBinding.mpslAlsoShowLearningMain.visibility = View.VISIBLE;
                    mainPageSettingsListBinding.mpslAlsoShowLearningText.setText(R.string.settings_language_german)
                }
                "fr" -> {
                    mainPageSettingsListBinding.mpslAlsoShowLearningMain.visibility = View.VISIBLE;
                    mainPageSettingsListBinding.mpslAlsoShowLearningText.setText(R.string.settings_language_french)
                }
                else -> mainPageSettingsListBinding.mpslAlsoShowLearningMain.visibility = View.GONE;
            }
        }
    }


    /*
     * This method is used to update chosen language
     * */
    fun updateChosenLanguage() {
        // Both stored codes are resolved through the packet controller's language data; the
        // controller, its language packet and both lookup results must be non-null, or the !!
        // operators throw.
        val sLearningLanguage = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)
        val sKnownLanguage = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage)
        // The lookup matches on the stored main language code, so a stored code missing from the
        // language packet leaves the result null.
        val pLearnLanguageData = mActivity!!.packetController!!.packetLanguage!!.getTargetPacketLanguageDataByMainLanguageCode(sLearningLanguage)
        val pKnownLanguageData = mActivity!!.packetController!!.packetLanguage!!.getTargetPacketLanguageDataByMainLanguageCode(sKnownLanguage)

        //Display the language you are in
        mainPageSettingsListBinding.mpslLearningLanguage.setText(pLearnLanguageData!!.getTargetLocalName(SystemMethods.getNowLanguage()))
        // Each name is the localized form for the current UI language, not for the language
        // itself.
        mainPageSettingsListBinding.mpslLanguageIKnow.setText(pKnownLanguageData!!.getTargetLocalName(SystemMethods.getNowLanguage()))
    }

    /**
     * This method is used to update login text
     * */
    fun updateLoginText() {
        // Logged-in users see their name or email from the stored login packet; everyone else sees
        // the settings_login string.
        val checkIsLogin = CommonMethods.checkIsLogin(mActivity as Context)

        if (checkIsLogin) {
            // PacketUserInfo is built from the stored UserLoginInfo preference string each time,
            // so the label follows the latest saved login.
            val pUserInfo = PacketUserInfo(LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.UserLoginInfo))
            // The email is used only when both names are empty; otherwise the names are joined by
            // a space, so a first name "A" with an empty last name shows "A " with a trailing
            // space.
            mainPageSettingsListBinding.mpslLogin.setText(if (pUserInfo.firstName.isEmpty() && pUserInfo.lastName.isEmpty()) pUserInfo.email else pUserInfo.firstName + " " + pUserInfo.lastName) // If there is no name, use the email address
        } else
            mainPageSettingsListBinding.mpslLogin.setText(R.string.settings_login)
    }


    /*
     * This method is used to update the export history to show status
     * */
    fun updateAddOnsExportHistory(sStatus: String) {
        // Posted with runOnUiThread so it can be called from any thread; if mActivity is null the
        // status is not updated.
        mActivity?.runOnUiThread {
            mainPageSettingsListBinding.mpslAddOnsExportHistoryStatus.setText(sStatus)
        }
    }

    /**
     * Same UI-thread posting as the export history status, writing the web browser status row.
     */
    fun updateAddOnsWebBrowser(sStatus: String) {
        mActivity?.runOnUiThread {
            mainPageSettingsListBinding.mpslAddOnsWebBrowserStatus.setText(sStatus)
        }
    }

    /**
     * Posts its status through runOnUiThread into the web browser status row, the same view that
     * updateAddOnsWebBrowser writes.
     */
    fun updateAddOnsUnlimitedFlashcards(sStatus: String) {
        mActivity?.runOnUiThread {
            mainPageSettingsListBinding.mpslAddOnsWebBrowserStatus.setText(sStatus)
        }
    }



    ////////// Get object //////////
    fun getSettings(): MainPageSettings = parentFragment as MainPageSettings
}
