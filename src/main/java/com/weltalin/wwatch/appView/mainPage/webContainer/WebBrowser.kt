/*
 * Hosts a browsable web page whose title area is an editable address bar with refresh, clear and
 * cancel controls. The link from the arguments becomes the packet data and the bar's initial text.
 * Pages loaded by the base container report back through WebInterface so the bar shows the current
 * URL. Focus on the bar switches the controls between editing and display modes, and Enter or
 * goToNowUrl turns the typed text into a load. Every view field is set in onCreateView and used
 * with !!, so the listeners and public methods need that call to have happened.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.webContainer.classes.SavedWebPageData
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.packets.PacketWebDataList
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.ViewAnimationController

class WebBrowser : WebContainer() {

    private var titleEdit:EditText? = null
    private var refresh:FrameLayout? = null
    private var refreshImg:WLImageView? = null
    private var clear:FrameLayout? = null
    private var clearImg:WLImageView? = null
    private var cancel:TextView? = null

    companion object {
        const val TagWebBrowser = "TagWebBrowser"

        fun newInstance(szWebData:String): WebBrowser {
            val fragment = WebBrowser()
            val b = Bundle()
            b.putString("web_data", szWebData)
            fragment.arguments = b
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setType(EnumType.WebBrowser)

        val szWebData = arguments!!.getString("web_data")!!
        packetWebData = PacketWebDataList.PacketWebData(szWebData)

        super.onCreate(savedInstanceState)

        // Keeps the bar in step with pages the base container loads. Null data is ignored, and
        // until onCreateView has run titleEdit is null, so the update is skipped.
        setListenerWebInterface(object : WebInterface {
            override fun loadUrlFromChildDo(savedWebPageData: SavedWebPageData?) {
                if (savedWebPageData == null) {
                    return;
                }
                if (titleEdit != null) {
                    titleEdit!!.setText(savedWebPageData.getUrl())
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView = super.onCreateView(inflater, container, savedInstanceState)

        val rlTitle = inflater.inflate(R.layout.web_container_title_web_browser, container, false)
        titleEdit = rlTitle.findViewById(R.id.wctwb_url_edit)
        // Starts by showing the homepage taken from the arguments.
        titleEdit!!.setText(packetWebData!!.getHomepage())
        titleEdit!!.onFocusChangeListener = focusTitle
        titleEdit!!.setOnKeyListener(keyListenerEnter)
        refresh = rlTitle.findViewById(R.id.wctwb_refresh)
        refresh!!.setOnClickListener(clickRefresh)
        refreshImg = rlTitle.findViewById(R.id.wctwb_refresh_img)
        ControllerImage.setImage(refreshImg!!, R.drawable.web_browser_reload)
        clear = rlTitle.findViewById(R.id.wctwb_clear_url)
        clear!!.setOnClickListener(clickClear)
        clearImg = rlTitle.findViewById(R.id.wctwb_clear_url_img)
        ControllerImage.setImage(clearImg!!, R.drawable.web_browser_close)
        cancel = rlTitle.findViewById(R.id.wctwb_cancel)
        cancel!!.setOnClickListener(clickCancel)

        val parentTitle = titleView
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_IN_PARENT, 1)
        rlTitle.layoutParams = params
        parentTitle!!.addView(rlTitle)


        // Starts in display mode, with refresh shown and clear and cancel hidden.
        changeEditState(false)

        return selfView
    }

    /**
     * true is editing mode: caret to the end, refresh gone, clear and cancel shown, left icon and
     * link toggle hidden. false is display mode: caret to the start, then the reverse. Both
     * branches need onCreateView to have run first.
     */
    private fun changeEditState(bIsInput:Boolean){
        if (bIsInput) {
            // Posted so the selection is applied after the current event has been handled, not
            // during it.
            titleEdit!!.post(Runnable {
                titleEdit!!.setSelection(titleEdit!!.text.length)
            })
            ViewAnimationController.hideAnimGone(selfView!!.context, refresh!!)
            ViewAnimationController.showAnim(selfView!!.context, clear)
            ViewAnimationController.showAnim(selfView!!.context, cancel)
            ViewAnimationController.hideAnimInvisible(selfView!!.context, leftIconView!!)
            ViewAnimationController.hideAnimInvisible(selfView!!.context, enableLinkView!!)
        } else {
            titleEdit!!.post(Runnable {
                titleEdit!!.setSelection(0)
            })
            ViewAnimationController.showAnim(selfView!!.context, refresh)
            ViewAnimationController.hideAnimGone(selfView!!.context, clear!!)
            // Cancel is hidden at once with no animation, unlike the other views in this branch.
            cancel!!.visibility = View.GONE
            ViewAnimationController.showAnim(selfView!!.context, leftIconView)
            ViewAnimationController.showAnim(selfView!!.context, enableLinkView)
        }
    }

    private val focusTitle = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            changeEditState(true)
        } else {
            changeEditState(false)
        }
    }

    /**
     * Puts the base container's savedUrl back into the bar, dropping any unsent typing.
     */
    fun savedUrlTitle() {
        titleEdit!!.setText(savedUrl)
    }

    /**
     * Adds only an http prefix to the typed text. Unlike Enter, it has no getLinkRemoveNoNeed pass
     * and no fallback to savedUrl when the bar is empty.
     */
    fun goToNowUrl() {
        forceLoadUrl(AndroidMethods.getLinkWithHttp(titleEdit!!.text.toString()))
    }

    /**
     * Acts only on the key-down of Enter, so the matching key-up does not trigger a second load.
     */
    private val keyListenerEnter = View.OnKeyListener { v, keyCode, event ->
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    // An empty bar falls back to savedUrl, so Enter on a cleared field reloads the
                    // saved page.
                    val beforeUrl = if (titleEdit!!.text.toString().isEmpty()) {
                        savedUrl
                    } else {
                        titleEdit!!.text.toString()
                    }
                    val afterUrl = AndroidMethods.getLinkRemoveNoNeed(beforeUrl)
                    val realUrl = AndroidMethods.getLinkWithHttp(afterUrl)
                    loadUrl(realUrl);
                    SystemMethods.hideKeyboard(selfView!!)
                }
            }
        }
        // Returns false so the key event is not consumed and still reaches default handling.
        return@OnKeyListener false
    }

    private val clickClear = View.OnClickListener {
        titleEdit!!.setText("")
    }

    /**
     * If the bar had focus, clearFocus fires focusTitle with hasFocus false, which switches back
     * to display mode; a bar left empty then gets savedUrl back.
     */
    private val clickCancel = View.OnClickListener {
        SystemMethods.hideKeyboard(selfView!!)
        titleEdit!!.clearFocus()
        if (titleEdit!!.text.isEmpty()) {
            titleEdit!!.setText(savedUrl)
        }
    }
}
