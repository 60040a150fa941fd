/*
 * A fragment that shows the web container's saved pages as a grid in a pop-up. onCreate builds the
 * grid layout manager, with a column count taken from the available width, and an adapter filled
 * with the saved page list. onCreateView inflates the binding, wires the add and cancel buttons,
 * both of which close the top pop-up, and attaches the adapter and layout manager. On a
 * configuration change the column count is recomputed once the root has been laid out again, so
 * that the new width is measured.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.WebBrowserWebViewListBinding
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentGridLayoutManager

class WebViewList: VFragment() {

    companion object{
        // Fragment Tag
        const val TagWebViewList = "TagWebViewList"
    }

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * which getViewCountByWidth catches.
     */
    private lateinit var webBrowserWebViewListBinding: WebBrowserWebViewListBinding
    private var adapterWebView: AdapterWebView? = null
    private var wrapContentGridLayoutManager: WrapContentGridLayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val mActivity = mActivity!!
        // The binding does not exist yet at this point, so the column count here is always based
        // on the monitor width.
        wrapContentGridLayoutManager = WrapContentGridLayoutManager(mActivity, getViewCountByWidth())
        adapterWebView = AdapterWebView(mActivity)

        // The list comes from the web container held by the main page, and is null if any step of
        // that chain is null.
        val listSavedWebPageData = WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.fragWebContainer?.listSavedWebPageData
        adapterWebView!!.setItems(listSavedWebPageData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        webBrowserWebViewListBinding = WebBrowserWebViewListBinding.inflate(layoutInflater)

        // The pop-up is closed first, and only then is the favicon page opened through the web
        // container.
        webBrowserWebViewListBinding.wbwlChoiceAddWebView.setOnClickListener{
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
            WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.fragWebContainer?.openFavicon()
        }

        webBrowserWebViewListBinding.wbwlChoiceCancel.setOnClickListener{
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
        }

        webBrowserWebViewListBinding.wbwlListWebView.adapter = adapterWebView
        webBrowserWebViewListBinding.wbwlListWebView.layoutManager = wrapContentGridLayoutManager
        // With no item animator, notifyDataSetChanged after a span change redraws the grid without
        // change animations.
        webBrowserWebViewListBinding.wbwlListWebView.itemAnimator = null

        return webBrowserWebViewListBinding.root
    }

    /**
     * Columns are the width divided by 180dp in pixels, with at least one. For example, a
     * 1080-pixel width with 180dp converting to 540 pixels gives 2 columns.
     */
    private fun getViewCountByWidth() : Int{
        // Falls back to the monitor width only when the binding is not yet inflated; an inflated
        // but unlaid root yields 0 here.
        var width: Int = try{
            webBrowserWebViewListBinding.root.width
        }catch (e: UninitializedPropertyAccessException){
            e.printStackTrace()
            SystemMethods.getMonitorWidth(mActivity!!)
        }
        val nPixel = SystemMethods.convertDpToPixel(mActivity!!,180f)
        // Integer division can give 0, for example when the root is not laid out yet; a
        // GridLayoutManager rejects a span count of 0, so at least one column is kept.
        val nCount = maxOf(width / nPixel, 1)
        LogController.printLog(""
                + "WebViewList getWidthOfView width = " + width + ", pixel = " + nPixel + ", count = " + nCount)
        return nCount
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Before the view exists, the span is updated immediately from the monitor width.
        if (!::webBrowserWebViewListBinding.isInitialized) {
            wrapContentGridLayoutManager?.spanCount = getViewCountByWidth()
            adapterWebView?.notifyDataSetChanged()
            return
        }
        // The root width is read after the next layout pass, once it has the new size.
        webBrowserWebViewListBinding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // The listener removes itself so it runs once per change. post defers the update
                // until after the current layout pass, when the root width is final.
                v.removeOnLayoutChangeListener(this)
                v.post {
                    wrapContentGridLayoutManager?.spanCount = getViewCountByWidth()
                    adapterWebView?.notifyDataSetChanged()
                }
            }
        })
        // Requesting a layout ensures a layout pass happens, so the listener above fires.
        webBrowserWebViewListBinding.root.requestLayout()
    }

}
