/*
 * A fragment shows a subtitle-language picker for the watch screen: one list in portrait, and a
 * main and a sub list side by side in landscape. onCreate builds SubtitleData rows from the main
 * watch fragment's language choices, and initView binds them to fresh recycler views for the
 * current orientation, again after each configuration change. Clicking a row moves the shared
 * choice to that row and reports the index to the main watch fragment. showAni and hideAni slide
 * the panel in and out and attach or detach the back button's listener, which also marks whether
 * the panel is open.
 */
package com.weltalin.wwatch.appView.mainPage.youtubeView

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.MyViewPagerAdapter
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

class MainPageWatchYoutubeChooseSubtitle : VFragment(), MyViewPagerAdapter.MyViewPagerAdapterListener {

    /*************************************
     *
     * 繼承的介面
     *
     */

    // 由 MyViewPagerAdapter 來執行清空
    override fun adapterClear() {

    }

    /*************************************
     *
     *
     * 公開屬性與方法
     *
     */

    // 這是給 recycle view 設定的, 單一資料的定義
    inner class SubtitleData(var nChoice: Int, var szSubtitle: String)

    /*************************************
     *
     * 生命週期覆寫
     *
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * The lists and adapters are made once here and reused by every initView call, so the
         * current choices survive a rotation for as long as this fragment instance lives.
         */
        portraitSubtitles = ArrayList()

        landscapeSubtitlesMain = ArrayList()
        landscapeSubtitlesSub = ArrayList()

        adapterPortrait =
            AdapterSubtitleChoice(mActivity!!)

        adapterLandscapeMain =
            AdapterSubtitleChoice(mActivity!!)

        adapterLandscapeSub =
            AdapterSubtitleChoice(mActivity!!)

