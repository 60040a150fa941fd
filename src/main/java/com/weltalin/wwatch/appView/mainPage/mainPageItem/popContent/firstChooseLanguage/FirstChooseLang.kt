/*
 * Runs a step-by-step screen where the user picks a language to learn, then a language they know,
 * and optionally sees an introduction page, before the pair is saved and the main page is
 * refreshed. Everything is driven by setState, which records nowState, swaps which panels are
 * visible and rebuilds the tappable rows through setLanguageData. The button, row and back-arrow
 * handlers all branch on nowState. They share the indices choseLangLearning and choseLangKnown,
 * which point into listLearningLanguage and langDataListKnown. Saving needs write-storage
 * permission, so the Next button either saves at once or goes through askPermission and
 * onRequestPermissionsResult before reaching setDataAndChangeMainState.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.firstChooseLanguage

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.FirstChooseLangBinding
import com.weltalin.wwatch.databinding.FirstChooseLanguageViewBinding
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.packets.PacketDictionary.PacketDictionaryData
import com.weltalin.wwatch.packets.PacketLanguage.PacketLanguageData
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.DictStatusInfoController.EnumDownloadDictionaryState
import com.weltalin.wwatch.service.DownloadDictionaryViewController
import com.weltalin.wwatch.service.FirebaseAnalyticsController
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import kotlin.properties.Delegates
import kotlin.system.exitProcess

/**
 * Fragment for the language-pair setup; it must be created through newInstance so that onCreate
 * finds the starting state in its arguments, and its view work assumes mActivity is attached,
 * since almost every call dereferences it with !!.
 */
class FirstChooseLang : VFragment() {
    companion object{
        const val TagFirstChooseLang = "TagFirstChooseLang"
        private const val BundleDefaultState = "BundleDefaultState"
        /**
         * The stored int is later matched against EnumFCLState ordinals in onViewCreated: 0 starts
         * at FirstShow, 1 at Learning and 2 at Known; 3 (Introduction) or any other value matches
         * no branch, so no state is set and the panels stay as inflated.
         */
        fun newInstance(defaultState : Int) : FirstChooseLang{
            val tar = FirstChooseLang()
            // Capacity hint of one entry, since only the starting state is stored.
            val bundle = Bundle(1)
            bundle.putInt(BundleDefaultState, defaultState)
            tar.arguments = bundle
            return tar
        }
        /**
         * Shared timing base: the icon shrink runs for 300 ms, the FirstShow drop-in for 300 * 5 /
         * 3 = 500 ms, and the smooth scroller scales its time from this value.
         */
        private const val AnimDurationMilSec = 300
    }

    /**
     * Assigned in onCreate only when arguments exist; reading it before that assignment, or when
     * the fragment was built without a bundle, throws IllegalStateException, which onViewCreated
     * would hit.
     */
    private var defaultState : Int by Delegates.notNull()
    /**
     * Assigned in onCreateView, so every method that touches the views may only run after the view
     * has been created.
     */
    lateinit var firstChooseLangBinding: FirstChooseLangBinding
    /**
     * Built in code rather than in the layout, and attached to fclMain only when the FirstShow
     * state is entered.
     */
    lateinit var woodpeckerIcon: AppCompatImageView
    /**
     * Null until the first setState call; while it is null, the button and row handlers fall into
     * their empty else branches.
     */
    private var nowState : EnumFCLState? = null

    /**
     * Index into listLearningLanguage of the tapped learning language; it stays 0 (the first
     * entry) until a row is tapped or onViewCreated restores it.
     */
    private var choseLangLearning = 0
    /**
     * Index into langDataListKnown of the tapped known language; setDataAndChangeMainState reads
     * it, so a known row must have been tapped before saving.
     */
    private var choseLangKnown = 0

    /**
     * Filled lazily by the listLearningLanguage getter and then reused.
     */
    private var langDataListLearning : ArrayList<PacketLanguageData>? = null
    /**
     * Rebuilt every time the Known state is entered, because the known options depend on the
     * chosen learning language.
     */
    private var langDataListKnown : ArrayList<PacketLanguageData>? = null

    /**
     * True only when the starting state is FirstShow (ordinal 0); it is set in onCreate.
     */
    private var isFirstTime = true

