/*
 * Runs the first-time or repeated language-pair setup screen: the user picks a learning language,
 * then a known language that depends on it. defaultState, taken from the "nowState" argument,
 * picks the starting step, and setState swaps the shared list, description text and back row
 * between FirstShow, Learning and Known. The chosen indexes, choseLangLearning and choseLangKnown,
 * point into the learning list and the known list. setDataAndChangeMainState turns them into
 * language codes, saves them to shared preferences and sends them to the server. It then refreshes
 * the main, home, channel-bar, favicon and settings fragments and downloads dictionaries. When
 * storage permission is needed, askPermission and onRequestPermissionsResult come before that
 * final step.
 */
package com.weltalin.wwatch.appView.firstChooseLanguage

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.customDialog.CustomDialogOkCancel
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.packets.PacketLanguage
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.UserDataToServerController
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

/**
 * Owns its views through nullable fields set in onCreateView, so any method that dereferences them
 * with !! must run only after the view exists.
 */
class FirstChooseLang : VFragment() {
    /**
     * Steps of the screen. nowState holds the one last passed to setState.
     */
    enum class EnumFCLState {
        FirstShow,
        Learning,
        Known
    }

    private var titleMain: RelativeLayout? = null
    private var titleBack: RelativeLayout? = null
    private var titleBackIcon: WLImageView? = null

    var main: RelativeLayout? = null
    var woodpeckerTitle: TextView? = null
    var woodpeckerIcon: WLImageView? = null

    var chooseLanguageMain: RelativeLayout? = null
    private var chooseLanguageDesc: TextView? = null
    var nextStepMain: RelativeLayout? = null
    var nextStep: TextView? = null
    var listData: RecyclerView? = null

    var backLearning: RelativeLayout? = null
    var backLearningText: TextView? = null
    private var backLearningArrow: WLImageView? = null

    /**
     * Starting step read in onCreate from the "nowState" argument and matched in onViewCreated: 0
     * is FirstShow with the title hidden, 1 is Learning, and 2 is Known with the saved pair
     * preselected.
     */
    private var defaultState = 0
    /**
     * Position in getListLearningLanguage() of the chosen learning language. It defaults to 0, the
     * first entry, and the Known step and the final save both read it.
     */
    var choseLangLearning = 0
    /**
     * Position in langDataListKnown of the chosen known language, read by
     * setDataAndChangeMainState.
     */
    var choseLangKnown = 0
    var adapterChooseLanguage: AdapterChooseLanguage? = null
    /**
     * Filled lazily by getListLearningLanguage and then kept for the life of the fragment.
     */
    private var langDataListLearning: ArrayList<PacketLanguage.PacketLanguageData>? = null
    /**
     * Rebuilt from the chosen learning language each time setState enters Known, so it stays null
     * until that step has been shown once.
     */
    private var langDataListKnown: ArrayList<PacketLanguage.PacketLanguageData>? = null
    /**
     * Set first thing in setState, so reading it before any setState call throws.
     */
    lateinit var nowState: EnumFCLState

    /**
     * Snaps its target item to the top of the list. It is created in onCreate because it needs the
     * activity context.
     */
    lateinit var smoothScrollerChooseLanguage: LinearSmoothScroller

    /**
     * Closes this setup screen through the main page without saving anything.
     */
    private val clickBack = View.OnClickListener {
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        mainPage?.showFirstChooseLang(false, -1)
    }

    private val clickNextStep = ClickNextStep(this)

    /**
     * Returns from the known-language step to the learning step, which reloads the learning list
     * into the shared adapter.
     */
    private val clickBackLearning = View.OnClickListener {
        setState(EnumFCLState.Learning)
    }

    private val clickContent = ClickContent(this)

    companion object {
        private const val AnimDurationMilSec = 300
        const val TagFirstChooseLang = "TagFirstChooseLang"

        // Stores nState under "nowState"; onCreate reads it with arguments!!, so the fragment must
        // be built here.
        fun newInstance(nState: Int): FirstChooseLang {
            val firstChooseLang = FirstChooseLang()
            val bd = Bundle()
            bd.putInt("nowState", nState)
            firstChooseLang.arguments = bd
            return firstChooseLang
        }
    }

    /**
     * Square side of the logo in pixels: 180dp on a tablet and 130dp otherwise. It needs selfView,
     * so call it only after inflation.
     */
    fun getWoodpeckerIconDefaultSize(): Int {
        return if (SystemMethods.isPad(selfView!!.context)) {
            SystemMethods.convertDpToPixel(selfView!!.context, 180f)
        } else {
            SystemMethods.convertDpToPixel(selfView!!.context, 130f)
        }
    }

