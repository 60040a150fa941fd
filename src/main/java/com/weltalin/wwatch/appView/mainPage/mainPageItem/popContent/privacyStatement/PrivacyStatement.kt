/*
 * Shows the privacy statement as one styled text block: three resource strings joined by
 * blank-line separators, then a fourth string made clickable so that tapping it asks the main
 * page's pop-content controller to open a web page. The exit button asks the same controller to
 * remove its top child, which closes this pop-up.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.privacyStatement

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
import com.weltalin.wwatch.databinding.PrivacyStatementBinding
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.WWatchFragmentController

class PrivacyStatement : VFragment() {
    private lateinit var privacyStatementBinding: PrivacyStatementBinding

    companion object {
        const val TagPrivacyStatement = "TagPrivacyStatement"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the passed inflater, and attaches
        // nothing to container; the root is returned at the end.
        privacyStatementBinding = PrivacyStatementBinding.inflate(layoutInflater)

        privacyStatementBinding.psExit.setOnClickListener {
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
        }

        val builder = SpannableStringBuilder()
        builder.append(
            SpannableString(
            getString(R.string.privacy_policy_statement_part1) + "\n\n"))
        builder.append(
            SpannableString(
            getString(R.string.privacy_policy_statement_part2) + " \n\n"))
        builder.append(
            SpannableString(
            getString(R.string.privacy_policy_statement_part3) + " "))

        val string4 = SpannableString(getString(R.string.privacy_policy_part_4))
        // The span covers the whole fourth string, from 0 to its length, and
        // SPAN_EXCLUSIVE_EXCLUSIVE stops it from growing over text inserted at either edge.
        string4.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //This method will be called when the clickable span clicked
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openWebBrowser(getString(R.string.privacy_policy_woodpecker_link))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The colour is set after super so that it replaces the default link colour, while
                // the underline from super stays.
                ds.color = AndroidMethods.getColor(mActivity, R.color.colorWordUrlRedirect)
            }

        }, 0, string4.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(string4)

        // An invisible highlight hides the tap flash that LinkMovementMethod draws over a pressed
        // span.
        privacyStatementBinding.psContent.highlightColor = AndroidMethods.getColor(mActivity, R.color.colorInvisible)
        // Without LinkMovementMethod, the TextView does not route taps to the ClickableSpan.
        privacyStatementBinding.psContent.movementMethod = LinkMovementMethod.getInstance()
        // The SPANNABLE buffer type keeps the spans attached to the displayed text.
        privacyStatementBinding.psContent.setText(builder, TextView.BufferType.SPANNABLE)

        return privacyStatementBinding.root
    }
}
