/*
 * Shows an email field and a submit button for password recovery. On submit the email is checked
 * with UserInfoChecker: a valid one opens a confirmation dialog whose OK button passes the email
 * to the host activity's goForgetPassword, and an invalid one opens an error dialog with no
 * further action. The click listener reads the binding, which onCreateView must have set before
 * any click can arrive.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.login

import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.LoginPageForgotPasswordBinding
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.UserInfoChecker

/**
 * Login forgot password Fragment
 */
class LoginPageForgotPassword : VFragment() {
    private lateinit var loginPageForgotPassWordBinding : LoginPageForgotPasswordBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater rather than the passed inflater, without
        // attaching to container; the returned root becomes the fragment's view.
        loginPageForgotPassWordBinding = LoginPageForgotPasswordBinding.inflate(layoutInflater)

        // View properties
        val color = AndroidMethods.getColor(mActivity!!, R.color.colorAppItems)
        val paintDrawable = PaintDrawable(color)
        // PaintDrawable takes the radius in pixels, so the submit button gets 5px rounded corners
        // in the app item color.
        paintDrawable.setCornerRadius(5f)
        loginPageForgotPassWordBinding.lpfpForgetPassSubmit.background = paintDrawable

        // Detect click
        loginPageForgotPassWordBinding.lpfpForgetPassSubmit.setOnClickListener(clickSubmit)

        return loginPageForgotPassWordBinding.root
    }

    /**
     * Built when the fragment is constructed, before onCreateView, but the binding is only read
     * inside the lambda at click time, after inflation.
     */
    private val clickSubmit = View.OnClickListener {
        val email = loginPageForgotPassWordBinding.lpfpEmailInput.text.toString()
        if (UserInfoChecker.checkIsEmailCorrect(email)) {
            // If the fragment is no longer attached, activity is null and no dialog is shown.
            activity?.let { it ->
                val dialog = MaterialAlertDialogBuilder(it, R.style.WoodpeckerMaterialAlertDialog)
                dialog.setTitle(R.string.account_reset_password_title)
                    .setMessage(R.string.account_reset_password_message)
                // The field is read again here rather than reusing email, so the value sent is
                // whatever the field holds when OK is pressed.
                dialog.setPositiveButton(R.string.global_ok) { _, _ ->
                    mActivity!!.goForgetPassword(loginPageForgotPassWordBinding.lpfpEmailInput.text.toString())
                }.show()
            }
        } else {
            activity?.let { it ->
                val dialog = MaterialAlertDialogBuilder(it, R.style.WoodpeckerMaterialAlertDialog)
                dialog.setTitle(R.string.account_invalid_email_address_title)
                    .setMessage(R.string.account_invalid_email_address_message)
                // Empty handler: OK only dismisses the dialog, and the user stays on this page to
                // correct the address.
                dialog.setPositiveButton(R.string.global_ok) { _, _ ->
                }.show()
            }
        }
    }

    companion object {
        const val TagLoginPageForgotPassword = "TagLoginPageForgotPassword"
    }
}
