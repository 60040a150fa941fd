/*
 * Shows a YouTube privacy notice as a pop-up page that the user must accept before the YouTube
 * view is used. Its text is one spanned string built from seven string resources, in order. Parts
 * 2 and 4 are links that open a browser, and part 6 opens the in-app privacy statement. The Go
 * Back button closes this page and the YouTube view. The Continue button stores a
 * shared-preference flag and closes only this page.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.YoutubePrivacyPolicyBinding
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.WWatchFragmentController

class YoutubePrivacyPolicy : VFragment() {

    private lateinit var youtubePrivacyPolicyBinding: YoutubePrivacyPolicyBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // The binding is held in a lateinit field and is first assigned here, so nothing may read
        // it before onCreateView runs.
        youtubePrivacyPolicyBinding = YoutubePrivacyPolicyBinding.inflate(layoutInflater)
        youtubePrivacyPolicyBinding.yppButtonGoBack.setOnClickListener {
            // Go Back removes this page (the top child) first and then the YouTube view. Each step
            // is a null-safe chain, so nothing happens if the main page or its controller is
            // missing.
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.actionRemoveYoutubeView()
        }
        youtubePrivacyPolicyBinding.yppButtonContinue.setOnClickListener {
            // Continue records IsWatchedYoutubePrivacyPolicy = true before closing this page,
            // leaving the YouTube view open behind it. The !! throws if the fragment has no
            // activity.
            LocalUserInfo.setSharedPreferences(
                mActivity!!, LocalUserInfo.EnumSaveName.IsWatchedYoutubePrivacyPolicy, true
            )
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
        }

        // Parts 1 to 6 each get a trailing space so adjacent parts do not run together; part 7
        // ends the text and gets none.
        val builder1 = SpannableStringBuilder()
        val spannableString1 = SpannableString(getString(R.string.privacy_policy_part_1) + " ")
        builder1.append(spannableString1)

        val spannableString2 = SpannableString(getString(R.string.privacy_policy_part_2) + " ")

        // The span covers all of part 2, from 0 to its length, so its trailing space is clickable
        // too.
        spannableString2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openWebBrowser(getString(
                    R.string.privacy_policy_google_link))
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The base call keeps the default link underline; only the colour is replaced with
                // the URL-redirect colour.
                ds.color = AndroidMethods.getColor(mActivity!!, R.color.colorWordUrlRedirect)
            }
        }, 0, spannableString2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder1.append(spannableString2)

        val spannableString3 = SpannableString(getString(R.string.privacy_policy_part_3) + " ")
        builder1.append(spannableString3)

        val spannableString4 = SpannableString(getString(R.string.privacy_policy_part_4) + " ")

        spannableString4.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openWebBrowser(getString(
                    R.string.privacy_policy_woodpecker_link))
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = AndroidMethods.getColor(mActivity!!, R.color.colorWordUrlRedirect)
            }
        }, 0, spannableString4.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder1.append(spannableString4)

        val spannableString5 = SpannableString(getString(R.string.privacy_policy_part_5) + " ")
        builder1.append(spannableString5)

        val spannableString6 = SpannableString(getString(R.string.privacy_policy_part_6) + " ")

        spannableString6.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Unlike the two browser links, this part navigates inside the app.
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openPrivacyStatement()
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The underline is removed and the page-redirect colour is used, so in-app links
                // look different from browser links.
                ds.isUnderlineText = false
                ds.color = AndroidMethods.getColor(mActivity, R.color.colorWordPageRedirect)
            }
        }, 0, spannableString6.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder1.append(spannableString6)

        val spannableString7 = SpannableString(getString(R.string.privacy_policy_part_7))
        builder1.append(spannableString7)

        // The highlight colour is what a TextView paints behind a pressed link; it is set to the
        // colorInvisible resource.
        youtubePrivacyPolicyBinding.yppPrivacyPolicyContent.highlightColor = AndroidMethods.getColor(mActivity!!, R.color.colorInvisible)
        // ClickableSpan.onClick only fires when the TextView has LinkMovementMethod; without it,
        // the three links are inert text.
        youtubePrivacyPolicyBinding.yppPrivacyPolicyContent.movementMethod = LinkMovementMethod.getInstance()
        // BufferType.SPANNABLE keeps the spans attached to the text the TextView stores.
        youtubePrivacyPolicyBinding.yppPrivacyPolicyContent.setText(builder1, TextView.BufferType.SPANNABLE)
        return youtubePrivacyPolicyBinding.root
    }

    companion object {
        /**
         * Tag string for this fragment, kept as a compile-time constant.
         */
        const val TagYoutubePrivacyPolicy: String = "TagYoutubePrivacyPolicy"
    }
}
