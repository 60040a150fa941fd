/*
 * Fills the home page favorites row with videos from one channel chosen by the learning language.
 * calculateData reads up to 20 recent history rows and parses them into AssetsVideo objects. For
 * each video whose first channel is in the learning language, it keeps a per-title ChannelsCount.
 * The channel actually requested comes from ControllerItemFavorite for the learning language code
 * and is passed to resetData as a channels path. The home page title and thumbnail are updated
 * only when that reset succeeds.
 */
package com.weltalin.wwatch.appView.mainPage.homePage

import android.os.Bundle
import android.view.View

import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.SqliteHistoryYoutube
import com.weltalin.wwatch.service.WWatchFragmentController

import java.io.File

import org.json.JSONException
import org.json.JSONObject

class VideoHorizontalViewFavorities : VideoHorizontalView() {

    private val controllerItemFavorite = ControllerItemFavorite()
    /**
     * Set in onCreate; calculateData returns false while it is null.
     */
    private var m_SqliteHistoryYoutube : SqliteHistoryYoutube? = null

    inner class ChannelsCount(
        val channel: String?,
        val id : String,
        val thumbnailPath : String
    ){
        var count = 0
        /**
         * Holds the channel title, or an empty string when the title is null.
         */
        var nowChannel = channel ?: ""
        init {
            if(nowChannel.isEmpty()){
                nowChannel = ""
            }
        }
        fun addCount(){
            count++
        }
    }

    class ControllerItemFavorite{
        data class ItemFavorite(val title : String, val channelId : String, val thumbnailPath : String)
        /**
         * Returns a fixed title, channel id and thumbnail for each listed language code; any other
         * code gets the else entry.
         */
        fun getItemFavorite(languageCode: String) : ItemFavorite{
            return when (languageCode) {
                "es" -> {
                    ItemFavorite("Caso Cerrado", "UCGbofRROopWrumVob5w61OA", "https://yt3.ggpht.com/a/AGF-l78a94DQqmDSTxQRpjWj-ddJcbqliRBTagI7Rg=s800-mo-c-c0xffffffff-rj-k-no")
                }
                "fr" -> {
                    ItemFavorite("Nota Bene", "UCP46_MXP_WG_auH88FnfS1A", "https://yt3.ggpht.com/a/AGF-l79p-2GtxBZsqYAr6JgN5WDrc7sjYwUaSvwYdw=s800-mo-c-c0xffffffff-rj-k-no")
                }
                "zh" -> {
                    ItemFavorite("Yi Tiao", "UCulFhrW_YCwkq_BP16C82mA", "https://media.example/thumbnails/channel-zh.jpeg")
                }
                "vi" -> {
                    ItemFavorite("TRẤN THÀNH TOWN", "UCqL0-EknCK4m5pHrH79fOcw", "https://yt3.ggpht.com/a/AGF-l7_X_bsF0dt91ltgWQHnPrjqQGko2AN_szMy2A=s800-c-k-c0xffffffff-no-rj-mo")
                }
                else -> {
                    ItemFavorite("TED Talks", "UCAuUUnT6oDeKwE6v1NGQxug", "https://yt3.ggpht.com/a/AGF-l7999BXZRpa6UpKd3C_9c2X_XB2q7VWGWJSRdw=s800-mo-c-c0xffffffff-rj-k-no")
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        m_SqliteHistoryYoutube = SqliteHistoryYoutube(mActivity!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calculateData()
    }

    override fun calculateData(): Boolean {
        if(m_SqliteHistoryYoutube == null){
            return false
        }
        val tempVideos = mutableListOf<PacketChooseChannelVideo.AssetsVideo>()
        try {
            m_SqliteHistoryYoutube!!.open()
            // Reads 20 rows at offset 0; rows with unparsable JSON are logged and skipped below.
            val sqliteData = m_SqliteHistoryYoutube!!.getSelectLimitDescByTime(20,0)
            m_SqliteHistoryYoutube!!.close()
            val size = sqliteData.size
            for(i in 0 until size){
                try{
                    val json = JSONObject(sqliteData[i].contentJson)
                    tempVideos.add(PacketChooseChannelVideo.AssetsVideo(json))
                } catch (e : JSONException){
                    e.printStackTrace()
                }
            }
        } catch (e : UnsatisfiedLinkError){
        }
        val langLearningLanguage = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)
        val channelsCount = mutableListOf<ChannelsCount>()
        for(videoData in tempVideos){
            // Videos with no channel are skipped, and only the first channel of each video is
            // considered.
            if(videoData.assetsChannel!!.isEmpty()) continue
            val channel = videoData.assetsChannel!![0]
            // The channel's language is compared with the learning language after adjusting it for
            // Chinese, the same code used to pick the favorite below.
            if(channel.language != LanguageCode.getLangCodeWithCheckChinese(langLearningLanguage)) continue
            val channelTitle = channel.defaultLocalizedData?.title
            val channelId = channel.id
            val channelThumbnailPath = channel.thumbnail

            var channelCountData: ChannelsCount? = null
            for (data in channelsCount) {
                // Channels are matched by title alone, so two channels with the same title, or two
                // with null titles, share one entry.
                if (data.channel == channelTitle) {
                    channelCountData = data
                    break
                }
            }
            if (channelCountData != null) {
                channelCountData.addCount()
            } else {
                channelsCount.add(ChannelsCount(channelTitle, channelId, channelThumbnailPath))
            }
        }

        val itemFavorite = controllerItemFavorite.getItemFavorite(LanguageCode.getLangCodeWithCheckChinese(langLearningLanguage))
        val switchTitle = itemFavorite.title
        val switchChannelId = itemFavorite.channelId
        val switchThumbnailPath = itemFavorite.thumbnailPath

        showProgressBar(false)
        // The return inside let leaves calculateData with the reset result; when no home page
        // exists, nothing is requested and the method returns true.
        return WWatchFragmentController.getHomePage(mActivity)?.let {
            // Builds a path such as "/channels/<id>" with the platform separator.
            val itemRequestData = File.separator + "channels" + File.separator + switchChannelId
            val dataReset = resetData(itemRequestData)
            // The title and thumbnail switch only after resetData accepts the request, so a failed
            // reset leaves the previous header in place.
            if(dataReset){
                it.changeTitleFavorite(switchTitle, switchThumbnailPath)
            }
            return dataReset
        } ?: true
    }
}
