package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.introduction

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageIntroductionBinding
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.WWatchFragmentController

class Introduction() : VFragment() {
    companion object{
        const val TagIntroduction = "TagIntroduction"
    }

    private lateinit var adapterIntroduction   : AdapterIntroduction
    private lateinit var controller       : MediaController
    private var listDataDescribe     : ArrayList<AdapterIntroduction.DataDescribe> = ArrayList()

    private lateinit var mainPageIntroductionBinding: MainPageIntroductionBinding

    private var exoPlayer : ExoPlayer? = null
    // called once to setup fragment during its creation in Activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = MediaController(this.mActivity)
        // The adapter shares this fragment's list object, so entries added to listDataDescribe
        // later appear in the pager after notifyDataSetChanged.
        adapterIntroduction = AdapterIntroduction(this.mActivity!!.applicationContext, this.listDataDescribe)
    }

    // creates the view that this fragment shows
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.mainPageIntroductionBinding = MainPageIntroductionBinding.inflate(getLayoutInflater())
        // Both buttons close the introduction the same way, by popping the top child of the
        // pop-content controller; nothing happens if the main page or its controller is absent.
        this.mainPageIntroductionBinding!!.mpiBottomNext.setText(getString(R.string.introduction_start))
        this.mainPageIntroductionBinding!!.mpiBottomNext.setOnClickListener {
            val fragMainPage = WWatchFragmentController.getMainPage(mActivity)
            if (fragMainPage != null) {
                val fragMainContainer = fragMainPage.fragPopContentController
                if (fragMainContainer != null) {
                    fragMainContainer.removeTopChild()
                }
            }
        }
        this.mainPageIntroductionBinding!!.mpiBottomSkip.setOnClickListener {
            val fragMainPage = WWatchFragmentController.getMainPage(this.mActivity)
            if (fragMainPage != null) {
                val fragMainContainer = fragMainPage.fragPopContentController
                if (fragMainContainer != null) {
                    fragMainContainer.removeTopChild()
                }
            }
        }
        return this.mainPageIntroductionBinding.root
    }

    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player is built after the view exists because initExoPlayer attaches it to the
        // binding's video view.
        initExoPlayer()
    }

    private fun initExoPlayer() {
        if (mActivity != null) {
            // A missing ExoPlayer class at runtime is caught as NoClassDefFoundError and leaves
            // exoPlayer null, so the rest of this method must tolerate a null player.
            exoPlayer = try { // 判断是否支持exoPlayer
                ExoPlayer.Builder(mActivity as Context).build().also {
                    it.playWhenReady = true
                    it.seekTo(0, 0)

                    // The video is read from the app's own raw resources via an android.resource
                    // URI built from the package name and resource id.
                    val uri =
                        Uri.parse("android.resource://" + mActivity!!.packageName + "/" + R.raw.introduction_video)

                    // Build the media item.
                    val mediaItem = MediaItem.Builder().setUri(uri).build()
                    // Set the media item to be played.
                    it.setMediaItem(mediaItem, false)
                    // Prepare the player.
                    it.prepare() // 必须有否则加载视频失败
                }
            } catch (e: NoClassDefFoundError) {
                null
            }

            exoPlayer?.addListener(
                object : Player.Listener {
                    override fun onPlaybackStateChanged(state: Int) {
                        super.onPlaybackStateChanged(state)
                        when (state) {
                            Player.STATE_IDLE -> {
                                LogController.printLog("Introduction onPlayerStateChanged STATE_IDLE")
                            }
                            Player.STATE_BUFFERING -> {
                                LogController.printLog("Introduction onPlayerStateChanged STATE_BUFFERING")
                            }
                            Player.STATE_READY -> {
                                LogController.printLog("Introduction onPlayerStateChanged STATE_READY")
                            }
                            // When the video plays to the end the introduction closes itself,
                            // exactly as the skip and next buttons do.
                            Player.STATE_ENDED -> {
                                LogController.printLog("Introduction onPlayerStateChanged STATE_ENDED")
                                val fragMainPage = WWatchFragmentController.getMainPage(mActivity)
                                if (fragMainPage != null) {
                                    val fragMainContainer = fragMainPage.fragPopContentController
                                    if (fragMainContainer != null) {
                                        fragMainContainer.removeTopChild()
                                    }
                                }
                            }
                            else -> {}
                        }
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        // Playback errors are only logged; the introduction stays open until the
                        // user presses a button.
                        LogController.printLog("Introduction onPlayerError ERR TYPE_SOURCE: " + error.message)
                    }
                }
            )
        }

        // Runs even when mActivity is null or the player could not be built, so the view may
        // receive a null player.
        this.mainPageIntroductionBinding.mpiVideo.setPlayer(exoPlayer)
    }
}
