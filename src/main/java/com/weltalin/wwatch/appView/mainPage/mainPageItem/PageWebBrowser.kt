/*
 * Hosts a web container child fragment and keeps two parsed site lists, one for news and one for
 * learning. Once its view exists it builds a content code from the stored known and learning
 * languages and asks the main page for each list. The update methods take each list's JSON, parse
 * it and tell the container's favicon chooser to refresh. The icon getters read the first entry of
 * a list and give null until that list is set or when it is empty. The initial URL comes from the
 * bundle written by newInstance.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.WebContainer
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageWebBrowserBinding
import com.weltalin.wwatch.packets.PacketWebDataList
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.WWatchFragmentController

// this is the page web browser
class PageWebBrowser:VFragment() {
    internal var fragWebContainer: WebContainer? = null
    /**
     * Set in onCreate only when the bundle holds a URL, or by clearInitialUrl; reading it before
     * either has happened throws UninitializedPropertyAccessException.
     */
    internal lateinit var initialUrl: String
    private lateinit var mainPageWebBrowserBinding: MainPageWebBrowserBinding

    // Packet web data
    private var packetWebDataListLearning: PacketWebDataList? = null
    private var packetWebDataListNews: PacketWebDataList? = null

    // Packet web data by language
    fun getControllerIconNewsByLanguage(): PacketWebDataList.ControllerIcon? {
        return try {
            val languageKnown = LocalUserInfo.getSharedPreferences(
                mActivity!!,
                LocalUserInfo.EnumSaveName.LangKnownLanguage
            )
            val languageLearning = LocalUserInfo.getSharedPreferences(
                mActivity!!,
                LocalUserInfo.EnumSaveName.LangLearningLanguage
            )

            // A null list short-circuits to null through the safe calls, while an empty list makes
            // get(0) throw IndexOutOfBoundsException, which the catch also turns into null.
            packetWebDataListNews?.getListControllerIconByLanguage(languageKnown, languageLearning)
                ?.get(0)
        }catch (e:IndexOutOfBoundsException){ null }
    }

    fun getControllerIconNews(): PacketWebDataList.ControllerIcon? {
        return try {
            packetWebDataListNews?.getListControllerIcon()?.get(0)
        }catch (e:IndexOutOfBoundsException){ null }
    }

    fun getControllerIconLearning(): PacketWebDataList.ControllerIcon? {
        return try {
            packetWebDataListLearning?.getListControllerIcon()?.get(0)
        }catch (e:IndexOutOfBoundsException){ null }
    }

    fun getFragWebContainer(): WebContainer? {
        return fragWebContainer
    }

    fun getInitialUrl(): String {
        return initialUrl
    }

    // content code type
    enum class EnumContentCodeType{ AddContentCode, UpdateLearning, UpdateNews }


    // page life-cycle creation
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // save important data
        arguments?.let {
            // A missing bundle or a missing key leaves initialUrl unset rather than empty.
            it.getString(BundleInitialUrl)?.let { url -> initialUrl = url }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainPageWebBrowserBinding = MainPageWebBrowserBinding.inflate(layoutInflater)


        // A new container is built on every view creation, so the field always points at the
        // container of the current view.
        fragWebContainer = WebContainer.newInstance("")

        replaceChildFragment(
            mainPageWebBrowserBinding.mpwbContent.id,
            fragWebContainer,
            "TagWebContainer"
        )

        return mainPageWebBrowserBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ask back-end for news and learning packet web data
        askPacketWebDataNews()
        // News is requested before learning; if the main page cannot be found, neither request is
        // sent and both lists stay as they were.
        askPacketWebDataLearning()
        // The title bar's hint follows the tab once its page is in place (its commit is posted).
        WWatchFragmentController.getMainPage(mActivity)?.fragPageTitle?.changeSearch()
    }


    // packet web data
    fun askPacketWebDataNews() {
        // news update
        val newsCode = getNewsContentCode()
        LogController.printLog("PageWebBrowser askPacketWebDataNews contentCode = $newsCode")
        // ask back-end for packet news
        WWatchFragmentController.getMainPage(mActivity)?.let {
            it.askContentCode(EnumContentCodeType.UpdateNews, newsCode)
        }
    }

    /**
     * Learning language picks the branch and known language picks the code, with "rL001z" as the
     * fallback. For example, learning "en" with known "ja" gives "jaNews", learning "en" with
     * known "en" gives "rL001z", and learning "de" with known "fr" falls back to "rL001z".
     */
    private fun getNewsContentCode(): String {
        // get user language
        val languageKnown = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage
        )
        val languageLearning = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage
        )

        // pick the news code for the language pair, falling back to the default
        return when (languageLearning) {
            "de" -> if (languageKnown == "de") "deNews" else "rL001z"
            "en" -> when (languageKnown) {
                "zh_TW" -> "zhTWnw"
                "zh_CN" -> "zhCNnw"
                "en" -> "rL001z"
                else -> languageKnown + "News"
            }
            "es" -> if (languageKnown == "es") "esNews" else "rL001z"
            "fr" -> if (languageKnown == "fr") "frNews" else "rL001z"
            "vi" -> if (languageKnown == "vi") "viNews" else "rL001z"
            else -> "rL001z"
        }
    }

    fun askPacketWebDataLearning() {
        // learning update
        val learningCode = getLearningContentCode()
        LogController.printLog("PageWebBrowser askPacketWebDataLearning contentCode = $learningCode")
        // ask back-end for packet learning
        WWatchFragmentController.getMainPage(mActivity)?.let {
            it.askContentCode(EnumContentCodeType.UpdateLearning, learningCode)
        }
    }

    /**
     * Learning language picks the branch, with "esfven" as the fallback. For example, learning
     * "en" with known "ko" gives "entoko", learning "es" with known "de" gives "entoes", learning
     * "es" with known "en" gives "esfven", and either Chinese variant as the learning language
     * gives "zhtoen".
     */
    private fun getLearningContentCode(): String {
        // get user language
        val languageKnown = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage
        )
        val languageLearning = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage
        )

        // pick the learning code for the language pair, falling back to the default
        return when (languageLearning) {
            "en" -> when (languageKnown) {
                "zh_TW" -> "enzhTW"
                "zh_CN" -> "enzhCN"
                "en" -> "esfven"
                else -> languageLearning + "to" + languageKnown
            }
            "es" -> if (languageKnown != "en") "entoes" else "esfven"
            "fr" -> if (languageKnown != "en") "entofr" else "esfven"
            "vi" -> if (languageKnown != "en") "entovi" else "esfven"
            "zh_CN", "zh_TW" -> "zhtoen"
            // default
            else -> "esfven"
        }
    }

    /**
     * Only forwards the promotion code to the main page as an AddContentCode request and changes
     * no state here.
     */
    fun addContentCode(promotionCode:String){
        // ask back-end to add a promotion content code
        WWatchFragmentController.getMainPage(mActivity)?.let {
            it.askContentCode(EnumContentCodeType.AddContentCode, promotionCode)
        }
    }

    fun updatePacketWebDataLearning(json: String?) {
        // Null or empty JSON is ignored and keeps the previous list; otherwise the list is
        // replaced whole and the chooser is told to refresh, which happens only if the container
        // and its chooser exist.
        if (!json.isNullOrEmpty()){
            packetWebDataListLearning = PacketWebDataList(json)
            fragWebContainer?.fragChooseWebSiteFromFavicon?.updateLearning()
        }
    }

    fun updatePacketWebDataNews(json: String?) {
        if (!json.isNullOrEmpty()){
            packetWebDataListNews = PacketWebDataList(json)
            fragWebContainer?.fragChooseWebSiteFromFavicon?.updateNews()
        }
    }

    // for clearing
    fun clearInitialUrl(){
        // After this, getInitialUrl returns an empty string instead of throwing or returning the
        // bundled URL.
        initialUrl = ""
    }


    companion object {
        // the fragment initialization parameters
        private const val BundleInitialUrl = "BundleInitialUrl"
        /**
         * The bundle is sized for its single entry, stored under the key that onCreate reads back.
         */
        fun newInstance(initialUrl: String) = PageWebBrowser().apply { arguments = Bundle(1).apply { putString(BundleInitialUrl, initialUrl) } }


        /**
         * Tag under which this page can be looked up among fragments.
         */
        const val TagPageWebBrowser = "TagPageWebBrowser"
    }

}