    private var smoothScrollerChooseLanguage : LinearSmoothScroller? = null
    /**
     * Platform callback for the request made in askPermission; only the first result is checked,
     * because exactly one permission is requested.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // When the request is interrupted, grantResults is empty, indexing it throws
            // ArrayIndexOutOfBoundsException, the catch below swallows it, and the screen stays as
            // it was.
            when(grantResults[0]) {
                PackageManager.PERMISSION_GRANTED -> {
                    // A grant finishes the flow just as Next does; the request only starts from
                    // the Known or Introduction states, so langDataListKnown and choseLangKnown
                    // are already set at this point.
                    setDataAndChangeMainState()
                }
                PackageManager.PERMISSION_DENIED -> {
                    // Request code 1 is the one askPermission passes, so other codes are not
                    // handled here.
                    if (requestCode == 1) {
                        // Logs the activity-level and fragment-level rationale flags side by side
                        // to standard output.
                        println("FirstChooseLang onRequestPermissionsResult ${ActivityCompat.shouldShowRequestPermissionRationale(mActivity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)}, ${shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)}")
                        // After a denial, a false rationale flag means the system will no longer
                        // show its own prompt, so the only way forward offered is the app settings
                        // screen; when the flag is true nothing happens, and pressing Next again
                        // shows the explanation dialog again.
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            this.activity?.also{
                                // Two-button dialog: open the permission settings, or record the
                                // refusal and end the app.
                                MaterialAlertDialogBuilder(it, R.style.WoodpeckerMaterialAlertDialog)
                                    .setTitle(R.string.storage_permission_heading)
                                    .setMessage(R.string.storage_permission_dont_ask_again_two)
                                    .setPositiveButton(R.string.storage_permission_open_settings) { _, _ ->
                                        mActivity!!.openSettingsPermissionMenu()
                                    }
                                    .setNegativeButton(R.string.storage_permission_close_app) { _, _ ->
                                        FirebaseAnalyticsController.askStoragePermissionResult(mActivity, false)
                                        // Ends the whole process with status -1 right after the
                                        // analytics call, so nothing after this line runs.
                                        exitProcess(-1)
                                    }
                                    .show()
                            }
                        }
                    }
                }
            }
        } catch (e : ArrayIndexOutOfBoundsException){}
    }
    /**
     * Shows an explanation first; the system request starts only from the positive button, so
     * dismissing the dialog asks for nothing and leaves the user on this screen.
     */
    private fun askPermission(){
        println("FirstChooseLang askPermission ${ActivityCompat.shouldShowRequestPermissionRationale(mActivity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)}, ${shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)}")
        FirebaseAnalyticsController.askStoragePermission(mActivity)
        this.activity?.also{
            MaterialAlertDialogBuilder(it, R.style.WoodpeckerMaterialAlertDialog)
                .setTitle(R.string.storage_permission_heading)
                .setMessage(R.string.storage_permission_explanation)
                .setPositiveButton(R.string.storage_permission_next) { _, _ ->
                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),1)
                }
                .show()
        }
    }
    /**
     * Reads the starting state and prepares the smooth scroller; it uses mActivity!!, so the host
     * activity must already be attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            defaultState = it.getInt(BundleDefaultState)
        }
        // Snaps targets to the start of the list in both directions; the scroll time is 300 * dx /
        // 500 ms, so a 1000 px scroll takes 600 ms and a 250 px scroll takes 150 ms.
        smoothScrollerChooseLanguage = object : LinearSmoothScroller(mActivity!!) {
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun calculateTimeForScrolling(dx: Int): Int {
                return (AnimDurationMilSec * dx/500f).toInt()
            }
        }
        // Only ordinal 0 (FirstShow) counts as the first time.
        isFirstTime = defaultState == 0
    }

    /**
     * Inflates with the fragment's own layoutInflater instead of the one passed in, wires the
     * listeners, and prepares the icon without attaching it; setState, called from onViewCreated,
     * decides what is shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        firstChooseLangBinding = FirstChooseLangBinding.inflate(layoutInflater)
        firstChooseLangBinding.fclTitleBack.setOnClickListener(clickBack)

        // A hardware layer lets the scale and position animators move the cached image instead of
        // redrawing the drawable on every frame.
        woodpeckerIcon = AppCompatImageView(mActivity!!).also{
            it.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        woodpeckerIcon.also {
            it.setImageResource(R.drawable.about_woodpecker_logo)
            // Square size of 160dp on tablets and 110dp otherwise; the layout params carry no
            // constraints, because the position is set later through x and y.
            val layoutParam = ConstraintLayout.LayoutParams(woodpeckerIconDefaultSize, woodpeckerIconDefaultSize)
            it.layoutParams = layoutParam
            // INVISIBLE rather than GONE, so the icon is still measured; FirstShow reads
            // measuredWidth and measuredHeight inside a post before it makes the icon visible.
            it.visibility = View.INVISIBLE
        }

        // Caps the title at two lines so its height, and the icon centring that depends on it,
        // stays bounded.
        firstChooseLangBinding.fclWoodpeckerTitle.maxLines = 2

        firstChooseLangBinding.fclBtChoose.setOnClickListener(clickNextStep)

        // Nested posts wait until both the scroll view and the down hint have been laid out; the
        // hint is then hidden when its bottom edge, in its parent's coordinates, is greater than
        // the scroll view's height.
        firstChooseLangBinding.fclSvLanguageData.post {
            firstChooseLangBinding.fclShowDown.post {
                val tarShowDownViewBottom = firstChooseLangBinding.fclShowDown.bottom
                if (tarShowDownViewBottom > firstChooseLangBinding.fclSvLanguageData.height) {
                    firstChooseLangBinding.fclShowDown.visibility = View.GONE
                }
            }
        }
        // The scroll position starts at 0, so the up hint starts hidden.
        firstChooseLangBinding.fclShowUp.visibility = View.GONE
        firstChooseLangBinding.fclSvLanguageData.setOnScrollChangeListener { v, _, _, _, _ ->
            v as ViewGroup

            // Distance from the bottom of the visible window to the bottom of the last child: with
            // a child bottom of 1500, a height of 1000 and scrollY 400, the result is 100, so the
            // down hint shows; at scrollY 500 it is 0 and the hint hides.
            val heightDiff = v.getChildAt(v.childCount-1).bottom - (v.height + v.scrollY)

            val tarShowDownVisibility = if (heightDiff > 0){
                View.VISIBLE
            }else{
                View.GONE
            }

            // Writes only when the value changes, so a stream of scroll events does not keep
            // resetting the hint.
            if (tarShowDownVisibility != firstChooseLangBinding.fclShowDown.visibility){
                firstChooseLangBinding.fclShowDown.visibility = tarShowDownVisibility
            }

            // The up hint shows whenever the list has scrolled away from its top by any amount.
            val tarShowUpVisibility = if (v.scrollY > 0){
                View.VISIBLE
            }else{
                View.GONE
            }
            if (tarShowUpVisibility != firstChooseLangBinding.fclShowUp.visibility) {
                firstChooseLangBinding.fclShowUp.visibility = tarShowUpVisibility
            }

        }
        // On phones, keeps the description's start, end and bottom margins and forces only the top
        // margin to 20dp; all three reads come from the same params object that tarLayout casts
        // and edits in place.
        if (!SystemMethods.isPad(mActivity!!)){
            val tarLayout = firstChooseLangBinding.fclWoodpeckerIntroductionDesc.layoutParams as ConstraintLayout.LayoutParams
            val currLayoutParamsStart = firstChooseLangBinding.fclWoodpeckerIntroductionDesc.layoutParams
            var currLayoutDefaultMarginStart = 0
            if (currLayoutParamsStart is ViewGroup.MarginLayoutParams) {
                currLayoutDefaultMarginStart = MarginLayoutParamsCompat.getMarginStart(currLayoutParamsStart)
            }

            val tarLayoutMarginTop = SystemMethods.convertDpToPixel(context, 20f)

            val currLayoutParamsEnd = firstChooseLangBinding.fclWoodpeckerIntroductionDesc.layoutParams
            var currLayoutDefaultMarginEnd = 0
            if (currLayoutParamsEnd is ViewGroup.MarginLayoutParams) {
                currLayoutDefaultMarginEnd = MarginLayoutParamsCompat.getMarginEnd(currLayoutParamsEnd)
            }

            val currLayoutDefaultHeightButton = firstChooseLangBinding.fclWoodpeckerIntroductionDesc.layoutParams
            var currLayoutDefaultMarginBottom = 0
            if (currLayoutDefaultHeightButton is ViewGroup.MarginLayoutParams) {
                currLayoutDefaultMarginBottom = currLayoutDefaultHeightButton.bottomMargin
            }

            tarLayout.setMargins(currLayoutDefaultMarginStart, tarLayoutMarginTop, currLayoutDefaultMarginEnd, currLayoutDefaultMarginBottom)

            // Assigning the params back makes the view request a new layout, so the new top margin
            // takes effect.
            firstChooseLangBinding.fclWoodpeckerIntroductionDesc.layoutParams = tarLayout
        }


        // The back arrow beside the chosen learning language returns to the learning list.
        firstChooseLangBinding.fclBackLearning.setOnClickListener(clickBackLearning)

        // The checkbox starts from the stored BilingualDictionaryDisable flag.
        val openFirstOpenFirebaseStatus = LocalUserInfo.getSharedPreferencesBoolean(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.BilingualDictionaryDisable)
        LogController.printLog("FirstChooseLang onCreateView $openFirstOpenFirebaseStatus")
        firstChooseLangBinding.fclWoodpeckerIntroductionCloseTransButton.isChecked = openFirstOpenFirebaseStatus
        // The listener is attached after isChecked is set, so the initial value is not written
        // back; every later toggle is saved at once.
        firstChooseLangBinding.fclWoodpeckerIntroductionCloseTransButton.setOnCheckedChangeListener { _, isChecked ->
            LogController.printLog("FirstChooseLang onCreateView setOnCheckedChangeListener $isChecked")
            LocalUserInfo.setSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.BilingualDictionaryDisable, isChecked)
        }

        return firstChooseLangBinding.root
    }

    /**
     * Applies the starting state only after the view exists, because setState touches the binding
     * and the layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when(defaultState){
            EnumFCLState.Learning.ordinal ->{
                firstChooseLangBinding.fclTitleMain.visibility = View.VISIBLE
                setState(EnumFCLState.Learning)
            }
            EnumFCLState.Known.ordinal ->{
                // For a start at Known, restores the learning index by matching the stored
                // learning code against the list; if nothing matches, the index stays 0, and a
                // null list throws through the !!.
                val sharedPreferencesActual = LocalUserInfo.getSharedPreferences(mActivity!!, LocalUserInfo.EnumSaveName.LangLearningLanguage)
                for (i in 0 until listLearningLanguage!!.size){
                    if (sharedPreferencesActual == listLearningLanguage!![i].languageCode){
                        choseLangLearning = i
                        break
                    }
                }
                firstChooseLangBinding.fclTitleMain.visibility = View.VISIBLE
                setState(EnumFCLState.Known)
            }
            EnumFCLState.FirstShow.ordinal -> {
                // The main title stays hidden during FirstShow and appears when the icon animation
                // ends.
                firstChooseLangBinding.fclTitleMain.visibility = View.INVISIBLE
                setState(EnumFCLState.FirstShow)
            }
        }
    }
    /**
     * After a configuration change, waits for the title and the icon to be laid out again and then
     * re-centres the icon over the title, but only in FirstShow; in other states the icon keeps
     * the place its animation gave it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogController.printLog("aa onConfigurationChanged start")
        firstChooseLangBinding.fclWoodpeckerTitle.post {
            woodpeckerIcon.post {
                when(nowState){
                    EnumFCLState.FirstShow -> {
                        // Centre alignment using integer halves: a title at x 100 that is 400 px
                        // wide and an icon 110 px wide give 100 + 200 - 55 = 245.
                        woodpeckerIcon.x = firstChooseLangBinding.fclWoodpeckerTitle.x + (firstChooseLangBinding.fclWoodpeckerTitle.measuredWidth / 2) - (woodpeckerIcon.measuredWidth / 2)
                        woodpeckerIcon.y = SystemMethods.convertDpToPixel(mActivity!!, 10f).toFloat()
                    }
                    else -> {

                    }
                }
            }
        }
        // The scroll view height can change with the configuration, so the row padding is computed
        // again.
        changePaddingLanguageData()
    }

    /**
     * Going back is allowed only when both a known and a learning code are already stored, so
     * during a first setup, before any pair is saved, back returns false.
     */
    override fun checkIfCanGoBack(): Boolean {
        val knownLang = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage)
        val learningLang = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)
        return knownLang.isNotEmpty() && learningLang.isNotEmpty()
    }

    /**
     * Recomputed on every read from the current device type: 160dp on tablets, 110dp otherwise.
     */
    private val woodpeckerIconDefaultSize : Int
        get() {
            return if (SystemMethods.isPad(mActivity!!)){
                SystemMethods.convertDpToPixel(mActivity!!, 160f)
            }else{
                SystemMethods.convertDpToPixel(mActivity!!, 110f)
            }
        }

    /**
     * Fetches the learning list from packetController on first use and caches it; while the
     * controller returns null, nothing is cached and the fetch is tried again on the next read.
     */
    private val listLearningLanguage : ArrayList<PacketLanguageData>?
        get() {
            if (langDataListLearning == null){
                langDataListLearning = mActivity!!.packetController!!.packetLanguage.listLearning
            }
            return langDataListLearning
        }

    /**
     * Pops the top page of the main page's pop-up stack, which removes this screen when it is on
     * top.
     */
    private val clickBack = View.OnClickListener {
        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
    }

    /**
     * The bottom button's action depends on nowState; in Learning the button is hidden by
     * showNextButton(false), so that state needs no branch.
     */
    private val clickNextStep = View.OnClickListener {
        when(nowState){
            EnumFCLState.FirstShow -> {
                LogController.printLog("before-------------")
                LogController.printLog("woodpeckerIcon.getMeasuredWidth() = ${woodpeckerIcon.measuredWidth}")
                LogController.printLog("woodpeckerIcon.getMeasuredHeight() = ${woodpeckerIcon.measuredHeight}")
                LogController.printLog("woodpeckerIcon.getX() = ${woodpeckerIcon.x}")
                LogController.printLog("woodpeckerIcon.getY() = ${woodpeckerIcon.y}")
                // Shrinks the icon to 0.4 about its centre pivot and moves its X and Y to -0.2
                // times its size; with a 110dp icon the visible image becomes 44dp wide and its
                // top-left corner lands at -22 + 110 * 0.3 = 11dp.
                val tarAnimScaleX = ObjectAnimator.ofFloat(woodpeckerIcon, "scaleX", 0.4f).setDuration(
                    AnimDurationMilSec.toLong())
                val tarAnimScaleY = ObjectAnimator.ofFloat(woodpeckerIcon, "scaleY", 0.4f).setDuration(
                    AnimDurationMilSec.toLong())
                val tarAnimTranslationX = ObjectAnimator.ofFloat(woodpeckerIcon, "X", woodpeckerIconDefaultSize * -0.2f).setDuration(
                    AnimDurationMilSec.toLong())
                val tarAnimTranslationY = ObjectAnimator.ofFloat(woodpeckerIcon, "Y", woodpeckerIconDefaultSize * -0.2f).setDuration(
                    AnimDurationMilSec.toLong())

                // Runs all four animators together at a linear pace; only the end callback moves
                // the screen on, so a cancelled set leaves nowState at FirstShow.
                AnimatorSet().also{
                    it.play(tarAnimScaleX)
                        .with(tarAnimScaleY)
                        .with(tarAnimTranslationX)
                        .with(tarAnimTranslationY)
                    it.interpolator = LinearInterpolator()
                    it.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // Shows the title before switching, so the Learning panel appears with
                            // its heading.
                            firstChooseLangBinding.fclTitleMain.visibility = View.VISIBLE
                            setState(EnumFCLState.Learning)
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }.start()
            }
            // Known reaches here only after a known row was tapped, since the button is hidden
            // until then; Introduction keeps the button from Known. Saving goes ahead at once only
            // when write permission is already held.
            EnumFCLState.Known, EnumFCLState.Introduction -> {
                if (true == WWatchFragmentController.getMainPage(mActivity)?.checkIfFirstTimeOpen()) {
                    FirebaseAnalyticsController.firstOpenAppStepImmerse(mActivity)
                }

                if (AndroidMethods.checkIsHaveWritePermission(mActivity!!)) {
                    setDataAndChangeMainState()
                } else {
                    // Logs the missing-permission step for analytics before the explanation dialog
                    // opens.
                    if (true == WWatchFragmentController.getMainPage(mActivity)?.checkIfFirstTimeOpen()) {
                        FirebaseAnalyticsController.firstOpenAppStepStoragePermission(mActivity, false)
                    }
                    FirebaseAnalyticsController.openAppStepStoragePermission(mActivity, false)
                    askPermission()
                }
            }
            else -> {

            }
        }
    }
    /**
     * Returns to the learning list; the chosen indices keep their old values, but the rebuilt rows
     * start without a highlight.
     */
    private val clickBackLearning = View.OnClickListener {
        setState(EnumFCLState.Learning)
    }


    /**
     * The ordinals are the ints passed to newInstance and matched in onViewCreated, so reordering
     * these constants changes which state each stored int opens.
     */
    enum class EnumFCLState{
        FirstShow, Learning, Known, Introduction
    }

    /**
     * GONE, rather than INVISIBLE, also gives the button's space back to the layout.
     */
    private fun showNextButton(bIsShow : Boolean){
        firstChooseLangBinding.fclBtChooseMain.visibility = if(bIsShow){
            View.VISIBLE
        } else{
            View.GONE
        }
    }

    /**
     * Records nowState before anything else, because the row click listeners built by
     * setLanguageData read it when they fire; each branch then sets the title, list and
     * introduction panels for that step.
     */
    fun setState(tarEnumFCLState: EnumFCLState){
        nowState = tarEnumFCLState
        when(tarEnumFCLState){
            EnumFCLState.Learning -> {
                firstChooseLangBinding.fclWoodpeckerTitle.visibility = View.INVISIBLE

                firstChooseLangBinding.fclChooseLanguageMain.visibility = View.VISIBLE
                firstChooseLangBinding.fclWoodpeckerIntroduction.visibility = View.INVISIBLE

                showNextButton(false)

                firstChooseLangBinding.fclChooseLanguageDesc.text = getString(R.string.account_which_language_are_you_learning)

                firstChooseLangBinding.fclBackLearning.visibility = View.INVISIBLE

                // Rebuilds the rows from the learning list, clearing any earlier known rows.
                setLanguageData(listLearningLanguage)
            }
            EnumFCLState.Known -> {
                firstChooseLangBinding.fclWoodpeckerTitle.visibility = View.INVISIBLE

                firstChooseLangBinding.fclChooseLanguageMain.visibility = View.VISIBLE
                firstChooseLangBinding.fclWoodpeckerIntroduction.visibility = View.INVISIBLE

                showNextButton(false)

                firstChooseLangBinding.fclChooseLanguageDesc.text = getString(R.string.account_which_language_do_you_know)

                // Builds the known options for the chosen learning language and relabels the
                // entries that share its code: an entry that equals the list's last element
                // (compared with ==) gets the english_option_two text, any other gets the
                // language's own label. Each label is stored under SystemMethods.nowLanguage, the
                // key that setLanguageData reads for the row text.
                this.langDataListKnown = mActivity!!.packetController!!.packetLanguage.getListKnownByLearning(listLearningLanguage!![choseLangLearning])
                when (listLearningLanguage!![choseLangLearning].languageCode) {
                    "en" -> {
                        for (data in langDataListKnown!!) {
                            if (data.languageCode == "en") {
                                if (data == langDataListKnown!!.last()) {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_english_option_two))
                                } else {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_mono_option_en))
                                }
                            }
                        }
                    }
                    "zh_CN", "zh_TW" -> {
                        for (data in langDataListKnown!!) {
                            if (data.languageCode == "zh_CN") {
                                if (data == langDataListKnown!!.last()) {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_english_option_two))
                                } else {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_mono_option_zhcn))
                                }
                            } else if (data.languageCode == "zh_TW") {
                                if (data == langDataListKnown!!.last()) {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_english_option_two))
                                } else {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_mono_option_zhtw))
                                }
                            }
                        }
                    }
                    "es" -> {
                        for (data in langDataListKnown!!) {
                            if (data.languageCode == "es") {
                                if (data == langDataListKnown!!.last()) {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_english_option_two))
                                } else {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_mono_option_es))
                                }
                            }
                        }
                    }
                    "fr" -> {
                        for (data in langDataListKnown!!) {
                            if (data.languageCode == "fr") {
                                if (data == langDataListKnown!!.last()) {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_english_option_two))
                                } else {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_mono_option_fr))
                                }
                            }
                        }
                    }
                    "de" -> {
                        for (data in langDataListKnown!!) {
                            if (data.languageCode == "de") {
                                if (data == langDataListKnown!!.last()) {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_english_option_two))
                                } else {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_mono_option_de))
                                }
                            }
                        }
                    }
                    "ko" -> {
                        for (data in langDataListKnown!!) {
                            if (data.languageCode == "ko") {
                                if (data == langDataListKnown!!.last()) {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_english_option_two))
                                } else {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_mono_option_ko))
                                }
                            }
                        }
                    }
                    "nl" -> {
                        for (data in langDataListKnown!!) {
                            if (data.languageCode == "nl") {
                                if (data == langDataListKnown!!.last()) {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_english_option_two))
                                } else {
                                    // Plain English text instead of a string resource, so this
                                    // label reads the same in every app language; the same holds
                                    // for Polish, Italian, Hungarian, Thai and Arabic below.
                                    data.setTargetLocalName(SystemMethods.nowLanguage, "Show Definitions in Dutch")
                                }
                            }
                        }
                    }
                    "pl" -> {
                        for (data in langDataListKnown!!) {
                            if (data.languageCode == "pl") {
                                if (data == langDataListKnown!!.last()) {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_english_option_two))
                                } else {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, "Show Definitions in Polish")
                                }
                            }
                        }
                    }
                    "it" -> {
                        for (data in langDataListKnown!!) {
                            if (data.languageCode == "it") {
                                if (data == langDataListKnown!!.last()) {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_english_option_two))
                                } else {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, "Show Definitions in Italian")
                                }
                            }
                        }
                    }
                    "hu" -> {
                        for (data in langDataListKnown!!) {
                            if (data.languageCode == "hu") {
                                if (data == langDataListKnown!!.last()) {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_english_option_two))
                                } else {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, "Show Definitions in Hungarian")
                                }
                            }
                        }
                    }
                    "vi" -> {
                        for (data in langDataListKnown!!) {
                            if (data.languageCode == "vi") {
                                if (data == langDataListKnown!!.last()) {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_english_option_two))
                                } else {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_mono_option_vi))
                                }
                            }
                        }
                    }
                    "th" -> {
                        for (data in langDataListKnown!!) {
                            if (data.languageCode == "th") {
                                if (data == langDataListKnown!!.last()) {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_english_option_two))
                                } else {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, "Show Definitions in Thai")
                                }
                            }
                        }
                    }
                    "ar" -> {
                        for (data in langDataListKnown!!) {
                            if (data.languageCode == "ar") {
                                if (data == langDataListKnown!!.last()) {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, getString(R.string.account_language_setup_english_option_two))
                                } else {
                                    data.setTargetLocalName(SystemMethods.nowLanguage, "Show Definitions in Arabic")
                                }
                            }
                        }
                    }
                }

                firstChooseLangBinding.fclBackLearning.visibility = View.VISIBLE
                // The back arrow carries the chosen learning language's name, so the user sees
                // which choice it returns to.
                firstChooseLangBinding.fclBackLearningText.text = listLearningLanguage!![choseLangLearning].getTargetLocalName(SystemMethods.nowLanguage)

                setLanguageData(langDataListKnown)
            }
            // Hides the list and shows the introduction panel; the back arrow stays, so the user
            // can return to the learning list.
            EnumFCLState.Introduction -> {
                firstChooseLangBinding.fclWoodpeckerTitle.visibility = View.INVISIBLE

                firstChooseLangBinding.fclChooseLanguageMain.visibility = View.INVISIBLE
                firstChooseLangBinding.fclWoodpeckerIntroduction.visibility = View.VISIBLE

                firstChooseLangBinding.fclChooseLanguageDesc.text = ""

                firstChooseLangBinding.fclBackLearning.visibility = View.VISIBLE

                /** Android Part 1 */
                val tarDescription1 : String = when(listLearningLanguage!![choseLangLearning].languageCode){
                    "en" -> {
                        getString(R.string.account_language_setup_android_part1_en)
                    }
                    "zh_CN" -> {
                        getString(R.string.account_language_setup_android_part1_zhcn)
                    }
                    "zh_TW" -> {
                        getString(R.string.account_language_setup_android_part1_zhtw)
                    }
                    "es" -> {
                        getString(R.string.account_language_setup_android_part1_es)
                    }
                    "fr" -> {
                        getString(R.string.account_language_setup_android_part1_fr)
                    }
                    "de" -> {
                        getString(R.string.account_language_setup_android_part1_de)
                    }
                    "ko" -> {
                        getString(R.string.account_language_setup_android_part1_ko)
                    }
                    "vi" -> {
                        getString(R.string.account_language_setup_android_part1_vi)
                    }
                    else -> ""
                }

                firstChooseLangBinding.fclWoodpeckerIntroductionDescSub1Text.text = tarDescription1

                /** language disable dictionary */
                val tarNativeLanguageCheckBoxDescription1 = when(listLearningLanguage!![choseLangLearning].languageCode){
                    "en" -> getString(R.string.settings_language_disable_dictionary_english)
                    "zh_CN" -> getString(R.string.settings_language_disable_dictionary_simplified)
                    "zh_TW" -> getString(R.string.settings_language_disable_dictionary_traditional)
                    "es" -> getString(R.string.settings_language_disable_dictionary_spanish)
                    "fr" -> getString(R.string.settings_language_disable_dictionary_french)
                    "de" -> getString(R.string.settings_language_disable_dictionary_german)
                    "ko" -> getString(R.string.settings_language_disable_dictionary_korean)
                    "vi" -> getString(R.string.settings_language_disable_dictionary_vietnamese)
                    "pt" -> getString(R.string.settings_language_disable_dictionary_portuguese)
                    "ja" -> getString(R.string.settings_language_disable_dictionary_japanese)
                    "ru" -> getString(R.string.settings_language_disable_dictionary_russian)
                    else -> ""
                }
                val tarNativeLanguageCheckBoxDescription3 = "$tarNativeLanguageCheckBoxDescription1\n${getString(R.string.settings_language_disable_dictionary_details2)}"

                firstChooseLangBinding.fclWoodpeckerIntroductionCloseTransDesc.text = tarNativeLanguageCheckBoxDescription3
            }
            // FirstShow adds woodpeckerIcon to fclMain, so it may be entered at most once per
            // view: adding a view that already has a parent throws IllegalStateException.
            EnumFCLState.FirstShow -> {
                firstChooseLangBinding.fclWoodpeckerTitle.visibility = View.VISIBLE

                firstChooseLangBinding.fclChooseLanguageMain.visibility = View.INVISIBLE
                firstChooseLangBinding.fclWoodpeckerIntroduction.visibility = View.INVISIBLE

                firstChooseLangBinding.fclBackLearning.visibility = View.INVISIBLE

                firstChooseLangBinding.fclBtChoose.text = getString(R.string.account_start_with_choosing_a_language_pair)

                firstChooseLangBinding.fclMain.addView(woodpeckerIcon)
                // Posted so that fclMain and the icon are measured; the icon starts centred
                // horizontally and fully above the top edge (y = -height), for example x = (1080 -
                // 330) / 2 = 375 px, and then drops to 10dp.
                firstChooseLangBinding.fclMain.post {
                    woodpeckerIcon.visibility = View.VISIBLE
                    woodpeckerIcon.x = (firstChooseLangBinding.fclMain.measuredWidth - woodpeckerIcon.measuredWidth) / 2f
                    woodpeckerIcon.y = -1 * woodpeckerIcon.measuredHeight.toFloat()
                    woodpeckerIcon.post {
                        val animSettingBounding1 = ObjectAnimator.ofFloat(woodpeckerIcon, "Y", SystemMethods.convertDpToPixel(mActivity!!, 10f).toFloat())
                        // 300 * 5 / 3L gives 1500 / 3 = 500 ms.
                        animSettingBounding1.duration = AnimDurationMilSec * 5/3L
                        animSettingBounding1.interpolator = LinearInterpolator()
                        animSettingBounding1.start()
                    }
                }
            }
        }
    }

    /**
     * Saves the chosen pair and refreshes the app; it needs langDataListKnown and both indices to
     * be set, and every !! here throws if this runs before a known row was tapped.
     */
    private fun setDataAndChangeMainState() {
        val knownLangCode  = langDataListKnown!![choseLangKnown].languageCode
        val learningLangCode = listLearningLanguage!![choseLangLearning].languageCode

        // The previous codes must be read before the writes below overwrite them, because the
        // change check and isRestartApp compare against them.
        val sharedPreferencesKnown = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage)
        val sharedPreferencesLearning = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)

        // A local isFirstTime, taken from the main page before anything changes, is what decides
        // whether the introduction opens at the end.
        val isFirstTime = WWatchFragmentController.getMainPage(mActivity)?.firstTimeOpenApp ?: false
        // True when neither code was stored before this save.
        val isRestartApp = sharedPreferencesKnown.isEmpty() && sharedPreferencesLearning.isEmpty()

        LocalUserInfo.setSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage, knownLangCode)
        LocalUserInfo.setSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage, learningLangCode)

        // Must run after the two writes, because downloadDictionary reads the pair back from
        // storage.
        downloadDictionary()

        // ShowLearning is updated only when the learning or the known code differs from the stored
        // one after both pass through getLangCodeWithCheckChinese; a same-language pair sets it
        // false, a mixed pair true, and an unchanged pair leaves it alone.
        if (LanguageCode.getLangCodeWithCheckChinese(learningLangCode) != LanguageCode.getLangCodeWithCheckChinese(sharedPreferencesLearning) ||
            LanguageCode.getLangCodeWithCheckChinese(knownLangCode) != LanguageCode.getLangCodeWithCheckChinese(sharedPreferencesKnown)){
            if (LanguageCode.getLangCodeWithCheckChinese(learningLangCode) == LanguageCode.getLangCodeWithCheckChinese(knownLangCode)){
                LocalUserInfo.setSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.ShowLearning, false)
            }else{
                LocalUserInfo.setSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.ShowLearning, true)
            }
        }

        // Refreshes every main-page area that depends on the language pair; removeTopChild in the
        // middle pops this screen, and the later calls still go through mActivity.
        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.actionUpdateSeeAlso()
        WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.askPacketWebDataNews()
        WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.askPacketWebDataLearning()
        WWatchFragmentController.getMainPage(mActivity)?.pageVideo?.videosHome?.checkDownloadViewVisibility()
        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.actionCheckDownloadViewVisibility()
        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
        WWatchFragmentController.getMainPage(mActivity)?.updatePacketCategory()
        WWatchFragmentController.getMainPage(mActivity)?.pageVideo?.updateIconTeacherChannel()
        WWatchFragmentController.getMainPage(mActivity)?.pageVideo?.updateCurrentVideo()
        WWatchFragmentController.getMainPage(mActivity)?.pageVideo?.videosHome?.updatePacketSection()
        WWatchFragmentController.getMainPage(mActivity)?.chooseLangOptionController?.init()
        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.actionUpdateSettingsUpdateTcShowScVideoVisibility()

        if (isFirstTime){
            FirebaseAnalyticsController.firstOpenAppStepStoragePermission(mActivity, true)
            // On a first launch the introduction opens right after this screen closes.
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openIntroduction(false)
        }
        FirebaseAnalyticsController.openAppStepStoragePermission(mActivity, true)

        // Reports the saved pair, with isRestartApp telling whether no pair existed before.
        FirebaseAnalyticsController.setupLanguage(mActivity, learningLangCode, knownLangCode, isRestartApp)
    }

    /**
     * Without write permission, it only closes the download state and returns, skipping the two
     * refresh actions at the end. Otherwise it looks up the bilingual dictionary for the stored
     * pair and starts a download only when its status is NEED_INSTALL.
     */
    private fun downloadDictionary(){
        if (!AndroidMethods.checkIsHaveWritePermission(mActivity!!)){
            mActivity!!.finishDownloadDictionary()
            return
        }

        val bilingualDictKnownLangCode = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage)
        val bilingualDictLearningLangCode = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)

        val tarPacketBilingualDictionaryData : PacketDictionaryData? = mActivity?.packetController?.packetDictionary?.getTarBilingualDictionary(
            bilingualDictLearningLangCode, bilingualDictKnownLangCode)
        // The !! here is the first dereference of the lookup, so a pair that has no bilingual
        // dictionary throws at this line.
        LogController.printLog("clickDownloadCancel tarPacketBilingualDictionaryData = ${tarPacketBilingualDictionaryData!!.referenceName}")

        val nowDictionaryStatus = DictStatusInfoController.getInstance(mActivity!!).dictStatusInfoAll?.getTargetDictStatusInfoData(tarPacketBilingualDictionaryData.referenceName)

        // Any state other than NEED_INSTALL, such as one already installed, starts nothing; a
        // missing status entry throws through the !!.
        when(nowDictionaryStatus!!.nowState){
            EnumDownloadDictionaryState.NEED_INSTALL -> {
                DownloadDictionaryViewController.accessTargetDownload(mActivity, tarPacketBilingualDictionaryData, true)
            }
            else -> {

            }
        }
        // Called on both paths through the when above, after any download has been queued.
        mActivity?.finishDownloadDictionary()

        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.actionUpdateChosenLanguage()
        WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.actionUpdateSearchDictionaryDefinitions()
    }

    /**
     * Replaces all rows with one inflated row per entry; a null list leaves the container empty.
     * After building, it recomputes the padding and clears every highlight; posAutoClick of -1,
     * the default, clicks nothing.
     */
    private fun setLanguageData(listLanguageData : ArrayList<PacketLanguageData>?, posAutoClick : Int = -1){
        firstChooseLangBinding.fclLlLanguageData.removeAllViews()
        if (listLanguageData == null) return
        for (i in 0 until listLanguageData.size) {
            val newLanguageChoose = FirstChooseLanguageViewBinding.inflate(layoutInflater)
            newLanguageChoose.also {
                val packetLanguageData = listLanguageData[i]
                it.fclvContent.text = packetLanguageData.getTargetLocalName(SystemMethods.nowLanguage)
                it.root.setOnClickListener {view ->
                    val parent = view.parent as LinearLayout
                    // The position is read from the parent when the row is clicked instead of
                    // capturing i, so it always matches the row's place in the current container.
                    val posLanguage = parent.indexOfChild(view)
                    changeColorLanguageData(posLanguage)
                    when (nowState) {
                        EnumFCLState.Learning -> {
                            // Picking a learning language moves straight on to Known, which
                            // rebuilds the rows, so the highlight just applied is dropped along
                            // with the old rows.
                            choseLangLearning = posLanguage
                            setState(EnumFCLState.Known)
                            if (true == WWatchFragmentController.getMainPage(mActivity)?.checkIfFirstTimeOpen()) {
                                FirebaseAnalyticsController.firstOpenAppStepLearning(mActivity, listLearningLanguage!![choseLangLearning].languageCode)
                            }
                        }

                        EnumFCLState.Known -> {
                            choseLangKnown = posLanguage
                            val learningLocalName = listLearningLanguage!![choseLangLearning].getTargetLocalName(SystemMethods.nowLanguage)
                            // Fills the "%@" placeholder of the title string with the learning
                            // language's name, for example turning "Start learning %@" into "Start
                            // learning French".
                            val chooseKnownText = getString(R.string.account_start_title).replace("%@", learningLocalName)
                            firstChooseLangBinding.fclBtChoose.text = chooseKnownText
                            showNextButton(true)
                            if (true == WWatchFragmentController.getMainPage(mActivity)?.checkIfFirstTimeOpen()) {
                                FirebaseAnalyticsController.firstOpenAppStepKnown(mActivity, langDataListKnown!![choseLangKnown].languageCode)
                            }
                            // After layout, it adds up the heights of the rows above the tapped
                            // one; with rows 120 px tall and index 3, it scrolls to 360 px.
                            firstChooseLangBinding.fclChooseLanguageMain.post {
                                // scroll so the chosen entry sits at the top of the list
                                var goPos = 0
                                for (position in 0 until posLanguage){
                                    goPos += firstChooseLangBinding.fclLlLanguageData.getChildAt(position).height
                                }
                                firstChooseLangBinding.fclSvLanguageData.smoothScrollTo(0, goPos)
                            }

                            // When the known code equals the learning code and the tapped row is
                            // the last one, the screen moves on to the introduction page.
                            if (langDataListLearning!![choseLangLearning].languageCode == langDataListKnown!![choseLangKnown].languageCode) {
                                if (firstChooseLangBinding.fclLlLanguageData.childCount - 1 == posLanguage) {
                                    setState(EnumFCLState.Introduction)
                                }
                            }
                            // An Arabic known language also shows a notice dialog; the choice
                            // itself still stands.
                            if (langDataListKnown!![choseLangKnown].languageCode == "ar"){
                                val message = getString(R.string.language_pair_not_comprehensive)
                                AlertDialog.Builder(context)
                                    .setMessage(message)
                                    .show()
                            }
                        }
                        else -> {

                        }
                    }
                }
                firstChooseLangBinding.fclLlLanguageData.addView(it.root)
            }
        }
        changePaddingLanguageData(posAutoClick)
        changeColorLanguageData(-1)
    }

    /**
     * Hides the rows, waits for two layout passes, then picks one vertical padding for the scroll
     * view and for every row, and fades the rows back in. Phones with more than three rows share
     * the spare height; tablets, ChromeBooks and short lists use 20dp.
     */
    private fun changePaddingLanguageData(posAutoClick : Int = -1){
        firstChooseLangBinding.fclLlLanguageData.visibility = View.INVISIBLE
        firstChooseLangBinding.fclChooseLanguageMain.post {
            firstChooseLangBinding.fclSvLanguageData.post {
                LogController.printLog("FirstChooseLang changePaddingLanguageData start layoutLanguageData!!.childCount = ${firstChooseLangBinding.fclLlLanguageData.childCount}")
                LogController.printLog("FirstChooseLang changePaddingLanguageData chooseLanguageMain!!.height = ${firstChooseLangBinding.fclChooseLanguageMain.height}, chooseLanguageDesc!!.height = ${firstChooseLangBinding.fclChooseLanguageDesc.height}, scrollLanguageData!!.height = ${firstChooseLangBinding.fclSvLanguageData.height}, layoutLanguageData!!.height = ${firstChooseLangBinding.fclLlLanguageData.height}")

                val paddingExpect : Int
                if (!SystemMethods.isPad(mActivity!!) && !SystemMethods.isChromeBook(mActivity!!)){
                    paddingExpect = if (firstChooseLangBinding.fclLlLanguageData.childCount > 3){
                        var layoutLanguageDataHeight = 0
                        for (i in 0 until firstChooseLangBinding.fclLlLanguageData.childCount) {
                            val tarView = firstChooseLangBinding.fclLlLanguageData.getChildAt(i)
                            // Subtracts each row's current padding, so the figure counts content
                            // only and a repeated call (after a rotation, say) does not pile new
                            // padding on top of old.
                            layoutLanguageDataHeight += tarView.height - tarView.paddingTop - tarView.paddingBottom
                            LogController.printLog("FirstChooseLang changePaddingLanguageData child.height = ${tarView.height}, child.paddingTop = ${tarView.paddingTop}, child.paddingBottom = ${tarView.paddingBottom}")
                        }
                        // Spare height split into n + 1 gaps and halved, using integer division: a
                        // 1200 px view with 5 rows of 100 px content gives (1200 - 500) / 6 / 2 =
                        // 58 px, and anything under 7dp is raised to 7dp.
                        var goPaddingExpect = (firstChooseLangBinding.fclSvLanguageData.height - layoutLanguageDataHeight) / (firstChooseLangBinding.fclLlLanguageData.childCount + 1) / 2
                        val paddingExpectMin = SystemMethods.convertDpToPixel(mActivity, 7f)
                        if (goPaddingExpect < paddingExpectMin){
                            goPaddingExpect = paddingExpectMin
                        }
                        goPaddingExpect
                    } else{
                        SystemMethods.convertDpToPixel(mActivity, 20f)
                    }
                } else{
                    paddingExpect = SystemMethods.convertDpToPixel(mActivity, 20f)
                }



                // Skips the write when either the top or the bottom padding already equals
                // paddingExpect.
                if (paddingExpect != firstChooseLangBinding.fclSvLanguageData.paddingTop && paddingExpect != firstChooseLangBinding.fclSvLanguageData.paddingBottom) {
                    firstChooseLangBinding.fclSvLanguageData.setPadding(
                        firstChooseLangBinding.fclSvLanguageData.paddingStart,
                        paddingExpect,
                        firstChooseLangBinding.fclSvLanguageData.paddingEnd,
                        paddingExpect
                    )
                }
                for (i in 0 until firstChooseLangBinding.fclLlLanguageData.childCount) {
                    val tarView = firstChooseLangBinding.fclLlLanguageData.getChildAt(i)
                    // The same skip rule as the scroll view, applied to each row.
                    if (paddingExpect != tarView.paddingTop && paddingExpect != tarView.paddingBottom) {
                        tarView.setPadding(tarView.paddingStart, paddingExpect, tarView.paddingEnd, paddingExpect)
                        LogController.printLog("FirstChooseLang changePaddingLanguageData posLanguage = $i, paddingExpect = $paddingExpect, child.height = ${tarView.height}, SystemMethods.convertDpToPixel(mActivity, 15f) = ${SystemMethods.convertDpToPixel(mActivity, 15f)}")
                    }
                }
                LogController.printLog("FirstChooseLang changePaddingLanguageData paddingExpect = $paddingExpect")
                LogController.printLog("FirstChooseLang changePaddingLanguageData end")
                // Makes the rows visible again and fades them from transparent to opaque over 500
                // ms, hiding the padding jump.
                firstChooseLangBinding.fclLlLanguageData.visibility = View.VISIBLE
                val tarAlphaAnimation = AlphaAnimation(0f, 1f)
                tarAlphaAnimation.duration = 500
                firstChooseLangBinding.fclLlLanguageData.startAnimation(tarAlphaAnimation)
                // An in-range posAutoClick is clicked in a later message, after the new padding
                // has been applied; out-of-range values are ignored.
                if (posAutoClick >= 0){
                    if (posAutoClick < firstChooseLangBinding.fclLlLanguageData.childCount){
                        firstChooseLangBinding.fclLlLanguageData.post {
                            val tarChild = firstChooseLangBinding.fclLlLanguageData.getChildAt(posAutoClick)
                            tarChild?.performClick()
                        }
                    }
                }
            }
        }
    }

    /**
     * Highlights the row at index i with the choose colour and white text, and resets every other
     * row to colorInvisible with black text; i = -1 resets them all. Every row must contain
     * fclv_content, or the !! throws.
     */
    private fun changeColorLanguageData(i : Int){
        for (j in 0 until firstChooseLangBinding.fclLlLanguageData.childCount){
            if (i == j){
                firstChooseLangBinding.fclLlLanguageData.getChildAt(j).also {
                    it.setBackgroundColor(AndroidMethods.getColor(context, R.color.colorWGrayLanguageChoose))
                    it.findViewById<TextView>(R.id.fclv_content)!!.setTextColor(AndroidMethods.getColor(context, R.color.colorWhite))
                }
            }else{
                firstChooseLangBinding.fclLlLanguageData.getChildAt(j).also {
                    it.setBackgroundColor(AndroidMethods.getColor(context, R.color.colorInvisible))
                    it.findViewById<TextView>(R.id.fclv_content)!!.setTextColor(AndroidMethods.getColor(context, R.color.colorBlack))
                }
            }
        }
    }
}
