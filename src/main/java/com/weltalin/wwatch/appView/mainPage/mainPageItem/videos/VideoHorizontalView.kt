/*
 * Shows one home-page section as a header row over a single horizontally scrolling row of videos.
 * newInstance stores the section index in the fragment arguments, and onCreate uses it to look up
 * the section from the activity's packet data and build the adapter and layout manager.
 * onCreateView returns an empty container at once and inflates the real layout asynchronously.
 * That callback wires the views and click handlers, then fills the header through
 * getTitleAndImage, while onViewCreated hands the section's videos to the adapter. Tapping the
 * header opens a full list built from the section type; tapping an item opens a player or a
 * channel-style page depending on its asset type.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.videos

import android.annotation.SuppressLint
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.databinding.HomePageVideoHorizontalEmptyViewBinding
import com.weltalin.wwatch.events.EventJsonChooseChannelVideo
import com.weltalin.wwatch.globalSettings.GlobalSettings
import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import com.weltalin.wwatch.packets.PacketChooseChannelVideo.Assets
import com.weltalin.wwatch.packets.PacketChooseChannelVideo.AssetsVideo
import com.weltalin.wwatch.packets.PacketSection
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentGridLayoutManager

import java.io.IOException
import java.util.concurrent.Executors

import kotlin.properties.Delegates

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

class VideoHorizontalView : VFragment(){
    companion object{
        /**
         * Argument key under which newInstance stores the section index and onCreate reads it
         * back.
         */
        private const val BundleEventSectionPos = "BundleEventSectionPos"
        private const val DOT_NUMBER = 5

        /**
         * Creates the fragment through arguments rather than a constructor parameter, so the
         * section index is kept when the framework recreates the fragment.
         */
        fun newInstance(posSection : Int) : VideoHorizontalView{
            val fragmentFirst =
                VideoHorizontalView()
            val args = Bundle(1)
            args.putInt(BundleEventSectionPos, posSection)
            fragmentFirst.arguments = args
            return fragmentFirst
        }
    }

    private lateinit var homePageVideoHorizontalEmptyViewBinding: HomePageVideoHorizontalEmptyViewBinding
    //layout id
    private lateinit var hpvhvTitle : ConstraintLayout
    private lateinit var hpvhvTitleImg : WLImageView
    private lateinit var hpvhvTitleText : TextView
    private lateinit var hpvhvProgress : ProgressBar
    private lateinit var hpvhvContent : RecyclerView

    /**
     * Reading this before onCreate assigns it throws IllegalStateException; without arguments it
     * stays unset and the lookup at the end of onCreate throws.
     */
    private var posSection : Int by Delegates.notNull()

    /**
     * Null when any link of the packet chain in onCreate is null, which makes every section-type
     * branch below fall through.
     */
    private var section : PacketSection.Section? = null

    private lateinit var gridLayoutManagerVideoList: WrapContentGridLayoutManager

    //adapter
    private lateinit var adapter: AdapterVideoHorizontalView
    /**
     * Forwards the tapped adapter position to clickTargetChannel, which indexes the same section
     * video list the adapter was given.
     */
    private val onItemClick = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            clickTargetChannel(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            posSection = it.getInt(BundleEventSectionPos)
        }

        // Requires an attached activity at onCreate time; the adapter exists before any view, so
        // onViewCreated can fill it even if async inflation hasn't finished.
        adapter = AdapterVideoHorizontalView(mActivity!!)
        // On a horizontal grid the span count is the number of rows, so getColumnsChannels
        // returning 1 gives a single row that scrolls sideways.
        gridLayoutManagerVideoList = WrapContentGridLayoutManager(mActivity!!, getColumnsChannels(), RecyclerView.HORIZONTAL, false)

        this.section = mActivity?.packetController?.packetSection?.sections?.get(posSection)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The empty container is inflated synchronously so onCreateView can return a root
        // immediately; the real content is added to it later.
        homePageVideoHorizontalEmptyViewBinding = HomePageVideoHorizontalEmptyViewBinding.inflate(this.layoutInflater)

        // AsyncLayoutInflater inflates off the main thread and runs this callback on the main
        // thread; with no context nothing is inflated and only the empty container shows. The
        // lateinit views below are assigned only inside this callback, so nothing may touch them
        // before it runs.
        getContext()?.let { AsyncLayoutInflater(it) }?.inflate(R.layout.home_page_video_horizontal_view, null) { view, _, _ ->
            homePageVideoHorizontalEmptyViewBinding.root.addView(view)
            hpvhvTitle = view.findViewById<ConstraintLayout>(R.id.hpvhv_title)!!
            hpvhvTitleImg = view.findViewById<WLImageView>(R.id.hpvhv_title_img)!!
            hpvhvTitleText = view.findViewById<TextView>(R.id.hpvhv_title_text)!!

            // The header opens a full list whose request depends on the section type, read from
            // the same preferences the title fetch uses.
            hpvhvTitle.setOnClickListener {
                try{
                    val sKnownLanguage = LocalUserInfo.getSharedPreferences(
                        mActivity!!,
                        LocalUserInfo.EnumSaveName.LangKnownLanguage
                    )
                    val sLearningLanguage = LocalUserInfo.getSharedPreferences(
                        mActivity!!,
                        LocalUserInfo.EnumSaveName.LangLearningLanguage
                    )
                    val bIsShowTCTDisableWithSC = LocalUserInfo.getSharedPreferencesBoolean(
                        mActivity!!,
                        LocalUserInfo.EnumSaveName.ShowTCDisableSC
                    )
                    // Stays null for an unrecognised section type, so resultsPerPage is skipped
                    // and a null event is passed on.
                    var ecv : EventJsonChooseChannelVideo? = null

                    when(section?.type){
                        "category" -> {
                            ecv = EventJsonChooseChannelVideo(
                                "Video",
                                sKnownLanguage,
                                sLearningLanguage,
                                bIsShowTCTDisableWithSC
                            )
                            // A category section filters "Video" results by the section value; a
                            // searchWord section uses the section name as query; a channel section
                            // asks "CustomVideoV" for the owning asset.
                            ecv.category = section?.value ?: ""
                        }
                        "searchWord" -> {
                            ecv = EventJsonChooseChannelVideo(
                                "Video",
                                sKnownLanguage,
                                sLearningLanguage,
                                bIsShowTCTDisableWithSC
                            )
                            ecv.q =  section?.name ?: ""
                        }
                        "channel" -> {
                            ecv = EventJsonChooseChannelVideo(
                                "CustomVideoV",
                                sKnownLanguage,
                                sLearningLanguage,
                                bIsShowTCTDisableWithSC
                            )
                            ecv.owningAssetId = section?.value ?: ""
                        }
                    }
                    ecv?.resultsPerPage = "32"

                    val mainPage = WWatchFragmentController.getMainPage(mActivity)
                    // The page title is whatever the header shows now, which for a channel section
                    // may still be the layout default if the title request hasn't returned.
                    mainPage?.fragPopContentController?.openChannelVideoPage(hpvhvTitleText.text.toString(), ecv)
                }catch (e : IndexOutOfBoundsException){
                    e.printStackTrace()
                }
            }

            hpvhvProgress = view.findViewById<ProgressBar>(R.id.hpvhv_progress)!!
            // SRC_ATOP tints the spinner's drawable to the red colour resource.
            hpvhvProgress.indeterminateDrawable.colorFilter =
                BlendModeColorFilter(AndroidMethods.getColor(mActivity!!, R.color.colorRed), BlendMode.SRC_ATOP)
            hpvhvContent = view.findViewById<RecyclerView>(R.id.hpvhv_content)!!
            hpvhvContent.layoutManager = gridLayoutManagerVideoList
            // Removing the item animator turns off change and move animations when the adapter
            // updates.
            hpvhvContent.itemAnimator = null
            hpvhvContent.adapter = adapter
            hpvhvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Called on every scroll step, so work added to refreshDot runs at scroll
                    // frequency.
                    refreshDot()
                }
            })
            ItemClickSupport.addTo(hpvhvContent).setOnItemClickListener(onItemClick)

            // The list is already filled from memory, so the spinner is hidden as soon as the
            // views exist.
            showProgressBar(false)

            getTitleAndImage()
        }

        return homePageVideoHorizontalEmptyViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The worker thread does nothing but post back to the UI thread, so setItems always runs
        // on the main thread; if the activity is gone the post is skipped.
        Thread(Runnable {
            this.getActivity()?.runOnUiThread {
                if(this.section != null) {
                    adapter.setItems(this.section!!.videos)
                }
            }
        }).start()
    }

    fun refreshDot(){

    }

    /**
     * INVISIBLE rather than GONE keeps the hidden view's space, so the row height doesn't change
     * when toggling. Must only be called after the async inflate callback has assigned both views.
     */
    fun showProgressBar(bIsShow: Boolean){
        if(bIsShow){
            hpvhvProgress.visibility = View.VISIBLE
            hpvhvContent.visibility = View.INVISIBLE
        }else{
            hpvhvProgress.visibility = View.INVISIBLE
            hpvhvContent.visibility = View.VISIBLE
        }
    }

    /**
     * Maps a tapped position to its asset; a null section or out-of-range index yields a null
     * asset, which falls into the else branch and opens nothing.
     */
    private fun clickTargetChannel(nPosition : Int) {
        val packetChooseChannelVideo: AssetsVideo? = try {
            section?.videos?.get(nPosition)
        } catch (ex: ArrayIndexOutOfBoundsException) {
            null
        }

        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        if(mainPage == null) return

        var bOpenPage = true
        // Video and MusicVideo open the player with the asset's raw JSON; the three channel-like
        // types pass their own name as the page tag; anything else does nothing.
        val eventJsonChooseChannelVideoTag = when (packetChooseChannelVideo?.assetType) {
            "Video", "MusicVideo" -> {
                bOpenPage = false
                mainPage.fragPopContentController?.openYoutube(packetChooseChannelVideo!!.selfJson)
                null
            }
            "Channel" -> "Channel"
            "CustomizedPlaylist" -> "CustomizedPlaylist"
            "TeacherChannel" -> "TeacherChannel"
            else -> {
                bOpenPage = false
                null
            }
        }

        if(bOpenPage)
            // For example an asset of type "Channel" reaches here with bOpenPage true and tag
            // "Channel", opening the page for that asset's id.
            mainPage.fragPopContentController?.openChannelVideoPage("", packetChooseChannelVideo!!.id, "", "", "", eventJsonChooseChannelVideoTag!!, "", "", false, false)
    }

    /**
     * Fills the header icon and title according to the section type and always returns true;
     * unknown types leave the header untouched.
     */
    private fun getTitleAndImage() : Boolean{
        //set title and img
        when(section?.type){
            "channel" -> {
                // A new single-thread executor is created on each call; the request runs on it and
                // the result is posted back through a main-looper handler.
                val executor = Executors.newSingleThreadExecutor()
                val handler = Handler(Looper.getMainLooper())
                executor.execute {

                    //Background work here
                    var sReceivedJson = ""
                    val sLearningLanguage = LocalUserInfo.getSharedPreferences(
                        mActivity!!,
                        LocalUserInfo.EnumSaveName.LangLearningLanguage
                    )
                    val sKnownLanguage = LocalUserInfo.getSharedPreferences(
                        mActivity!!,
                        LocalUserInfo.EnumSaveName.LangKnownLanguage
                    )
                    val bIsShowTCTDisableWithSC = LocalUserInfo.getSharedPreferencesBoolean(
                        mActivity!!,
                        LocalUserInfo.EnumSaveName.ShowTCDisableSC
                    )

                    val eventMainChannelVideoV2 = EventJsonChooseChannelVideo(
                        "CustomVideoV",
                        sKnownLanguage,
                        sLearningLanguage,
                        bIsShowTCTDisableWithSC
                    )
                    eventMainChannelVideoV2.owningAssetId = section?.value ?: ""
                    // The title request URL is the channel server base plus the event's title
                    // request string built from the owning asset id.
                    val sURL = GlobalSettings.channelServerUrl + eventMainChannelVideoV2.requestStringTitle
                    val builder = OkHttpClient().newBuilder()

                    val url: HttpUrl = sURL.toHttpUrlOrNull()!!
                    val request: Request = AndroidMethods.getRequestWithCustomHeader(
                        mActivity!!.applicationContext,
                        url.newBuilder().build().toString(), true
                    ).build()
                    val client = builder.build()
                    try {
                        // On IOException the JSON stays empty but the post below still runs, so
                        // parsing sees an empty string.
                        val response = client.newCall(request).execute()
                        sReceivedJson = response.body!!.string()
                        response.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    handler.post {
                        val packetChooseChannelVideo =
                            PacketChooseChannelVideo()
                        packetChooseChannelVideo.setData(sLearningLanguage, sReceivedJson)
                        //UI Thread work here

                        try{
                            // Uses only the first parsed asset; an empty asset list is caught
                            // below and leaves the header as it was.
                            val assets = (packetChooseChannelVideo.assets[0] as Assets)
                            try{
                                // Glide.with(this) ties the image request to this fragment's
                                // lifecycle.
                                Glide.with(this).load(assets.getThumbnail()).into(hpvhvTitleImg)
                            }catch (e : NullPointerException){

                            }
                            // The title is picked for the known language; a missing localisation
                            // sets a null title, which shows as empty text.
                            hpvhvTitleText.text = assets.getLocalizedData(sKnownLanguage)?.title
                        }catch (e : IndexOutOfBoundsException){

                        }
                    }
                }

            }
            "category" -> {
                val category = section?.value ?: ""
                // The category icon and name come from the main page's default category data for
                // this section value.
                val packetCategoryData = WWatchFragmentController.getMainPage(
                    mActivity
                )?.packetCategory?.getPacketCategoryDataDefault(
                    category
                )
                try{
                    Glide.with(this).load(packetCategoryData?.tarFilenameWithURL ?: "").into(hpvhvTitleImg)
                }catch (e : NullPointerException){

                }
                // SRC_ATOP with black turns the loaded icon into a solid black silhouette.
                hpvhvTitleImg.colorFilter = BlendModeColorFilter(AndroidMethods.getColor(mActivity!!, R.color.colorBlack), BlendMode.SRC_ATOP)
                val sKnownLanguage = LocalUserInfo.getSharedPreferences(mActivity!!, LocalUserInfo.EnumSaveName.LangKnownLanguage)

                // Line breaks are removed so the title stays on one line, for example "A\nB"
                // becomes "AB".
                val sLocalizedName = (packetCategoryData?.getLocalizedNameWithTeacher(mActivity!!, sKnownLanguage) ?: "")
                .replace("\n", "")
                // The Teachers category wraps the localized name in a format string, replacing
                // every "%@" with it; other categories show the name alone.
                hpvhvTitleText.text = if("Teachers" == category){
                    (getActivity()?.getString(R.string.topics_teachers)?.replace(Regex("%@"), sLocalizedName)) ?: ""
                }else{
                    sLocalizedName
                }

                LogController.printLog("category = $category, packetCategoryData?.parentName = ${packetCategoryData?.parentName}, " +
                        "title = $sLocalizedName, packetCategoryData?.category = ${packetCategoryData?.category}, ")
            }
            "searchWord" -> {
                try{
                    // Search sections use a fixed search icon, and the title is a format string
                    // with each "%@" replaced by the query, e.g. query "cats".
                    Glide.with(this).load(R.drawable.section_search).into(hpvhvTitleImg)
                }catch (e : NullPointerException){

                }
                val q = section?.name ?: ""
                hpvhvTitleText.text = getActivity()?.getString(R.string.video_homepage_trending_search)
                    ?.replace(Regex("%@"), q) ?: ""
            }
        }
        return true
    }

    /**
     * Used as the horizontal grid's row count, so one row.
     */
    private fun getColumnsChannels() : Int{
        return 1
    }
}
