/*
 * Fills a horizontal video strip with videos from one preset category picked by the learning
 * language. calculateData runs once the view exists and needs the main page and its category
 * packet. It builds a channel-video request with both saved languages and updates the category
 * title and icon on the videos home page. It then hands the request to resetData and returns that
 * result.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.videos

import android.os.Bundle
import android.view.View
import com.weltalin.wwatch.events.EventJsonChooseChannelVideo
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

class VideoHorizontalViewCategories : VideoHorizontalView(){
    private val controllerItemCategory = ControllerItemCategory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calculateData()
    }

    override fun calculateData(): Boolean {
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        // This check covers both a missing main page and a missing packet, so mainPage is non-null
        // below. The title is set before resetData runs, whatever resetData returns.
        if (mainPage?.packetCategory == null) return false

        val knownLanguage = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage
        )
        val learningLanguage = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage
        )
        val itemCategoryC = controllerItemCategory.getItemCategory(learningLanguage, "", "")

        val event = EventJsonChooseChannelVideo("Video", knownLanguage, learningLanguage)
        event.category = itemCategoryC.category
        event.childCategory = itemCategoryC.childCategory
        event.resultsPerPage = "32"

        val parentCategoryData =
            mainPage.packetCategory!!.getParentCategoryData(itemCategoryC.category)
        if (parentCategoryData != null) {
            // Line breaks are removed so the localized name is shown as one line in the title.
            val nowName = parentCategoryData.getLocalizedName(SystemMethods.nowLanguage).replace("\n", "")
            val icon = parentCategoryData.tarFilenameWithURL

            mainPage.getPageVideo()?.getVideosHome()?.changeTitleCategories(nowName, icon)

        }
        return resetData(itemCategoryC.category, event)
    }

    class ControllerItemCategory {
        fun getItemCategory(languageCode: String, categoryCheck: String, childCategoryCheck: String): ItemCategory {
            // Maps a language code to a fixed category and child category. For example "vi" gives
            // ("Entertainment", "Variety"), "de" gives ("News, Talks & Documentaries", ""), and
            // any unlisted code falls to ("Entertainment", "").
            val temp: String = when (languageCode) {
                "de" -> "News, Talks & Documentaries"
                "en" -> "Entertainment"
                "es" -> "Howto"
                "zh_TW" -> "Entertainment"
                "zh_CN" -> "Entertainment"
                "fr" -> "Entertainment"
                "vi" -> "Entertainment"
                else -> "Entertainment"
            }

            val temp2: String = when (languageCode) {
                "de" -> ""
                "vi" -> "Variety"
                else -> ""
            }

            return ItemCategory(temp, temp2)
        }

        data class ItemCategory(val category:String, val childCategory:String)
    }
}