        val wwattchFrag: MainPageWatchYoutubeMain? =
            WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)

        /**
         * When the main watch fragment cannot be found, all three lists stay empty, and showAni in
         * portrait then returns early because the adapter has no rows.
         */
        if (wwattchFrag != null)
        {
            // packetController and packetLanguage are forced non-null here, so a missing one
            // throws during onCreate.
            val packetLanguage = mActivity!!.packetController!!.packetLanguage!!

            // 設定直向版的資料
            val languages = wwattchFrag.getLangChoiceSplit(1)

            for (language in languages)
            {
                // Starts from the raw entry of getLangChoiceSplit; it is replaced only when a
                // language entry exists and has a local name for SystemMethods.nowLanguage,
                // otherwise the raw entry is shown unchanged.
                var languageData: String? = language

                val data = packetLanguage.getTargetPacketLanguageDataByMainLanguageCode(languageData)

                if (data != null)
                {
                    if (data.getTargetLocalName(SystemMethods.nowLanguage) != null)
                        languageData = data.getTargetLocalName(SystemMethods.nowLanguage)
                }

                // Every row carries the same nChoice, the chosen index, and the click handlers
                // keep it that way by writing the clicked position into all rows.
                this.portraitSubtitles!!.add(SubtitleData(wwattchFrag.portraitIconPos, languageData!!))
            }

            // 設定橫向版的資料

            // 設定主要要學的語言
            val languagesMain = wwattchFrag.getLangChoiceSplit(2)

            // Both landscape lists come from this one split, so they hold the same labels and row
            // count and differ only in nChoice.
            for (language in languagesMain) {

                var languageData: String? = language

                val data = packetLanguage.getTargetPacketLanguageDataByMainLanguageCode(languageData)

                // The global_none entry keeps its own text, while any other entry becomes its
                // local name, or an empty string when no data or no local name is found. This
                // differs from portrait, which falls back to the raw entry.
                if (languageData != getString(R.string.global_none))
                    languageData = if (data != null) {
                        if (data.getTargetLocalName(SystemMethods.nowLanguage) != null)
                            data.getTargetLocalName(SystemMethods.nowLanguage)
                        else
                            ""
                    } else {
                        ""
                    }

                this.landscapeSubtitlesMain!!.add(SubtitleData(wwattchFrag.learningIconPos, languageData!!))
                // languageData is already known non-null from the line above.
                this.landscapeSubtitlesSub!!.add(SubtitleData(wwattchFrag.knownIconPos, languageData))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the outer shell is inflated here; the list layout is added into chooseSubtitleBody
        // later by initView.
        selfView = inflater.inflate(R.layout.main_page_watch_youtube_choose_subtitle, container, false)

        chooseSubtitleBody = selfView!!.findViewById(R.id.mpwycs_subtitles_container)

        langChoiceBackward = selfView!!.findViewById(R.id.lang_choice_backward)

        return selfView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView needs selfView and chooseSubtitleBody, so it can only run once onCreateView has
        // set them.
        initView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Rebuilds the lists for the new orientation, so portrait shows one list and landscape
        // shows two.
        initView()

        // 這代表觀看區有開啟字幕區
        if (langChoiceBackward != null && langChoiceBackward!!.hasOnClickListeners())
            // A listener on the back button means showAni ran and hideAni has not, so the panel is
            // replayed in the new layout. showAni still returns early if the new orientation has
            // nothing to choose.
            showAni()
    }

    /*************************************
     *
     * 私有與保護屬性和方法
     *
     */

    private val onItemClickPortrait = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            // Marks the clicked index on every row and redraws the whole list, then hands the
            // index to the main watch fragment as the portrait choice.
            for (subtitleData in portraitSubtitles!!)
                subtitleData.nChoice = position

            adapterPortrait!!.notifyDataSetChanged()

            val wwattchFrag: MainPageWatchYoutubeMain? =
                WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)

            if (wwattchFrag != null)
                wwattchFrag.setLangPortrait(position)
        }
    }

    private val onItemClickLandscapeMain = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            // Same pattern as portrait, but the index becomes the learning language of the main
            // watch fragment.
            for (subtitleData in landscapeSubtitlesMain!!)
                subtitleData.nChoice = position

            adapterLandscapeMain!!.notifyDataSetChanged()

            val mainPage: MainPageWatchYoutubeMain? =
                WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)

            if (mainPage != null)
                mainPage.setLangLearning(position)
        }
    }

    private val onItemClickLandscapeSub = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            // Same pattern again, with the index passed to setLangKnown.
            for (subtitleData in landscapeSubtitlesSub!!)
                subtitleData.nChoice = position

            adapterLandscapeSub!!.notifyDataSetChanged()

            val mainPage: MainPageWatchYoutubeMain? =
                WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)

            if (mainPage != null)
                mainPage.setLangKnown(position)
        }
    }

    // 在 選擇語言的地方, 標頭按下返回按鈕的動畫
    private val backward = View.OnClickListener { hideAni() }

    /**
     * Holder that initView empties and refills on every rebuild.
     */
    private var chooseSubtitleBody: RelativeLayout? = null
    private var subtitlesPortrait: RecyclerView? = null //直向的
    private var adapterPortrait: AdapterSubtitleChoice? = null
    private var portraitSubtitles: ArrayList<SubtitleData>? = null

    private var subtitlesLandscapeMain: RecyclerView? = null //雙向的
    private var adapterLandscapeMain: AdapterSubtitleChoice? = null
    private var landscapeSubtitlesMain: ArrayList<SubtitleData>? = null

    private var subtitlesLandscapeSub: RecyclerView? = null //雙向的
    private var adapterLandscapeSub: AdapterSubtitleChoice? = null
    private var landscapeSubtitlesSub: ArrayList<SubtitleData>? = null

    /**
     * Its click listener doubles as the open flag checked in onConfigurationChanged.
     */
    private var langChoiceBackward: LinearLayout? = null

    //顯示字幕選取的動畫
    fun showAni() {
        // Does nothing before the view exists.
        val useSelfView = selfView ?: return

        val orientation = resources.configuration.orientation

        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> if (adapterPortrait!!.itemCount == 0)
                return
            // In landscape the panel is skipped only when both adapters hold exactly one row, for
            // example when the split returned a single entry; both lists are filled from the same
            // split, so their counts match.
            Configuration.ORIENTATION_LANDSCAPE -> if (adapterLandscapeMain!!.itemCount == 1 && adapterLandscapeSub!!.itemCount == 1)
                return
        }

        val wwattchFrag = WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)

        // The main fragment shows the layout first, so the slide-in plays on a visible panel.
        wwattchFrag?.showLayoutChooseSubtitleLanguage()

        var animation = AnimationUtils.loadAnimation(useSelfView.context, R.anim.show_down_to_up)
        chooseSubtitleBody!!.startAnimation(animation)

        animation = AnimationUtils.loadAnimation(useSelfView.context, R.anim.alpha_show)
        langChoiceBackward!!.startAnimation(animation)
        // Set last, after the animations start, so the open flag is only raised once the panel is
        // actually showing.
        langChoiceBackward!!.setOnClickListener(backward)
    }

    //檢查是否有可以選的字幕
    fun checkHavingSubtitleLandscape(): Boolean {
        // Returns false before onCreate has made the adapters, or when both landscape lists have
        // one row, and true otherwise.
        return !(adapterLandscapeMain == null || adapterLandscapeSub == null || adapterLandscapeMain!!.itemCount == 1 && adapterLandscapeSub!!.itemCount == 1)

    }

    //隱藏字幕選則的動畫
    private fun hideAni() {
        val useSelfView = selfView ?: return

        val animation = AnimationUtils.loadAnimation(useSelfView.context, R.anim.hide_up_to_down)

        // Hiding the layout and resuming playback wait for the slide-down to end, so the panel is
        // not removed mid-animation.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(arg0: Animation) {

            }

            override fun onAnimationRepeat(arg0: Animation) {

            }

            override fun onAnimationEnd(arg0: Animation) {
                val wwattchFrag = WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)

                wwattchFrag?.hideLayoutChooseSubtitleLanguage()

                val fragYoutube =
                    WWatchFragmentController.getMainPageWatchYoutube(mActivity)

                // Resumes playback only after the layout is hidden; goPlayIfNeedPlay decides
                // whether play is needed.
                fragYoutube?.goPlayIfNeedPlay()
            }
        })

        chooseSubtitleBody!!.startAnimation(animation)

        val animation1 = AnimationUtils.loadAnimation(useSelfView.context, R.anim.alpha_hide)
        langChoiceBackward!!.startAnimation(animation1)
        // Clearing the listener marks the panel closed, so a later rotation does not show it
        // again.
        langChoiceBackward!!.setOnClickListener(null)
    }

    private fun initView() {
        // Precondition: onCreateView has run; a null selfView throws here.
        val useSelfView = selfView!!

        // Removes the previously inflated list layout, so a rebuild after rotation does not stack
        // two copies.
        chooseSubtitleBody!!.removeAllViews()

        // A new layout, and with it new RecyclerViews, each time, so item decorations and click
        // support are attached once per view rather than piling up.
        val chooseSubtitleData = View.inflate(
            useSelfView.context,
            R.layout.main_page_watch_youtube_choose_subtitle_data, null
        )

        // An orientation that is neither portrait nor landscape still gets the layout added, but
        // with no adapters bound.
        val orientation = resources.configuration.orientation

        when (orientation) {
            //直向
            Configuration.ORIENTATION_PORTRAIT -> {
                subtitlesPortrait = chooseSubtitleData.findViewById(R.id.mpwycs_subtitles_portrait)

                subtitlesPortrait!!.addItemDecoration(
                    DividerItemDecoration(useSelfView.context, DividerItemDecoration.VERTICAL)
                )
                subtitlesPortrait!!.layoutManager =
                    WrapContentLinearLayoutManager(
                        mActivity!!,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                ItemClickSupport.addTo(subtitlesPortrait!!).setOnItemClickListener(
                    onItemClickPortrait
                )
                subtitlesPortrait!!.adapter = adapterPortrait
                // The adapter receives the same list object that the click handler edits, so
                // notifyDataSetChanged there reflects the new nChoice.
                adapterPortrait!!.setItems(portraitSubtitles!!)
            }

            //橫向
            Configuration.ORIENTATION_LANDSCAPE -> {
                subtitlesLandscapeMain =
                    chooseSubtitleData.findViewById(R.id.mpwycs_subtitles_landscape_main)

                subtitlesLandscapeMain!!.addItemDecoration(
                    DividerItemDecoration(useSelfView.context, DividerItemDecoration.VERTICAL)
                )

                subtitlesLandscapeMain!!.layoutManager = WrapContentLinearLayoutManager(
                    mActivity!!,
                    LinearLayoutManager.VERTICAL, false
                )
                ItemClickSupport.addTo(subtitlesLandscapeMain!!).setOnItemClickListener(
                    onItemClickLandscapeMain
                )
                // Both landscape lists use the same wiring, each with its own adapter and click
                // handler, so main and sub choices stay independent.
                adapterLandscapeMain!!.setItems(landscapeSubtitlesMain!!)
                subtitlesLandscapeMain!!.adapter = adapterLandscapeMain

                subtitlesLandscapeSub =
                    chooseSubtitleData.findViewById(R.id.mpwycs_subtitles_landscape_sub)

                subtitlesLandscapeSub!!.addItemDecoration(
                    DividerItemDecoration(useSelfView.context, DividerItemDecoration.VERTICAL)
                )

                subtitlesLandscapeSub!!.layoutManager = WrapContentLinearLayoutManager(
                    mActivity!!,
                    LinearLayoutManager.VERTICAL, false
                )
                ItemClickSupport.addTo(subtitlesLandscapeSub!!).setOnItemClickListener(
                    onItemClickLandscapeSub
                )
                adapterLandscapeSub!!.setItems(landscapeSubtitlesSub!!)
                subtitlesLandscapeSub!!.adapter = adapterLandscapeSub
            }
        }

        // Added only after the lists for the current orientation are wired up.
        chooseSubtitleBody!!.addView(chooseSubtitleData)
    }

    /*************************************
     *
     * 靜態常數與方法
     *
     */

    companion object {
        // TAG
        const val TagMainPageWatchYoutubeChooseSubtitle: String = "TagMainPageWatchYoutubeChooseSubtitle"

        /**
         * Creates the fragment with an empty argument bundle; all its data is read from the main
         * watch fragment in onCreate.
         */
        fun newInstance(): MainPageWatchYoutubeChooseSubtitle {
            val args = Bundle()

            val fragment = MainPageWatchYoutubeChooseSubtitle()
            fragment.arguments = args

            return fragment
        }
    }
}
