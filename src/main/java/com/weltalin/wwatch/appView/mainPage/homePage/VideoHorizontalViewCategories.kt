/*
 * Picks a video category for the home page's category row from recent watch history, then requests
 * videos in that category. Once the view exists, calculateData reads up to 20 history rows from
 * SQLite and parses each row's JSON into an AssetsVideo. It keeps videos in the learning language
 * whose category appears in the category list, tallies each (category, childCategory) pair in a
 * CategoryCount and takes the highest tally. ControllerItemCategory turns that winner into the
 * requested category using per-language defaults, which also sets the home page title. The request
 * is then passed to resetData.
 */
package com.weltalin.wwatch.appView.mainPage.homePage

import android.os.Bundle
import android.view.View

import com.weltalin.wwatch.events.EventJsonChooseChannelVideo
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.packets.PacketCategory
import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.SqliteHistoryYoutube
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

import org.json.JSONException
import org.json.JSONObject

class VideoHorizontalViewCategories : VideoHorizontalView() {

    private val controllerItemCategory = ControllerItemCategory()
    /**
     * Created in onCreate; while it is still null, calculateData returns false without doing
     * anything.
     */
    private var sqliteHistoryYoutube : SqliteHistoryYoutube? = null

    /**
     * One tally entry per distinct (category, childCategory) pair found in the history, starting
     * at zero before its first addCount.
     */
    inner class CategoryCount(
        val category : String,
        val childCategory : String
    ){
        var count = 0
        fun addCount(){
            count++
        }
    }

    class ControllerItemCategory{
        // Uses the given category unless none is given or it equals the check category, then falls back to the default
        private fun getCategory(categoryDefault : String, childCategoryDefault : String, categoryCheck : String, childCategoryCheck : String, category : String?, childCategory : String?) : ItemCategory{
            var itemCategory = ItemCategory(categoryDefault, childCategoryDefault)
            if(!(category == null && childCategory == null)) {
                val check = ItemCategory(categoryCheck, childCategoryCheck)
                if(category != check.category || childCategory != check.childCategory){
                    itemCategory = ItemCategory(category!!, childCategory!!)
                }
            }
            return itemCategory
        }
        /**
         * Language codes with no branch of their own take the same values as "en". For "vi" the
         * check pair equals the default, so the result is the same whether the best pair is
         * ("Entertainment", "Variety") or nothing at all.
         */
        fun getItemCategory(languageCode : String, categoryCheck : String?, childCategoryCheck : String?) : ItemCategory{
            return when (languageCode) {
                "en" -> {
                    getCategory("Entertainment", "", "News, Talks & Documentaries", "Talks", categoryCheck, childCategoryCheck)
                }
                "es" -> {
                    getCategory("Howto", "", "Entertainment", "Talk Shows", categoryCheck, childCategoryCheck)
                }
                "fr" -> {
                    getCategory("Entertainment", "", "News, Talks & Documentaries", "Talks", categoryCheck, childCategoryCheck)
                }
                "zh" -> {
                    getCategory("Entertainment", "", "News, Talks & Documentaries", "Talks", categoryCheck, childCategoryCheck)
                }
                "vi" -> {
                    getCategory("Entertainment", "Variety", "Entertainment", "Variety", categoryCheck, childCategoryCheck)
                }
                else -> {
                    getCategory("Entertainment", "", "News, Talks & Documentaries", "Talks", categoryCheck, childCategoryCheck)
                }
            }
        }
        data class ItemCategory(
            val category : String,
            val childCategory : String
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sqliteHistoryYoutube = SqliteHistoryYoutube(mActivity!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calculateData()
    }

    override fun calculateData(): Boolean {
        if(sqliteHistoryYoutube == null){
            return false
        }
        val packetCategory = WWatchFragmentController.getMainPage(mActivity)?.getPacketCategory()
        // Stops when the main page has no category packet or when checkDataSame("") reports true.
        if(packetCategory == null || packetCategory.checkDataSame("")){
            return false
        }

        val langKnownLanguage = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage)
        val langLearningLanguage = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)