    /**
     * Caches the learning list from the activity's packetLanguage on first success. While
     * packetLanguage is null it returns null and tries again on the next call.
     */
    fun getListLearningLanguage(): ArrayList<PacketLanguage.PacketLanguageData>? {
        if (langDataListLearning == null) {
            val packetLanguage = mActivity!!.packetController!!.packetLanguage
            if (packetLanguage != null)
                langDataListLearning = packetLanguage.listLearning
        }
        return langDataListLearning
    }

    /**
     * Logs both rationale flags, then shows an explanation dialog with an empty cancel label.
     * Tapping OK dismisses the dialog and requests WRITE_EXTERNAL_STORAGE with request code 1, and
     * the answer arrives in onRequestPermissionsResult.
     */
    fun askPermission() {
        println("FirstChooseLang askPermission ${ActivityCompat.shouldShowRequestPermissionRationale(mActivity!!, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)}, ${shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)}")
        val customDialogOkCancel = CustomDialogOkCancel(selfView!!.context)
        customDialogOkCancel.setTitle(getString(R.string.storage_permission_heading))
        customDialogOkCancel.setOkText(getString(R.string.storage_permission_next))
        customDialogOkCancel.setCancelText("")
        customDialogOkCancel.setContent(getString(R.string.storage_permission_explanation))
        customDialogOkCancel.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        customDialogOkCancel.setOkListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                customDialogOkCancel.dismiss()
                requestPermissions(
                    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
        })

