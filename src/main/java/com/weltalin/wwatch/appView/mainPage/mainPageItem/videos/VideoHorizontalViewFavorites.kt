/*
 * Fills a horizontal video strip with the videos of one preset channel picked by the learning
 * language. calculateData runs once the view exists and chooses the channel. It builds a
 * custom-video request owned by that channel id with both saved languages and passes it to
 * resetData, keyed by the channel title. Only when that succeeds does it update the favourite
 * title and thumbnail on the videos home page.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.videos

import android.os.Bundle
import android.view.View
import com.weltalin.wwatch.events.EventJsonChooseChannelVideo
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.WWatchFragmentController

class VideoHorizontalViewFavorites : VideoHorizontalView(){
    private val controllerItemFavorite = ControllerItemFavorite()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calculateData()
    }

    override fun calculateData(): Boolean {
        //region Favorites
        val itemFavorite =
            controllerItemFavorite.getItemFavorite(
                LanguageCode.getLangCodeWithCheckChinese(
                    LocalUserInfo.getSharedPreferences(
                        mActivity!!.applicationContext,
                        LocalUserInfo.EnumSaveName.LangLearningLanguage
                    )
                )
            )
        val knownLanguage = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage
        )
        val learningLanguage = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage
        )
        val eventCV = EventJsonChooseChannelVideo("CustomVideoV", knownLanguage, learningLanguage)
        // The request is narrowed by the owning channel id rather than by category, and asks for
        // 32 results, sent as a string.
        eventCV.owningAssetId = itemFavorite.channelId
        eventCV.resultsPerPage = "32"
        val resetSuccess = resetData(itemFavorite.title, eventCV)

        // A failed reset leaves the previous favourite title and thumbnail in place.
        if (resetSuccess) {
            WWatchFragmentController.getMainPage(mActivity)?.getPageVideo()?.getVideosHome()
                ?.changeTitleFavorite(itemFavorite.title, itemFavorite.thumbnailPath)
        }

        return resetSuccess
        //endregion
    }

    class ControllerItemFavorite {
        fun getItemFavorite(languageCode: String): ItemFavorite {
            // Each listed code returns its own fixed title, channel id and thumbnail address; any
            // other code falls to the else entry, so a result is always returned.
            when (languageCode) {
                "de" -> return ItemFavorite("GERMANIA", "UC2f-NhLhAStGWrOpm7Us-2A", "https://yt3.ggpht.com/a/AGF-l79SBiuJMovEmqz2tnynk876S_7YMV7WDzkerQ=s176-c-k-c0x00ffffff-no-rj-mo")
                "es" -> return ItemFavorite("Caso Cerrado", "UCGbofRROopWrumVob5w61OA", "https://yt3.ggpht.com/a/AGF-l78a94DQqmDSTxQRpjWj-ddJcbqliRBTagI7Rg=s176-c-k-c0x00ffffff-no-rj-mo")
                "zh" -> return ItemFavorite("Yi Tiao", "UCulFhrW_YCwkq_BP16C82mA", "https://yt3.ggpht.com/a/AGF-l79zuI9mBi1Qp-6Qn696Jy1ACVqTIPOmTYnrbQ=s176-c-k-c0x00ffffff-no-rj-mo")
                "fr" -> return ItemFavorite("Nota Bene", "UCP46_MXP_WG_auH88FnfS1A", "https://yt3.ggpht.com/a/AGF-l79p-2GtxBZsqYAr6JgN5WDrc7sjYwUaSvwYdw=s176-c-k-c0x00ffffff-no-rj-mo")
                "vi" -> return ItemFavorite("TRẤN THÀNH TOWN", "UCqL0-EknCK4m5pHrH79fOcw", "https://yt3.ggpht.com/a/AGF-l7_X_bsF0dt91ltgWQHnPrjqQGko2AN_szMy2A=s176-c-k-c0x00ffffff-no-rj-mo")

                else -> return ItemFavorite("TED Talks", "UCAuUUnT6oDeKwE6v1NGQxug", "https://yt3.ggpht.com/a/AGF-l7999BXZRpa6UpKd3C_9c2X_XB2q7VWGWJSRdw=s176-c-k-c0x00ffffff-no-rj-mo")
            }
        }

        data class ItemFavorite(val title:String, val channelId:String, val thumbnailPath:String)
    }
}
