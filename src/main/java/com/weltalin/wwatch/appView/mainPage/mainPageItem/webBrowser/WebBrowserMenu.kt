/*
 * Shows the web browser's pop-up menu as a tooltip attached to the web container's menu icon.
 * onCreateView inflates a background view, and onViewCreated builds three rows (bookmarks, web
 * history and copy page URL) into a vertical LinearLayout that becomes the tooltip's content. The
 * background and every row close the menu by removing the top child of the main page's pop content
 * controller. The first two rows then open another panel through that same controller.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.superToolTips.ToolTip
import com.weltalin.wwatch.customViews.superToolTips.ToolTipView
import com.weltalin.wwatch.databinding.WebBrowserMenuBinding
import com.weltalin.wwatch.databinding.WebBrowserMenuItemBinding
import com.weltalin.wwatch.service.WWatchFragmentController

class WebBrowserMenu : VFragment() {

    private lateinit var webBrowserMenuBinding: WebBrowserMenuBinding

    companion object {
        const val TagWebBrowserMore = "TagWebBrowserMore"
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        webBrowserMenuBinding = WebBrowserMenuBinding.inflate(layoutInflater)
        webBrowserMenuBinding.run {
            // A tap on the background, outside the tooltip content, closes the menu without doing
            // anything else.
            wbmBackground.setOnClickListener{
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
            }
        }
        return webBrowserMenuBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A wrap-content vertical layout stacks the rows, so the tooltip is only as large as its
        // three items.
        val linearLayout = LinearLayout(mActivity)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        WebBrowserMenuItemBinding.inflate(layoutInflater).run {
            root.setOnClickListener {
                // The menu is removed first, and only then is the bookmarks panel opened through
                // the same controller.
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openBookmarks()
            }
            wbmiIcon.setImageResource(R.drawable.web_browser_menu_bookmarks)
            wbmiText.text = getString(R.string.web_browser_bookmarks_title_upper)
            linearLayout.addView(root)
        }
        WebBrowserMenuItemBinding.inflate(layoutInflater).run {
            root.setOnClickListener {
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
                // Follows the same order as the bookmarks row: close the menu, then open web
                // history.
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openWebHistory()
            }
            wbmiIcon.setImageResource(R.drawable.web_browser_menu_web_history)
            wbmiText.text = getString(R.string.web_browser_history_short_title_upper)
            linearLayout.addView(root)
        }
        WebBrowserMenuItemBinding.inflate(layoutInflater).run {
            root.setOnClickListener {
                // Puts the page title's search text on the clipboard as plain text, then closes
                // the menu. The text falls back to an empty string when the main page or its title
                // fragment is missing.
                val clipboard = mActivity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val text = WWatchFragmentController.getMainPage(mActivity)?.fragPageTitle?.getStringTextSearch()?:""
                val clip = ClipData.newPlainText("WordKeeper", text)
                clipboard.setPrimaryClip(clip)
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
            }
            wbmiIcon.setImageResource(R.drawable.web_browser_menu_copy_url)
            wbmiText.text = getString(R.string.copy_page_url)
            linearLayout.addView(root)
        }
        val toolTip = ToolTip()
        toolTip.withContentView(linearLayout)
        // The tooltip appears only when the main page, its web browser page, that page's container
        // and the container's menu icon all exist. Otherwise only the background is visible.
        WWatchFragmentController.getMainPage(mActivity)?.pageWebBrowser?.fragWebContainer?.iconMenu?.let {
            webBrowserMenuBinding.wbmContent.showToolTipForView(toolTip, it)
                .setOnToolTipViewClickedListener(object  : ToolTipView.OnToolTipViewClickedListener{
                    override fun onToolTipViewClicked(toolTipView: ToolTipView) {

                    }
                })
        }
    }
}
