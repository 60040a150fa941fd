/*
 * Binds videos to horizontal list rows, each showing a thumbnail, a duration, a combined title and
 * a word-card-set indicator. The title joins a known-language title and a learning-language title.
 * Both come from the video's localizedData list, matched against language codes read from shared
 * preferences on every bind. getExpectKnownLanguage maps the stored known language: a Chinese code
 * becomes "zh" if the video lacks that exact code, and "fr", "es" or "vi" become "yt". Both title
 * lookups fall back to that mapped code.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.videos

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.HomePageVideoHorizontalItemViewBinding
import com.weltalin.wwatch.globalSettings.LanguageCode
import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController

class AdapterVideoHorizontalView(activity: MainActivity) :
    GenericAdapter<PacketChooseChannelVideo.AssetsVideo>(activity) {

    inner class ItemViewHolder(val homePageVideoHorizontalItemViewBinding: HomePageVideoHorizontalItemViewBinding) :
        RecyclerView.ViewHolder(homePageVideoHorizontalItemViewBinding.root) {
        init {
            LogController.printLog("AdapterVideoHorizontalView init view")
        }
    }

    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated with no parent, so its root gets no layout params from the
        // RecyclerView.
        return ItemViewHolder(HomePageVideoHorizontalItemViewBinding.inflate(LayoutInflater.from(activity)))
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder: ItemViewHolder = holder as ItemViewHolder

        // The cast is to a non-null type, so a null item throws here rather than being skipped.
        val data = (getItem(position) as PacketChooseChannelVideo.AssetsVideo)

        data.let {
            Glide.with(activity)
                .load(it.getThumbnail())
                .into(itemViewHolder.homePageVideoHorizontalItemViewBinding.hpvhivImgVideo)

            itemViewHolder.homePageVideoHorizontalItemViewBinding.hpvhivDescDuration.text = it.getDuration()

            val titleTemp = getLocalizedDataTitleCombine(activity, it)
            itemViewHolder.homePageVideoHorizontalItemViewBinding.hpvhivTitle.text = titleTemp
            itemViewHolder.homePageVideoHorizontalItemViewBinding.hpvhivTitle.text = titleTemp

            // Both branches set visibility because holders are recycled; setting only VISIBLE
            // would leave the indicator on for later videos without sets.
            if (it.checkIsWordCardSetIdsNotEmpty()) {
                itemViewHolder.homePageVideoHorizontalItemViewBinding.hpvhivIsSets.visibility = View.VISIBLE
            }
            else {
                itemViewHolder.homePageVideoHorizontalItemViewBinding.hpvhivIsSets.visibility = View.GONE
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private fun getDuration(duration: Int): String {
        val second = String.format("%02d", duration % 60)
        val minute = String.format("%02d", duration / 60)

        return "$minute:$second"
    }

    /**
     * Example: known "Hello" and learning "Hola" give "Hello Hola". Equal titles give "Hello"
     * once, an empty learning title gives the known title, and an empty known title gives the
     * learning title.
     */
    private fun getLocalizedDataTitleCombine(context: Context?, videos: PacketChooseChannelVideo.AssetsVideo): String {
        val title1 = getLocalizedDataTitleKnown(context, videos)
        val title2 = getLocalizedDataTitleLearning(context, videos)

        return if (title1 == title2 || title2.isEmpty()) {
            title1
        } else {
            if (title1.isEmpty()) {
                title2
            }
            else {
                "$title1 $title2"
            }
        }
    }

    /**
     * The learning-language entry wins. Otherwise the mapped known language is used, which often
     * makes this equal the known title so the combined title collapses to one. The result is ""
     * when context is null or nothing matches.
     */
    fun getLocalizedDataTitleLearning(context: Context?, videos: PacketChooseChannelVideo.AssetsVideo): String {
        if (context == null) {
            return ""
        }

        val learningLang = LocalUserInfo.getSharedPreferences(context, LocalUserInfo.EnumSaveName.LangLearningLanguage)
        videos.localizedData.forEach {
            if (learningLang == it.language) {
                return CommonMethods.replaceSqlRejection(it.title)
            }
        }

        val targetLang = getExpectKnownLanguage(context, videos)
        videos.localizedData.forEach {
            if (targetLang == it.language) {
                return CommonMethods.replaceSqlRejection(it.title)
            }
        }

        return ""
    }

    /**
     * The search tries the mapped known language, then the "yt" entry, then returns "". A null
     * context returns "" before preferences are read.
     */
    private fun getLocalizedDataTitleKnown(context: Context?, videos: PacketChooseChannelVideo.AssetsVideo): String {
        if (context == null) {
            return ""
        }

        val targetLang = getExpectKnownLanguage(context, videos)
        videos.localizedData.forEach {
            if (targetLang == it.language) {
                return CommonMethods.replaceSqlRejection(it.title)
            }
        }

        videos.localizedData.forEach {
            if ("yt" == it.language) {
                return CommonMethods.replaceSqlRejection(it.title)
            }
        }

        return ""
    }

    /**
     * Linear scan that stops at the first entry whose language equals the argument exactly.
     */
    private fun checkIfHaveLanguage(language: String, videos: PacketChooseChannelVideo.AssetsVideo): Boolean {
        videos.localizedData.forEach {
            if (language == it.language) {
                return true
            }
        }

        return false
    }

    /**
     * Example: a stored known language of "es" returns "yt". A Chinese code that the video lacks
     * returns "zh", while one it has is kept. Every other code is returned unchanged.
     */
    private fun getExpectKnownLanguage(context: Context?, videos: PacketChooseChannelVideo.AssetsVideo): String {
        var languageCode = LocalUserInfo.getSharedPreferences(context, LocalUserInfo.EnumSaveName.LangKnownLanguage)
        if (LanguageCode.checkIsChinese(languageCode)) {
            if (!checkIfHaveLanguage(languageCode, videos)) {
                languageCode = "zh"
            }
        }
        else {
            when (languageCode) {
                "fr", "es", "vi" -> {
                    languageCode = "yt"
                }
            }
        }

        return languageCode
    }
}
