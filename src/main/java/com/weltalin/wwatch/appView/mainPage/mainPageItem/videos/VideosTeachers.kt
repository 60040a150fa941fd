/*
 * Shows a child list of teacher channel videos chosen by the user's stored known and learning
 * languages. onViewCreated calls updateVideoSearchView, which reads the two languages and the
 * ShowTCDisableSC flag from LocalUserInfo and compares the languages with the pair cached from the
 * last rebuild. Only when either differs does it build a new MainPageChooseChannelVideo of type
 * "TeacherChannel", passing the current page title's search text. It then swaps that child into
 * mpvt_content.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.videos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.channelVideo.MainPageChooseChannelVideo
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageVideosTeachersBinding
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.WWatchFragmentController

class VideosTeachers : VFragment() {

    private lateinit var mainPageVideosTeachersBinding: MainPageVideosTeachersBinding

    /**
     * Language pair used for the last rebuild, so repeated calls with unchanged preferences keep
     * the existing child fragment.
     */
    private var lastKnownLanguage = ""
    private var lastLearningLanguage = ""

    private var mainPageChooseChannelVideo: MainPageChooseChannelVideo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the parameter and does not
        // attach to container; the root is returned to the framework.
        mainPageVideosTeachersBinding = MainPageVideosTeachersBinding.inflate(layoutInflater)
        return mainPageVideosTeachersBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child list is placed only once this view, which holds mpvt_content, exists.
        updateVideoSearchView()
    }

    // Reloads the teacher channel list only when the language pair has changed
    fun updateVideoSearchView() {
        // Without an activity it returns before touching the cache, so a later attached call still
        // compares against the old pair.
        mActivity?:return
        val knownLanguage = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangKnownLanguage)
        val learningLanguage = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.LangLearningLanguage)
        // Read on every call but used only on a rebuild, so changing this flag alone does not
        // refresh the list.
        val showTCDisableSC = LocalUserInfo.getSharedPreferencesBoolean(mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.ShowTCDisableSC)
        if (knownLanguage != lastKnownLanguage || learningLanguage != lastLearningLanguage) {
            lastKnownLanguage = knownLanguage
            lastLearningLanguage = learningLanguage

            // Falls back to an empty search text when no page title is found.
            val stringTextSearch = WWatchFragmentController.
                    getPageTitle(mActivity)?.getStringTextSearch() ?: ""
            mainPageChooseChannelVideo = MainPageChooseChannelVideo.newInstance(
                "TeacherChannel",
                lastKnownLanguage, lastLearningLanguage, stringTextSearch,
                "", "","", "", "",
                true, showTCDisableSC)
            // Replaces whatever fragment is in the container, registered under the new child's own
            // tag.
            replaceChildFragment(R.id.mpvt_content,mainPageChooseChannelVideo!!,
                mainPageChooseChannelVideo!!.getVideoTag())
        }
    }

}