        // The category list is looked up by the learning language after
        // getLangCodeWithCheckChinese has adjusted it.
        val packetFindCategory = PacketCategory(LanguageCode.getLangCodeWithCheckChinese(langLearningLanguage))
        val allCategoryData = packetFindCategory.getAllPacketCategoryData(true)

        val tempVideos = mutableListOf<PacketChooseChannelVideo.AssetsVideo>()
        try {
            sqliteHistoryYoutube!!.open()
            // Asks for 20 rows at offset 0; calculateData tallies only these rows.
            val sqliteData = sqliteHistoryYoutube!!.getSelectLimitDescByTime(20,0)
            sqliteHistoryYoutube!!.close()
            val size = sqliteData.size
            for(i in 0 until size){
                // A row whose JSON fails to parse is logged and skipped, so one bad row never
                // stops the others.
                try{
                    val json = JSONObject(sqliteData[i].contentJson)
                    tempVideos.add(PacketChooseChannelVideo.AssetsVideo(json))
                } catch (e : JSONException){
                    e.printStackTrace()
                }
            }
        } catch (e : UnsatisfiedLinkError){
        }

        // Count how often each known category appears in the recent history
        val categoriesCount = mutableListOf<CategoryCount>()
        for(videoData in tempVideos){
            // Compared against the raw stored learning language, not the code adjusted for
            // Chinese.
            if(langLearningLanguage == videoData.language) {
                var checkExist = false
                val assetsVideoCategoryData = videoData.category
                val assetsVideoChildCategoryData = videoData.childCategory
                for (data in allCategoryData) {
                    // A video with no child category matches on its category; otherwise its child
                    // category must equal some entry's category. For example, ("Music", "")
                    // matches an entry named "Music", while ("Music", "Jazz") needs an entry named
                    // "Jazz".
                    if (if (assetsVideoChildCategoryData.isEmpty()) data.category == assetsVideoCategoryData
                            else data.category == assetsVideoChildCategoryData) {
                        checkExist = true
                        break
                    }
                }
                if (checkExist) {
                    var countData: CategoryCount? = null
                    for (data in categoriesCount) {
                        if (data.category == assetsVideoCategoryData && data.childCategory == assetsVideoChildCategoryData) {
                            countData = data
                            break
                        }
                    }
                    if (countData == null) {
                        countData = CategoryCount(assetsVideoCategoryData, assetsVideoChildCategoryData)
                        categoriesCount.add(countData)
                    }
                    countData.addCount()
                }
            }
        }

        var bestData: CategoryCount? = null
        categoriesCount.forEach {
            // The strict less-than keeps the first pair that reached the top count, so ties go to
            // the pair that appears earliest in the history list.
            if(bestData == null || bestData!!.count < it.count){
                bestData = it
            }
        }

        val eventMakeRequest = EventJsonChooseChannelVideo("Video", langKnownLanguage, langLearningLanguage)

        val itemCategory = controllerItemCategory.getItemCategory(langLearningLanguage, bestData?.category, bestData?.childCategory)
        eventMakeRequest.category = itemCategory.category
        eventMakeRequest.childCategory = itemCategory.childCategory

        // The title changes only when a home page exists and the chosen category has a parent
        // entry; newlines are removed from the localized name so it fits on one line.
        WWatchFragmentController.getHomePage(mActivity)?.also {
            val parentCategoryData = packetCategory.getParentCategoryData(itemCategory.category)
            if(parentCategoryData != null){
                it.changeTitleCategories(parentCategoryData.getTarLocalizedNames(SystemMethods.nowLanguage).replace("\n", ""), parentCategoryData.getTarFilenameWithURL())
            }
        }

        showProgressBar(false)
        // The result of calculateData is whatever resetData returns for the built search request.
        return resetData(eventMakeRequest.requestWithSearchString)
    }
}
