/*
 * Shows a web page in a fragment with a title bar. newInstance stores the start URL in the
 * arguments, onCreate reads it back, and onCreateView shows it as the title and embeds a
 * WebContainer child loaded with that URL. A title-bar toggle flips isEnableLink, and
 * updateEnableLink keeps the toggle icon and the container's link setting in step.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.SimpleWebBrowserBinding
import com.weltalin.wwatch.service.WWatchFragmentController

class SimpleWebBrowser : VFragment() {

    private lateinit var simpleWebBrowserBinding: SimpleWebBrowserBinding
    private lateinit var defaultUrl: String
    /**
     * Starts false and is changed only by the title-bar toggle, which passes each new value to the
     * container through updateEnableLink.
     */
    var isEnableLink = false
    var fragWebContainer: WebContainer? = null

    companion object {
        private const val BundleDefaultUrl = "BundleDefaultUrl"
        const val TagSimpleWebBrowser = "TagSimpleWebBrowser"

        fun newInstance(defaultUrl: String): SimpleWebBrowser {
            val fragment = SimpleWebBrowser()
            val args = Bundle(1)
            args.putString(BundleDefaultUrl, defaultUrl)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back the URL saved by newInstance, which onCreateView then uses for both the title
        // and the container.
        arguments?.getString(BundleDefaultUrl)?.let { defaultUrl = it }
        mActivity?.setOpenWebView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        simpleWebBrowserBinding = SimpleWebBrowserBinding.inflate(layoutInflater)
        simpleWebBrowserBinding.run {
            swbTitleInclude.run {
                wctvTitleExit.visibility = View.VISIBLE
                wctvTitleExit.setOnClickListener {
                    WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
                }
                wctvTitle.run {
                    text = defaultUrl
                }
                // On first creation fragWebContainer is still null here, because it is assigned
                // further down, so this call only sets the icon.
                updateEnableLink()
                wctvTitleEnableLink.setOnClickListener {
                    isEnableLink = !isEnableLink
                    updateEnableLink()
                }
            }
        }
        // Kept in a field so that later toggles in updateEnableLink can reach this container.
        fragWebContainer = WebContainer.newInstance(defaultUrl)
        replaceChildFragment(
            R.id.swb_content,
            fragWebContainer!!,
            "TagWebContainer"
        )
        return simpleWebBrowserBinding.root
    }

    private fun updateEnableLink() {
        simpleWebBrowserBinding.run {
            // The icon shows the opposite action: while links are enabled it shows the disable
            // drawable, and otherwise the enable drawable.
            if (isEnableLink) {
                swbTitleInclude.wctvTitleEnableLink.setImageResource(R.drawable.web_container_link_disable)
            } else {
                swbTitleInclude.wctvTitleEnableLink.setImageResource(R.drawable.web_container_link_enable)
            }
        }
        fragWebContainer?.setEnableLink(isEnableLink)
    }
}
