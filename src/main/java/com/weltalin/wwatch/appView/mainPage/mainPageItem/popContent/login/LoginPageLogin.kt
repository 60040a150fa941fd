/*
 * Shows the email and password login form as a child of LoginPageMain. The Enter key moves the
 * user forward: from email it focuses the password field, and from password it either returns
 * focus to an empty email field or runs the same handler as the login button. A login stores the
 * email in shared preferences under "email", passes both fields to the host activity's goLogin and
 * hides the keyboard. The forgot-password link is handed to the parent fragment.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.login

import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.LoginPageLoginV2Binding
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.SavedRegisterInfo
import com.weltalin.wwatch.service.SystemMethods

/**
 * Login Fragment
 */
class LoginPageLogin : VFragment() {
    private lateinit var loginPageLoginV2Binding : LoginPageLoginV2Binding
    /**
     * Evaluated on each access; the cast fails unless this fragment is hosted as a child of
     * LoginPageMain.
     */
    private val loginPageMain get() = parentFragment as LoginPageMain

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loginPageLoginV2Binding = LoginPageLoginV2Binding.inflate(layoutInflater)
        // Key listeners get both ACTION_DOWN and ACTION_UP, so only the down event of Enter is
        // acted on; returning true consumes it, and other keys return false and reach the field
        // normally.
        loginPageLoginV2Binding.lplEmailInput.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                // Move focus to the password edit text when Enter is pressed
                loginPageLoginV2Binding.lplPasswordInput.post {
                    // Posted so the focus change runs after the current key dispatch;
                    // focusable-in-touch-mode lets requestFocus succeed while the device is in
                    // touch mode.
                    loginPageLoginV2Binding.lplPasswordInput.isFocusableInTouchMode = true
                    loginPageLoginV2Binding.lplPasswordInput.requestFocus()
                }
                return@setOnKeyListener true
            } else return@setOnKeyListener false
        }
        loginPageLoginV2Binding.lplPasswordInput.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                // On Enter in the password edit text, log in, or focus the email edit text if it is empty
                loginPageLoginV2Binding.lplEmailInput.post {
                    // Read inside the posted block, so it reflects the email text at the moment
                    // the block runs.
                    val emailString = loginPageLoginV2Binding.lplEmailInput.text
                    if (emailString.isEmpty()) {
                        loginPageLoginV2Binding.lplEmailInput.isFocusableInTouchMode = true
                        loginPageLoginV2Binding.lplEmailInput.requestFocus()
                    } else {
                        // Calls the button's listener directly, so Enter and a tap share one login
                        // path.
                        clickLogin.onClick(loginPageLoginV2Binding.lplLogin)
                    }

                }
                return@setOnKeyListener true
            } else return@setOnKeyListener false
        }

        // View properties
        val color = AndroidMethods.getColor(mActivity!!, R.color.colorAppItems)
        val paintDrawable = PaintDrawable(color)
        paintDrawable.setCornerRadius(5f)
        loginPageLoginV2Binding.lplLogin.background = paintDrawable

        // Detect click
        loginPageLoginV2Binding.lplLogin.setOnClickListener(clickLogin)
        loginPageLoginV2Binding.lplForgotPassword.setOnClickListener(clickForgotPassword)

        return loginPageLoginV2Binding.root
    }
    /**
     * The email is saved before the login is attempted, so it is stored whether or not the login
     * succeeds; the password is never saved.
     */
    private val clickLogin = View.OnClickListener {
        SavedRegisterInfo.setSharedPreferences(mActivity!!, "email", loginPageLoginV2Binding.lplEmailInput.text.toString())
        mActivity!!.goLogin(loginPageLoginV2Binding.lplEmailInput.text.toString() , loginPageLoginV2Binding.lplPasswordInput.text.toString())

        // Hide keyboard when click
        SystemMethods.hideKeyboard(loginPageLoginV2Binding.root)
    }
    private val clickForgotPassword = View.OnClickListener {
        // The switch to the forgot-password flow is left entirely to LoginPageMain.
        loginPageMain.clickForgetPassword()
    }

    companion object {
        const val TagLoginPageLogin = "TagLoginPageLogin"
    }
}
