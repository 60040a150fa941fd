/*
 * Lets the user choose subtitle languages for a watch screen: one list in portrait, two lists
 * (learning and known) in landscape. onCreate builds three SubtitleData lists from language codes
 * supplied by the main watch fragment, and initView rebuilds the matching RecyclerViews on view
 * creation and on every configuration change, reusing the same adapters. A row click stores the
 * clicked position in every row of that list, redraws it and passes the position back to the main
 * watch fragment. showAni and hideAni slide the panel in and out, and the back control's click
 * listener is set only while the panel is shown. When the hide animation ends, the main fragment
 * hides the layout and goPlayIfNeedPlay is called on the watch fragment.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.MyViewPagerAdapter
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageWatchYoutubeChooseSubtitleBinding
import com.weltalin.wwatch.databinding.MainPageWatchYoutubeChooseSubtitleDataBinding
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

import java.util.ArrayList

class MainPageWatchYoutubeChooseSubtitle : VFragment(), MyViewPagerAdapter.MyViewPagerAdapterListener {

    companion object {
        const val TagMainPageWatchYoutubeChooseSubtitle = "TagMainPageWatchYoutubeChooseSubtitle"
    }
    /**
     * Assigned in onCreateView; initView, showAni, hideAni and onConfigurationChanged all read it,
     * so calling them before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var mainPageWatchYoutubeChooseSubtitleBinding: MainPageWatchYoutubeChooseSubtitleBinding
    /**
     * Created once in onCreate and kept for the fragment's life; initView attaches these same
     * adapters to freshly inflated RecyclerViews, so the lists and their chosen rows survive
     * rotation.
     */
    private var adapterPortrait: AdapterSubtitleChoice? = null
    private var adapterLandscapeMain: AdapterSubtitleChoice? = null
    private var adapterLandscapeSub: AdapterSubtitleChoice? = null
    /**
     * In each list, every row carries the same nChoice, the currently chosen row index for that
     * list.
     */
    private var portraitSubtitles = ArrayList<SubtitleData>()
    private var landscapeSubtitlesMain = ArrayList<SubtitleData>()
    private var landscapeSubtitlesSub = ArrayList<SubtitleData>()

    /**
     * One list row: szSubtitle is the displayed text and nChoice is the list's chosen index,
     * copied into every row.
     */
    inner class SubtitleData {
        var nChoice: Int = 0
        var szSubtitle: String = ""

        constructor(nChoice: Int, szSubtitle: String) {
            this.nChoice = nChoice
            this.szSubtitle = szSubtitle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mActivity!! throws if the fragment has no activity when created.
        adapterPortrait = AdapterSubtitleChoice(mActivity!!)
        adapterLandscapeMain = AdapterSubtitleChoice(mActivity!!)
        adapterLandscapeSub = AdapterSubtitleChoice(mActivity!!)
        // Without the main watch fragment, onCreate stops here and all three lists stay empty.
        val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity) ?: return
        // Throws if the packet controller or its language data is missing.
        val packetLanguage = mActivity?.packetController?.packetLanguage!!

        // Portrait rows fall back to the raw code when no language data or no local name exists
        // for the current language.
        for (classMainTitle in mainPageWatchYoutubeMain.getLangChoiceSplit(1)){

            var szTitle = classMainTitle
            val targetPacketLanguageData = packetLanguage.getTargetPacketLanguageDataByMainLanguageCode(classMainTitle)
            if(targetPacketLanguageData != null){
                val szLocalName = targetPacketLanguageData.getTargetLocalName(SystemMethods.getNowLanguage())
                if (szLocalName != null){
                    szTitle = szLocalName
                }
            }
            portraitSubtitles.add(SubtitleData(
                    mainPageWatchYoutubeMain.portraitIconPos, szTitle
            ))
        }

        // Unlike the portrait loop, a code other than the none entry with no local name becomes an
        // empty string instead of the code.
        for (classSubTitle in mainPageWatchYoutubeMain.getLangChoiceSplit(2)){

            // the "none" entry keeps its own text, other codes use their local name
            var szLocalName = classSubTitle
            val targetPacketLanguageData = packetLanguage.getTargetPacketLanguageDataByMainLanguageCode(classSubTitle)
            // Compared against the localized none string, so the check follows the app's current
            // locale.
            if(classSubTitle != getString(R.string.global_none)){
                szLocalName = targetPacketLanguageData?.getTargetLocalName(SystemMethods.getNowLanguage())?:""
            }
            // The same names feed both landscape lists, each row starting with learningIconPos or
            // knownIconPos as its chosen index.
            landscapeSubtitlesMain.add(SubtitleData(
                    mainPageWatchYoutubeMain.learningIconPos, szLocalName
            ))
            landscapeSubtitlesSub.add(SubtitleData(
                    mainPageWatchYoutubeMain.knownIconPos, szLocalName
            ))
        }

    }

    /**
     * Writes pos into every row so the whole list agrees on one chosen index, redraws all rows,
     * then reports pos through setLangPortrait; with no main fragment only the local list changes.
     */
    private val onItemClickPortrait = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, pos: Int, v: View) {
            portraitSubtitles.forEach {
                it.nChoice = pos
            }
            adapterPortrait!!.notifyDataSetChanged()
            val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)
            mainPageWatchYoutubeMain?.setLangPortrait(pos)
        }
    }

    /**
     * Same pattern as the portrait handler, for the learning list, reported through
     * setLangLearning.
     */
    private val onItemClickLandscapeMain = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, pos: Int, v: View) {
            landscapeSubtitlesMain.forEach {
                it.nChoice = pos
            }
            adapterLandscapeMain!!.notifyDataSetChanged()
            val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)
            mainPageWatchYoutubeMain?.setLangLearning(pos)
        }
    }

    /**
     * Same pattern as the portrait handler, for the known list, reported through setLangKnown.
     */
    private val onItemClickLandscapeSub = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, pos: Int, v: View) {
            landscapeSubtitlesSub.forEach {
                it.nChoice = pos
            }
            adapterLandscapeSub!!.notifyDataSetChanged()
            val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)
            mainPageWatchYoutubeMain?.setLangKnown(pos)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root is not attached here; the fragment framework adds
        // the returned view.
        mainPageWatchYoutubeChooseSubtitleBinding = MainPageWatchYoutubeChooseSubtitleBinding.inflate(layoutInflater)
        return mainPageWatchYoutubeChooseSubtitleBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Rebuilds the lists for the new orientation; a back listener is present only between showAni
     * and hideAni, so the panel is re-animated only if it was showing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initView()
        if(mainPageWatchYoutubeChooseSubtitleBinding.langChoiceBackward.hasOnClickListeners()){
            showAni()
        }
    }

    fun showAni(){
        // The panel is not shown when there is nothing to choose: an empty portrait list, or
        // landscape lists of exactly one row each. Other orientation values fall through and show
        // it.
        when(resources.configuration.orientation){
            Configuration.ORIENTATION_PORTRAIT -> {
                if(adapterPortrait!!.itemCount == 0){
                    return
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                if(1 == adapterLandscapeMain!!.itemCount && 1 == adapterLandscapeSub!!.itemCount){
                    return
                }
            }
        }
        // The main fragment reveals the panel's layout before its contents start animating in.
        WWatchFragmentController
                .getMainPageWatchYoutubeMain(mActivity)?.showLayoutChooseSubtitleLanguage()
        mainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesContainer.startAnimation(
                AnimationUtils.loadAnimation(
                        mActivity!!,
                        R.animator.show_down_to_up
                )
        )
        mainPageWatchYoutubeChooseSubtitleBinding.langChoiceBackward.startAnimation(
                AnimationUtils.loadAnimation(
                        mActivity!!,
                        R.animator.alpha_show
                )
        )
        // Set last; its presence marks the panel as shown for onConfigurationChanged.
        mainPageWatchYoutubeChooseSubtitleBinding.langChoiceBackward.setOnClickListener(backward)
    }

    /**
     * Same rule as the landscape branch of showAni, usable before calling it: main with 3 rows and
     * sub with 1 gives true, both with 1 gives false.
     */
    fun checkHavingSubtitleLandscape() : Boolean{
        return adapterLandscapeMain != null && adapterLandscapeSub != null
                && !(1 == adapterLandscapeMain!!.itemCount && 1 == adapterLandscapeSub!!.itemCount)
    }

    private fun hideAni(){

        // Only this slide-out animation has a listener, so the end-of-hide work runs once, not
        // again for the fade.
        val chooseLanAni = AnimationUtils.loadAnimation(mActivity!!, R.animator.hide_up_to_down)

        chooseLanAni.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // Runs after the slide-out finishes, so the layout is hidden only once it is off
            // screen.
            override fun onAnimationEnd(animation: Animation) {
                val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(mActivity)
                mainPageWatchYoutubeMain?.hideLayoutChooseSubtitleLanguage()
                WWatchFragmentController.getMainPageWatchYoutube(mActivity)?.goPlayIfNeedPlay()
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })

        mainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesContainer.startAnimation(chooseLanAni)
        mainPageWatchYoutubeChooseSubtitleBinding.langChoiceBackward.startAnimation(
                AnimationUtils.loadAnimation(
                        mActivity!!,
                        R.animator.alpha_hide
                )
        )
        // Cleared at once, so taps during the animation do not restart hideAni, and a rotation
        // meanwhile does not replay showAni.
        mainPageWatchYoutubeChooseSubtitleBinding.langChoiceBackward.setOnClickListener(null)
    }

    private val backward = View.OnClickListener { hideAni() }

    /**
     * Each call discards the previous list view and inflates a new one; the binding's RecyclerView
     * fields are null for views the current orientation's layout lacks, hence the null checks.
     * Dividers and click support go onto the new views only, so they do not pile up across
     * rotations.
     */
    private fun initView(){
        mainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesContainer.removeAllViews()
        val inflaterMainPageWatchYoutubeChooseSubtitleBinding = MainPageWatchYoutubeChooseSubtitleDataBinding.inflate(layoutInflater)
        when(resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if (null != inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesPortrait) {
                    inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesPortrait.addItemDecoration(
                            DividerItemDecoration(
                                    mActivity!!,
                                    DividerItemDecoration.VERTICAL
                            )
                    )
                    inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesPortrait.layoutManager = WrapContentLinearLayoutManager(mActivity!!, RecyclerView.VERTICAL, false)
                    // No item animator, so the notifyDataSetChanged after each click redraws rows
                    // without change animations.
                    inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesPortrait.itemAnimator = null
                    ItemClickSupport
                            .addTo(inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesPortrait)
                            .setOnItemClickListener(onItemClickPortrait)
                    inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesPortrait.adapter = adapterPortrait
                    // Giving the adapter the list object itself keeps the click handlers' nChoice
                    // changes visible to it.
                    adapterPortrait!!.setItems(portraitSubtitles)
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                if(null != inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesLandscapeMain){
                    inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesLandscapeMain.addItemDecoration(
                            DividerItemDecoration(
                                    mActivity!!,
                                    DividerItemDecoration.VERTICAL
                            )
                    )
                    inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesLandscapeMain.layoutManager = WrapContentLinearLayoutManager(mActivity!!, RecyclerView.VERTICAL, false)
                    inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesLandscapeMain.itemAnimator = null
                    ItemClickSupport
                            .addTo(inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesLandscapeMain)
                            .setOnItemClickListener(onItemClickLandscapeMain)
                    // Landscape sets items before attaching the adapter, portrait after; both end
                    // with the adapter attached and filled.
                    adapterLandscapeMain!!.setItems(landscapeSubtitlesMain)
                    inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesLandscapeMain.adapter = adapterLandscapeMain
                }

                if(null != inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesLandscapeSub){
                    inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesLandscapeSub.addItemDecoration(
                            DividerItemDecoration(
                                    mActivity!!,
                                    DividerItemDecoration.VERTICAL
                            )
                    )
                    inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesLandscapeSub.layoutManager = WrapContentLinearLayoutManager(mActivity!!, RecyclerView.VERTICAL, false)
                    inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesLandscapeSub.itemAnimator = null
                    ItemClickSupport
                            .addTo(inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesLandscapeSub)
                            .setOnItemClickListener(onItemClickLandscapeSub)
                    adapterLandscapeSub!!.setItems(landscapeSubtitlesSub)
                    inflaterMainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesLandscapeSub.adapter = adapterLandscapeSub
                }
            }
        }
        // The container was emptied at the start of initView, so it holds only the layout for the
        // current orientation.
        mainPageWatchYoutubeChooseSubtitleBinding.mpwycsSubtitlesContainer.addView(
                inflaterMainPageWatchYoutubeChooseSubtitleBinding.root
        )
    }

    override fun adapterClear() {}
}
