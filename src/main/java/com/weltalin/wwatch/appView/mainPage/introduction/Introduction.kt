/*
 * A three-step introduction screen. onCreateView inflates the layout, caches its views and
 * attaches the Next and Skip listeners. onViewCreated then opens the first step. setNowState
 * redraws each step: the page counter, description, image, Skip visibility and Next label. Next
 * walks the steps in enum order and closes the introduction after the last one, while Skip closes
 * it at once; the view fields stay null until onCreateView, so setNowState can only run after it.
 */
package com.weltalin.wwatch.appView.mainPage.introduction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.facebook.drawee.drawable.ScalingUtils
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.WWatchFragmentController

class Introduction : VFragment() {
    companion object{
        const val TagIntroduction = "TagIntroduction"
    }
    private var icon:WLImageView? = null
    private var page:TextView? = null
    private var desc:TextView? = null
    private var next:TextView? = null
    private var skip:TextView? = null
    private var img:WLImageView? = null

    /**
     * The order of the constants sets both the step order and the "n/total" counter, so adding a
     * constant changes the total, and each when over this enum must then handle it.
     */
    enum class EnumState{
        VideoPlayer,
        WebBrowser,
        Home
    }
    /**
     * Null until onViewCreated sets the first step; clickNext ignores taps while it is null.
     */
    private var nowState:EnumState? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView = inflater.inflate(R.layout.main_page_introduction, container, false)

        icon = selfView!!.findViewById(R.id.mpi_title_icon)
        ControllerImage.setImage(icon!!, R.drawable.about_woodpecker_logo)

        page = selfView!!.findViewById(R.id.mpi_title_page)
        desc = selfView!!.findViewById(R.id.mpi_desc_text)
        next = selfView!!.findViewById(R.id.mpi_bottom_next)
        next!!.setOnClickListener(clickNext)
        skip = selfView!!.findViewById(R.id.mpi_bottom_skip)
        skip!!.setOnClickListener(clickSkip)
        img = selfView!!.findViewById(R.id.mpi_img)
        val hierarchy = img!!.hierarchy
        // FIT_CENTER scales each step's screenshot so the whole image fits inside the view.
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)

        return selfView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has assigned the view fields, which the !! calls in
        // setNowState depend on.
        setNowState(EnumState.VideoPlayer)
    }

    private fun setNowState(nowState:EnumState){
        this.nowState = nowState

        // The counter is 1-based and comes from the ordinal; for example, WebBrowser has ordinal
        // 1, so with three constants the page shows "2/3".
        val curr = "${nowState.ordinal + 1}"
        val total = "${EnumState.values().size}"
        val t = "$curr/$total"
        page!!.text = t

        when(nowState){
            EnumState.VideoPlayer -> {
                desc!!.text = getString(R.string.introduction_video_tap_words_to_translate_them)
                skip!!.visibility = View.VISIBLE
                next!!.text = getString(R.string.global_next)
                ControllerImage.setImage(img!!, R.drawable.introduction_video_player)
            }

            EnumState.WebBrowser -> {
                desc!!.text = getString(R.string.introduction_web_browser_tap_words_to_translate_them)
                skip!!.visibility = View.VISIBLE
                next!!.text = getString(R.string.global_next)
                ControllerImage.setImage(img!!, R.drawable.introduction_web_browser)
            }

            EnumState.Home -> {
                desc!!.text = getString(R.string.introduction_home_page)
                // On the last step Next already closes the introduction, so Skip is hidden;
                // INVISIBLE still keeps its space in the layout.
                skip!!.visibility = View.INVISIBLE
                next!!.text = getString(R.string.introduction_start)
                ControllerImage.setImage(img!!, R.drawable.introduction_home)
            }
        }
    }

    /**
     * Each tap moves one step along the enum order, and a tap on the final Home step closes the
     * screen instead.
     */
    private val clickNext = View.OnClickListener {
        nowState ?: return@OnClickListener
        nowState!!.let {
            when(it){
                EnumState.VideoPlayer -> setNowState(EnumState.WebBrowser)

                EnumState.WebBrowser -> setNowState(EnumState.Home)

                EnumState.Home -> {
                    closeIntroduction()
                }
            }
        }
    }

    private val clickSkip = View.OnClickListener { closeIntroduction() }

    /**
     * The introduction is dismissed through the main page; if getMainPage returns null, nothing
     * happens.
     */
    private fun closeIntroduction(){
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        mainPage?.showIntroduction(false)
    }
}