        customDialogOkCancel.show()
    }

    /**
     * Looks only at the first grant result. A grant goes on to save the chosen pair whatever the
     * request code is, while a denial is handled only for request code 1.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request delivers no results
        if (grantResults.isEmpty())
            return
        when (grantResults[0]) {
            PackageManager.PERMISSION_GRANTED -> {
                setDataAndChangeMainState()
            }
            PackageManager.PERMISSION_DENIED -> {
                if (requestCode == 1) {
                    println("FirstChooseLang onRequestPermissionsResult ${ActivityCompat.shouldShowRequestPermissionRationale(mActivity!!, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)}, ${shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)}")
                    // After a denial, Android returns false here when the user has blocked further
                    // prompts, so only the settings screen can grant access. The dialog offers
                    // that route.
                    if(!shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        val customDialogOkCancel = CustomDialogOkCancel(selfView!!.context)
                        customDialogOkCancel.setTitle(getString(R.string.storage_permission_heading))
                        customDialogOkCancel.setOkText(getString(R.string.storage_permission_open_settings))
                        customDialogOkCancel.setCancelText(getString(R.string.storage_permission_close_app))
                        customDialogOkCancel.setContent(getString(R.string.storage_permission_dont_ask_again_two))
                        customDialogOkCancel.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                        customDialogOkCancel.setOkListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                customDialogOkCancel.dismiss()
                                mActivity!!.openSettingsPermissionMenu()
                            }
                        })

                        val cancelPermissionSettings = CancelPermissionSettings(customDialogOkCancel)
                        customDialogOkCancel.setCancelListener(cancelPermissionSettings)

                        customDialogOkCancel.show()
                    }
                }
            }
        }
    }

    /**
     * Runs before onCreateView, so the adapter, which is limited to single selection, and the
     * scroller exist when the list is wired. It also reads the starting step from the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapterChooseLanguage = AdapterChooseLanguage(mActivity!!)
        adapterChooseLanguage!!.setSelectType(GenericAdapter.EnumSelectionType.Single)
        smoothScrollerChooseLanguage = object : LinearSmoothScroller(mActivity!!) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        defaultState = arguments!!.getInt("nowState")
    }

    /**
     * Inflates the layout and looks up every view the state methods use. It wires the back arrows,
     * the next button and the item taps, then returns the inflated root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        selfView = inflater.inflate(R.layout.first_choose_lang, container, false)

        //title
        titleMain = selfView!!.findViewById(R.id.fcl_title_main)
        titleBack = selfView!!.findViewById(R.id.fcl_title_back)
        titleBack!!.setOnClickListener(clickBack)
        titleBackIcon = selfView!!.findViewById(R.id.fcl_title_back_icon)
        ControllerImage.setImage(titleBackIcon!!, R.drawable.smartphone_ui_icons_back)

        //main
        main = selfView!!.findViewById(R.id.fcl_main)
        // The logo view is built in code with a hardware layer, sized from
        // getWoodpeckerIconDefaultSize and left invisible.
        woodpeckerIcon = WLImageView(selfView!!.context)
        woodpeckerIcon!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        ControllerImage.setImage(woodpeckerIcon!!, R.drawable.about_woodpecker_logo)
        woodpeckerIcon!!.layoutParams =
            RelativeLayout.LayoutParams(
                getWoodpeckerIconDefaultSize(),
                getWoodpeckerIconDefaultSize()
            )
        woodpeckerIcon!!.visibility = View.INVISIBLE

        woodpeckerTitle = selfView!!.findViewById(R.id.fcl_woodpecker_title)
        woodpeckerTitle!!.maxLines = 2

        //choose-language
        chooseLanguageMain = selfView!!.findViewById(R.id.fcl_choose_language_main)
        chooseLanguageDesc = selfView!!.findViewById(R.id.fcl_choose_language_desc)
        nextStepMain = selfView!!.findViewById(R.id.fcl_bt_choose_main)
        nextStep = selfView!!.findViewById(R.id.fcl_bt_choose)
        nextStep!!.setOnClickListener(clickNextStep)

        listData = selfView!!.findViewById(R.id.fcl_list_data_content)
        listData!!.layoutManager =
            WrapContentLinearLayoutManager(
                mActivity!!,
                LinearLayoutManager.VERTICAL,
                false
            )
        listData!!.adapter = adapterChooseLanguage
        // Routes taps on list rows to clickContent instead of using per-row listeners.
        val iClickSupport = ItemClickSupport.addTo(listData!!)
        iClickSupport.setOnItemClickListener(clickContent)

        //choose-known
        backLearning = selfView!!.findViewById(R.id.fcl_back_learning)
        backLearning!!.setOnClickListener(clickBackLearning)
        backLearningText = selfView!!.findViewById(R.id.fcl_back_learning_text)
        backLearningArrow = selfView!!.findViewById(R.id.fcl_back_learning_arrow)
        ControllerImage.setImage(backLearningArrow!!, R.drawable.smartphone_ui_icons_back)
        ControllerImage.changeColor(backLearningArrow!!, AndroidMethods.getColor(selfView!!.context, R.color.colorBlack))

        return selfView
    }

    /**
     * Applies the starting step once the views exist, because setState touches them directly.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (defaultState) {
            0 -> {
                titleMain!!.visibility = View.INVISIBLE
                setState(EnumFCLState.FirstShow)
            }
            1 -> {
                titleMain!!.visibility = View.VISIBLE
                setState(EnumFCLState.Learning)
            }
            2 -> {
                // Finds the saved learning code in the learning list. For example, a saved "fr" at
                // position 2 sets choseLangLearning to 2; if nothing matches, the index stays 0.
                val nowLangLearning = LocalUserInfo.getSharedPreferences(
                    selfView!!.context,
                    LocalUserInfo.EnumSaveName.LangLearningLanguage
                )

                for (i in 0 until getListLearningLanguage()!!.size) {
                    if (nowLangLearning == getListLearningLanguage()!![i].languageCode) {
                        choseLangLearning = i
                        break
                    }
                }

                titleMain!!.visibility = View.VISIBLE
                // Must come after choseLangLearning is set, because Known builds langDataListKnown
                // from it, and the loop below reads that list.
                setState(EnumFCLState.Known)

                val nowLangKnown = LocalUserInfo.getSharedPreferences(
                    selfView!!.context,
                    LocalUserInfo.EnumSaveName.LangKnownLanguage
                )
                for (i in 0 until langDataListKnown!!.size) {
                    if (nowLangKnown == langDataListKnown!![i].languageCode) {
                        // Posted so the RecyclerView has laid out its rows. If row i has no view
                        // holder yet, for example because it is off-screen, no row is clicked and
                        // nothing is preselected.
                        listData?.post(object : Runnable {
                            override fun run() {
                                val firstVisibleItem =
                                    listData?.findViewHolderForAdapterPosition(i)
                                if (firstVisibleItem?.itemView != null)
                                    firstVisibleItem?.itemView?.performClick()
                            }
                        })
                        break
                    }
                }
            }
        }
    }

    /**
     * Posts the layout work onto woodpeckerTitle's queue so it runs after the current message.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogController.printLog("aa onConfigurationChanged start")
        woodpeckerTitle!!.post(ConfigurationChangedRunnable(this))
    }

    /**
     * Posted so nextStepMain has been measured. When the button is shown, the list gets a bottom
     * margin equal to the button's measured height so the button does not cover rows; hiding the
     * button resets the margin to 0.
     */
    fun showNextButton(bIsShow: Boolean) {
        nextStepMain!!.post(object : Runnable {
            override fun run() {
                val params = listData!!.layoutParams as RelativeLayout.LayoutParams
                if (bIsShow) {
                    nextStepMain!!.visibility = View.VISIBLE
                    params.setMargins(0, 0, 0, nextStepMain!!.measuredHeight)
                } else {
                    nextStepMain!!.visibility = View.INVISIBLE
                    params.setMargins(0, 0, 0, 0)
                }
                listData!!.layoutParams = params
            }
        })
    }

    /**
     * Records the step, then shows the panels for it and loads the list. Entering Learning or
     * Known hides the next button until a row is chosen.
     */
    fun setState(tarEnumFCLState: EnumFCLState) {
        nowState = tarEnumFCLState
        when (tarEnumFCLState) {
            EnumFCLState.FirstShow -> {
                chooseLanguageMain!!.visibility = View.INVISIBLE
                backLearning!!.visibility = View.INVISIBLE
                nextStep!!.text = getString(R.string.account_start_with_choosing_a_language_pair)

                // The intro step hides the list panel and back row, sets the next-button text, and
                // leaves the rest to a runnable posted on woodpeckerTitle.
                woodpeckerTitle!!.post(SetStateRunnable(this))
            }
            EnumFCLState.Learning -> {
                woodpeckerTitle!!.visibility = View.INVISIBLE
                chooseLanguageMain!!.visibility = View.VISIBLE
                showNextButton(false)
                chooseLanguageDesc!!.text = getString(R.string.account_which_language_are_you_learning)
                backLearning!!.visibility = View.INVISIBLE
                // Loads the cached learning list, which may be null if packetLanguage is not
                // loaded yet.
                adapterChooseLanguage!!.setItems(getListLearningLanguage())
            }
            EnumFCLState.Known -> {
                woodpeckerTitle!!.visibility = View.INVISIBLE
                chooseLanguageMain!!.visibility = View.VISIBLE
                showNextButton(false)
                chooseLanguageDesc!!.text = getString(R.string.account_which_language_do_you_know)

                val listLearning = getListLearningLanguage()
                val packetLang =
                    mActivity!!.packetController!!.packetLanguage
                // Throws if the learning list is null or choseLangLearning is past its end.
                val packetLangData = listLearning!![choseLangLearning]
                // The known options depend on the chosen learning language, so this list is
                // rebuilt on every entry to Known.
                langDataListKnown = packetLang!!.getListKnownByLearning(packetLangData)

                // For learning codes en, fr, es and vi, the known entry with the same code gets
                // its name in the current UI language replaced by a string resource. For example,
                // learning "fr" relabels the known "fr" row with
                // account_language_setup_french_option. Other codes keep their names.
                when (packetLangData.languageCode) {
                    "en" -> {
                        for (data in langDataListKnown!!)
                            if (data.languageCode == "en")
                                data.setTargetLocalName(
                                    SystemMethods.getNowLanguage(),
                                    getString(R.string.account_language_setup_english_option)
                                )
                    }
                    "fr" -> {
                        for (data in langDataListKnown!!)
                            if (data.languageCode == "fr")
                                data.setTargetLocalName(
                                    SystemMethods.getNowLanguage(),
                                    getString(R.string.account_language_setup_french_option)
                                )
                    }
                    "es" -> {
                        for (data in langDataListKnown!!)
                            if (data.languageCode == "es")
                                data.setTargetLocalName(
                                    SystemMethods.getNowLanguage(),
                                    getString(R.string.account_language_setup_spanish_option)
                                )
                    }
                    "vi" -> {
                        for (data in langDataListKnown!!)
                            if (data.languageCode == "vi")
                                data.setTargetLocalName(
                                    SystemMethods.getNowLanguage(),
                                    getString(R.string.account_language_setup_vietnamese_option)
                                )
                    }
                }

                backLearning!!.visibility = View.VISIBLE
                // Shows the chosen learning language's name in the current UI language; tapping
                // the row returns to Learning.
                backLearningText!!.text =
                    listLearning[choseLangLearning].getTargetLocalName(SystemMethods.getNowLanguage())

                adapterChooseLanguage!!.setItems(langDataListKnown)

                // On first setup, preselect the known language matching the current app language
                listData!!.post(object : Runnable {
                    override fun run() {
                        if (LocalUserInfo.getSharedPreferences(
                                mActivity!!.applicationContext,
                                LocalUserInfo.EnumSaveName.LangKnownLanguage
                            ).length == 0
                        ) {
                            // Auto-selects only when there are at least two known options; with
                            // one or none the loop breaks at once. For example, with UI language
                            // "es" and known codes [en, es], row 1 is auto-clicked.
                            for (i in 0 until langDataListKnown!!.size) {
                                if (langDataListKnown!!.size < 2)
                                    break

                                if (SystemMethods.getNowLanguage() == langDataListKnown!![i].languageCode) {
                                    ItemClickSupport.addTo(listData!!).autoClick(i)
                                    break
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Turns the selected indexes into codes, so both lists and indexes must be valid. It reads the
     * old saved pair before overwriting it, so the "both empty" test still detects a first-time
     * setup.
     */
    fun setDataAndChangeMainState() {
        val nowLangKnown = langDataListKnown!![choseLangKnown].languageCode
        val nowLangLearning = getListLearningLanguage()!![choseLangLearning].languageCode

        val origKnown = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage
        )
        val origLearning = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage
        )

        // Saves the new pair before the refreshes and downloads below, because downloadDictionary
        // reads it back from preferences.
        LocalUserInfo.setSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage, nowLangKnown
        )
        LocalUserInfo.setSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage, nowLangLearning
        )

        //送到server
        UserDataToServerController.getInstance(selfView!!.context)
            .goSetLanguageFinishSetting(nowLangKnown, nowLangLearning,
                (origKnown.isEmpty() && origLearning.isEmpty()))

        // Closes this screen and refreshes the main page. The introduction is shown only when no
        // pair was saved before.
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        mainPage?.showFirstChooseLang(false, -1)
        mainPage?.resetChannelView()
        mainPage?.askNowCategories()
        if (origKnown.isEmpty() && origLearning.isEmpty())
            mainPage?.showIntroduction(true)

        // Refreshes the favorites, categories and shown item on the home page for the new pair.
        val homePage = WWatchFragmentController.getHomePage(mActivity)
        homePage?.setChannelFavoriteView()
        homePage?.setChannelCategoriesView()
        homePage?.changeCategoryShowItem()

        val mainPageChannelBar = WWatchFragmentController.getMainPageChannelBar(mActivity)
        mainPageChannelBar?.changeNowIconByLearningLanguage()

        // Runs after the preferences are written so the downloads use the new codes.
        downloadDictionary()

        val chooseWebSiteFromFavicon = WWatchFragmentController.getChooseWebSiteFromFavicon(mActivity!!)
        chooseWebSiteFromFavicon?.initWebSite()

        // Shows the learning indicator and refreshes the settings list when the learning language
        // changed. On a first setup the old value is empty, so this always runs.
        if (origLearning != nowLangLearning) {
            LocalUserInfo.setSharedPreferences(
                mActivity!!.applicationContext,
                LocalUserInfo.EnumSaveName.ShowLearning, true
            )
            val mainPageSettingsList = WWatchFragmentController.getMainPageSettingsList(mActivity!!)
            mainPageSettingsList?.setAlsoLearnButtonStatus()
            mainPageSettingsList?.setAlsoLearnView()
        }

        // Sends the language again through goSetLanguage after the local refreshes.
        UserDataToServerController.getInstance(selfView!!.context).goSetLanguage(mActivity!!)
    }

    /**
     * Without write permission, skips the downloads but still calls finishDownloadDictionary and
     * refreshes definitions. With permission, it downloads three code pairs built from the saved
     * preferences. For learning "en" and known "vi" these are (en, vi), (vi, en) and (en, en), in
     * that argument order.
     */
    private fun downloadDictionary() {
        if (!AndroidMethods.checkIsHaveWritePermission(mActivity!!)) {
            mActivity!!.finishDownloadDictionary()
            val homePage = WWatchFragmentController.getHomePage(mActivity)
            homePage?.changeDefinitions()

            return
        }

        val sharedKnown = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage
        )
        val sharedLearning =
            LocalUserInfo.getSharedPreferences(
                mActivity!!.applicationContext,
                LocalUserInfo.EnumSaveName.LangLearningLanguage
            )
        CommonMethods.downloadDictionary(
            mActivity!!,
            sharedLearning,
            sharedKnown
        )
        CommonMethods.downloadDictionary(
            mActivity!!,
            sharedKnown,
            sharedLearning
        )
        CommonMethods.downloadDictionary(
            mActivity!!,
            sharedLearning,
            sharedLearning
        )

        // Reached only after all three download calls have returned; the settings list and
        // home-page definitions then pick up the chosen pair.
        mActivity!!.finishDownloadDictionary()

        val mainPageSettingsList = WWatchFragmentController.getMainPageSettingsList(mActivity!!)
        mainPageSettingsList?.updateChosenLanguage()

        val homePage = WWatchFragmentController.getHomePage(mActivity)
        homePage?.changeDefinitions()
    }
}
