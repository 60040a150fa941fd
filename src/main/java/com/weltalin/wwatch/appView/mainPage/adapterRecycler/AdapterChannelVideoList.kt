/*
 * Adapter that shows PacketChooseChannelVideo.Assets items as channel cards, video cards or a
 * placeholder. getItemViewType maps each item's assetType string to one of three type constants,
 * and setViewHolder inflates the layout that matches that type. onBindData then checks which
 * holder class it received, casts the item to the matching asset subclass and fills the views.
 * Images load through Glide, using the activity the adapter was built with.
 */
package com.weltalin.wwatch.appView.mainPage.adapterRecycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.YoutubeChannelViewBinding
import com.weltalin.wwatch.databinding.YoutubeInvalidViewBinding
import com.weltalin.wwatch.databinding.YoutubeVideoViewBinding
import com.weltalin.wwatch.packets.PacketChooseChannelVideo

class AdapterChannelVideoList(activity: MainActivity) : GenericAdapter<PacketChooseChannelVideo.Assets>(activity) {
    private var isNotShowChannel: Boolean = false

    companion object {
        /**
         * getItemViewType returns these values and setViewHolder switches on them. Any value other
         * than channel or video gets the placeholder layout.
         */
        const val YOUTUBE_TYPE_CHANNEL = 0
        const val YOUTUBE_TYPE_VIDEO = 1
        const val YOUTUBE_TYPE_INVALID = -1
    }

    /**
     * The channel and video holders keep their bindings so that onBindData can reach their views.
     */
    inner class ItemViewHolderChannel(val youtubeChannelViewBinding: YoutubeChannelViewBinding) :
        RecyclerView.ViewHolder(youtubeChannelViewBinding.root)
    inner class ItemViewHolderVideo(val youtubeVideoViewBinding: YoutubeVideoViewBinding) :
        RecyclerView.ViewHolder(youtubeVideoViewBinding.root)
    /**
     * The placeholder holder keeps no binding, because onBindData fills nothing for it.
     */
    inner class ItemViewHolderInvalid(youtubeInvalidViewBinding: YoutubeInvalidViewBinding) :
        RecyclerView.ViewHolder(youtubeInvalidViewBinding.root)

    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(activity)
        var itemViewHolder: RecyclerView.ViewHolder

        when (viewType) {
            YOUTUBE_TYPE_CHANNEL -> {
                val youtubeChannelViewBinding: YoutubeChannelViewBinding =
                    YoutubeChannelViewBinding.inflate(layoutInflater)
                itemViewHolder = ItemViewHolderChannel(youtubeChannelViewBinding)
            }
            YOUTUBE_TYPE_VIDEO -> {
                val youtubeVideoViewBinding: YoutubeVideoViewBinding =
                    YoutubeVideoViewBinding.inflate(layoutInflater)
                itemViewHolder = ItemViewHolderVideo(youtubeVideoViewBinding)
            }
            else -> {
                val youtubeInvalidViewBinding: YoutubeInvalidViewBinding =
                    YoutubeInvalidViewBinding.inflate(layoutInflater)
                itemViewHolder = ItemViewHolderInvalid(youtubeInvalidViewBinding)
            }
        }

        return itemViewHolder
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        // For a null item nothing is bound, so a recycled holder keeps its earlier content.
        val data: PacketChooseChannelVideo.Assets = getItem(position) ?: return
        if (holder is ItemViewHolderChannel) {
            // The cast throws ClassCastException if an item whose assetType selects the channel
            // layout is not an AssetsChannel.
            val itemDataChannel: PacketChooseChannelVideo.AssetsChannel = getItem(position) as PacketChooseChannelVideo.AssetsChannel

            // A channel with YouTube's default banner shows its thumbnail instead
            if ("http://s.ytimg.com/yts/img/channels/c4/default_banner-vfl7DRgTn.png" == data.getBanner()) {
                // If the image fails to load, the view shows the dark gray color.
                Glide.with(activity)
                    .load(data.getThumbnail())
                    .error(R.color.colorWDarkGray)
                    .into(holder.youtubeChannelViewBinding.ycvMainPicChannel)
            } else {
                Glide.with(activity)
                    .load(data.getBanner())
                    .error(R.color.colorWDarkGray)
                    .into(holder.youtubeChannelViewBinding.ycvMainPicChannel)
            }

            var strWatchVideos: String = activity.getString(R.string.watch_videos)
            // The "%ld" token is replaced as plain text instead of through format(). With
            // videoCount 12, every "%ld" in the resource becomes "12".
            strWatchVideos = strWatchVideos.replace("%ld", itemDataChannel.videoCount.toString())
            holder.youtubeChannelViewBinding.ycvDescChannelVideoCount.text = strWatchVideos
            holder.youtubeChannelViewBinding.ycvDescChannelTitle.text =
                itemDataChannel.getLocalizedDataTitleLearning(activity)
            // A null description sets empty text, which clears the text left on a recycled card.
            holder.youtubeChannelViewBinding.ycvDescChannelDesc.text =
                itemDataChannel.getExpectLocalizedDataDescription(activity) ?: ""
        } else if (holder is ItemViewHolderVideo) {
            // Video items are cast the same way. Unlike channels, a failed thumbnail load has no
            // error placeholder.
            val itemDataVideo: PacketChooseChannelVideo.AssetsVideo = getItem(position) as PacketChooseChannelVideo.AssetsVideo
            Glide.with(activity)
                .load(data.getThumbnail())
                .into(holder.youtubeVideoViewBinding.yvvMainPicVideo)
            holder.youtubeVideoViewBinding.yvvDescVideoTitle.text =
                itemDataVideo.getLocalizedDataTitleCombine(activity)
            holder.youtubeVideoViewBinding.yvvDatePublish.text = itemDataVideo.getDate()
            holder.youtubeVideoViewBinding.yvvDescDuration.text = itemDataVideo.getDuration()
            // yvvIsSets is nullable in the binding, so the view may be absent from some layout
            // configurations. When it is absent, the safe call skips the visibility change.
            if (itemDataVideo.checkIsWordCardSetIdsNotEmpty()){
                holder.youtubeVideoViewBinding.yvvIsSets?.visibility = View.VISIBLE
            } else {
                holder.youtubeVideoViewBinding.yvvIsSets?.visibility = View.GONE
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item gives null here and falls into else. So does any unlisted assetType, such as
        // "Playlist", which gets YOUTUBE_TYPE_INVALID.
        return when (getItem(position)?.assetType) {
            "Channel", "CustomizedPlaylist", "TeacherChannel" -> YOUTUBE_TYPE_CHANNEL
            "Video", "MusicVideo" -> YOUTUBE_TYPE_VIDEO
            else -> YOUTUBE_TYPE_INVALID
        }
    }

    fun setIsNotShowChannel(bIsNotShowChannel: Boolean) {
        this.isNotShowChannel = bIsNotShowChannel
    }
}
