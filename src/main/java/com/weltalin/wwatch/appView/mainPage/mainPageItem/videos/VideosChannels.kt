/*
 * Hosts a MainPageChooseChannelVideo child fragment in the mpvcContent container. The child is
 * built from the stored known and learning languages, the page title's search text and the
 * ShowTCDisableSC flag. It is created once the view exists and is replaced only when
 * updateVideoSearchView finds that either language differs from the pair it last used.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.videos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltalin.wwatch.appView.mainPage.channelVideo.MainPageChooseChannelVideo
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageVideosChannelsBinding
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.WWatchFragmentController

class VideosChannels : VFragment() {

    private lateinit var mainPageVideosChannelsBinding : MainPageVideosChannelsBinding
    private var mainPageChooseChannelVideo : MainPageChooseChannelVideo? = null
    /**
     * Holds the languages the current child was built with; each update compares against them to
     * decide whether to rebuild.
     */
    private var lastKnownLanguage : String = ""
    private var lastLearningLanguage : String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mainPageVideosChannelsBinding = MainPageVideosChannelsBinding.inflate(layoutInflater)
        return mainPageVideosChannelsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateVideoSearchView()
    }

    /**
     * Needs the binding from onCreateView whenever a language differs, because the rebuild writes
     * into its container. A change to ShowTCDisableSC alone leaves the current child in place.
     */
    fun updateVideoSearchView() {
        if (mActivity == null) return
        val knownLanguage = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangKnownLanguage)
        val learningLanguage = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.LangLearningLanguage)
        val showTCDisableSC = LocalUserInfo.getSharedPreferencesBoolean(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.ShowTCDisableSC)
        if (knownLanguage != lastKnownLanguage || learningLanguage != lastLearningLanguage) {
            lastKnownLanguage = knownLanguage
            lastLearningLanguage = learningLanguage
            // Falls back to an empty search when no page title is found or its search text is
            // null.
            val stringSearch = WWatchFragmentController.getPageTitle(mActivity)?.getStringTextSearch() ?: ""
            mainPageChooseChannelVideo = MainPageChooseChannelVideo.newInstance("Channel", lastKnownLanguage, lastLearningLanguage, stringSearch, "", "", "", "", "", true, showTCDisableSC)
            replaceChildFragment(mainPageVideosChannelsBinding.mpvcContent.id, mainPageChooseChannelVideo!!, mainPageChooseChannelVideo!!.getVideoTag())
        }
    }
}
