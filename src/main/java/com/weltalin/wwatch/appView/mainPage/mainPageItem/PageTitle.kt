/*
 * A title bar fragment for the main page, holding a title icon, a settings button and a search
 * field whose behaviour depends on which tab the main page shows. Each action looks up the main
 * page through WWatchFragmentController with mActivity and branches on the type of its currentPage
 * (PageVideos, PageWebBrowser, PageDictionary); any other type does nothing. Pressing Enter either
 * opens a YouTube video directly, when a video ID can be taken from the text, or hands the text to
 * the current tab's search. The binding is set in onCreateView, and several public methods catch
 * UninitializedPropertyAccessException so that early calls do not crash.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.MainPage
import com.weltalin.wwatch.appView.mainPage.mainPageItem.videos.VideosChannels
import com.weltalin.wwatch.appView.mainPage.mainPageItem.videos.VideosHome
import com.weltalin.wwatch.appView.mainPage.mainPageItem.videos.VideosTeachers
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageTitleBinding
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.FirebaseAnalyticsController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

class PageTitle : VFragment() {
    /**
     * Assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException, which changeSearch, getStringTextSearch and
     * setSearchText catch and print.
     */
    private lateinit var mainPageTitleBinding: MainPageTitleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // does not attach to container.
        mainPageTitleBinding = MainPageTitleBinding.inflate(layoutInflater)

        // The title icon acts on the current tab: videos return to their initial page, the browser
        // toggles its favicon view, and the dictionary toggles the more-options visibility of its
        // history word list.
        mainPageTitleBinding.mptTitle.setOnClickListener {
            val mainPage = WWatchFragmentController.getMainPage(mActivity)
            val nowPageTabType = mainPage?.currentPage

            if (nowPageTabType is PageVideos) {
                WWatchFragmentController.getMainPage(mActivity)?.pageVideo?.goVideoInitialPage()
            } else if (nowPageTabType is PageWebBrowser) {
                WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.fragWebContainer?.switchFavicon()
            } else if (nowPageTabType is PageDictionary) {
                WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.dictionaryHistory
                    ?.fragPageHistoryWordList?.changeNowMoreOptionVisibility()
            }
        }

        mainPageTitleBinding.mptSettings.setOnClickListener {
            FirebaseAnalyticsController.settingsOpen(mActivity)
            WWatchFragmentController.getMainPage(mActivity)
                ?.fragPopContentController?.openSettings("SettingsDefault")
        }

        // Only the ACTION_DOWN of Enter is consumed. The matching up event and all other keys
        // return false, so the field handles them normally.
        mainPageTitleBinding.mptSearch.setOnKeyListener { mView, keyCode, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // The keyboard is hidden and focus cleared before searching. Clearing focus
                    // fires the focus listener below, which puts back the tab's hint.
                    SystemMethods.hideKeyboard(mView)
                    mView.clearFocus()
                    searchText()
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }

        // The hint is empty while the field is focused and tab-specific otherwise.
        mainPageTitleBinding.mptSearch.setOnFocusChangeListener { _, hasFocus ->
            setHint(hasFocus)
        }

        return mainPageTitleBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding exists here. The icon is reset to Origin each
        // time the view is created.
        changeIcon(EnumTitleIcon.Origin)
        changeSearch()
    }

    /**
     * Refreshes the text and then the hint for the current tab. The hint branch follows whether
     * mptIconSearch holds focus.
     */
    fun changeSearch() {
        try {
            setDefaultText()
            setHint(mainPageTitleBinding.mptIconSearch.hasFocus())
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
    }

    private fun searchText() {
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        val searchString = getStringTextSearch()
        val newYoutubeUrlID = CommonMethods.getVideoIdFromYoutube(searchString)
        // An empty ID means no YouTube video was recognised, so the text is treated as a plain
        // search for the current tab.
        if (newYoutubeUrlID.isEmpty()) {
            val nowPageTabType = mainPage?.currentPage
            //沒網址,單純search
            if (nowPageTabType is PageVideos) {
                // The video sub-page chooses the sixth argument: VideosHome gives "Media",
                // VideosChannels gives "Channel", and VideosTeachers gives "TeacherChannel". Any
                // other sub-page does nothing.
                val nowVideoPage = nowPageTabType.currentPage
                if (nowVideoPage is VideosHome) {
                    mainPage?.fragPopContentController?.openChannelVideoPage(
                        "", "", "", "", "", "Media", "",
                        getStringTextSearch(), false, true
                    )
                } else if (nowVideoPage is VideosChannels) {
                    mainPage?.fragPopContentController?.openChannelVideoPage(
                        "", "", "", "", "", "Channel", "",
                        getStringTextSearch(), false, true
                    )
                } else if (nowVideoPage is VideosTeachers) {
                    mainPage?.fragPopContentController?.openChannelVideoPage(
                        "", "", "", "", "", "TeacherChannel", "",
                        getStringTextSearch(), false, true
                    )
                }
            } else if (nowPageTabType is PageWebBrowser) {
                // The browser receives the raw search text as the second argument, with an empty
                // first argument.
                mainPage?.pageWebBrowser?.fragWebContainer?.goLoadPage(
                    "", getStringTextSearch()
                )
            } else if (nowPageTabType is PageDictionary) {
                // No search text is passed in the dictionary case.
                mainPage?.fragPopContentController?.openSearchDictionary()
            }
        } else {
            //有YouTube影片ID,直接開啟
            WWatchFragmentController.getMainPage(mActivity)
                ?.fragPopContentController?.openYoutubeWithVideoID(
                    newYoutubeUrlID, -1
                )
        }
    }

    /**
     * Returns "" instead of throwing when the binding is not yet set.
     */
    fun getStringTextSearch(): String {
        return try {
            mainPageTitleBinding.mptSearch.text.toString()
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
            ""
        }

    }

    enum class EnumTitleIcon {
        Origin, Arrow, Plus
    }

    private fun setDefaultText() {
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        val nowPageTabType = mainPage?.currentPage
        // In the browser tab, the field shows the saved page's URL only when checkFaviconOpen
        // returns false. If it returns true or the chain is null, the text is left unchanged.
        // Every other tab clears the field.
        if (nowPageTabType is PageWebBrowser) {
            val newURL = WWatchFragmentController.getMainPage(mActivity)
                ?.pageWebBrowser?.fragWebContainer?.getNowSavedWebPageData()?.url ?: ""
            val webOption = WWatchFragmentController.getMainPage(mActivity)
                ?.pageWebBrowser?.fragWebContainer
            if (webOption?.checkFaviconOpen() == false) {
                mainPageTitleBinding.mptSearch.setText(newURL)
            }
        } else {
            mainPageTitleBinding.mptSearch.text?.clear()
        }
    }

    private fun setHint(hasFocus: Boolean) {
        if (hasFocus) {
            mainPageTitleBinding.mptSearch.hint = ""
        } else {
            val mainPage = WWatchFragmentController.getMainPage(mActivity)
            val nowPageTabType = mainPage?.currentPage
            if (nowPageTabType is PageVideos) {
                // Falls back to home_searchbar_videos when the main page, pageVideo or its hint is
                // null.
                val newString = WWatchFragmentController.getMainPage(mActivity)
                    ?.pageVideo?.getCurrentPageHint() ?: getString(R.string.home_searchbar_videos)
                mainPageTitleBinding.mptSearch.hint = newString
            } else if (nowPageTabType is PageWebBrowser) {
                mainPageTitleBinding.mptSearch.hint = getString(R.string.search_hint)
            } else if (nowPageTabType is PageDictionary) {
                mainPageTitleBinding.mptSearch.hint = getString(R.string.search)
            }
        }
    }

    /**
     * Has no try/catch, so calling it before onCreateView throws.
     */
    fun changeIcon(enumTitleIcon: EnumTitleIcon) {
        when (enumTitleIcon) {
            EnumTitleIcon.Origin -> {
                mainPageTitleBinding.mptTitle.setImageResource(R.drawable.woodpecker_icon)
            }
            EnumTitleIcon.Arrow -> {
                mainPageTitleBinding.mptTitle.setImageResource(R.drawable.woodpecker_icon_arrow)
            }
            EnumTitleIcon.Plus -> {
                mainPageTitleBinding.mptTitle.setImageResource(R.drawable.woodpecker_icon_plus)
            }
        }
    }

    fun requestSearchTextFocus() {
        mainPageTitleBinding.mptSearch.requestFocus()
        // Focus is requested first so that the forced keyboard opens for this field.
        SystemMethods.forceOpenKeyboard(mainPageTitleBinding.mptSearch)
    }

    fun setSearchText(text: String, isCheckFocus: Boolean = false) {
        var canSetText = true
        // With isCheckFocus true, the text is set only when the field is not focused, so input
        // being typed is not overwritten. With the default false, the text is always set.
        if (isCheckFocus) canSetText = !mainPageTitleBinding.mptSearch.isFocused
        if (canSetText) {
            try {
                mainPageTitleBinding.mptSearch.setText(text)
            } catch (e: UninitializedPropertyAccessException) {
                e.printStackTrace()
            }

        }
    }

    companion object {
        const val TagPageTitle = "TagPageTitle"
    }
}
