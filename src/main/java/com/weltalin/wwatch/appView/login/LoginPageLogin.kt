/*
 * Builds the login form: a logo, e-mail and password fields with icons, a rounded login button and
 * a forgot-password link. Tapping login stores the e-mail in shared preferences under "email",
 * passes both field values to the activity's goLogin, then hides the keyboard. Key listeners let
 * Enter move from the e-mail field to the password field and from the password field to login, so
 * the form can be finished from the keyboard. The forgot-password link hands off to the login main
 * page found through WWatchFragmentController.
 */
package com.weltalin.wwatch.appView.login

import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.SavedRegisterInfo
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

class LoginPageLogin : VFragment() {
	companion object {
		const val TagLoginPageLogin = "TagLoginPageLogin"
	}

	private var logoIcon: WLImageView? = null

	private var inputEmailIcon: WLImageView? = null
	internal var inputEmail:EditText? = null

	private var inputPasswordIcon: WLImageView? = null
	internal var inputPassword:EditText? = null

	internal var login:TextView? = null

	/**
	 * Does no empty-field check of its own; the e-mail is saved before goLogin is called, and the
	 * keyboard is hidden after it.
	 */
	internal val clickLogin: View.OnClickListener = View.OnClickListener {
		val context = selfView!!.context
		SavedRegisterInfo.setSharedPreferences(context, "email", inputEmail!!.text.toString())
		mActivity!!.goLogin(inputEmail!!.text.toString(), inputPassword!!.text.toString())
		SystemMethods.hideKeyboard(selfView!!)
	}

	private var forgotPassword: RelativeLayout? = null
	private val clickForgotPassword = View.OnClickListener {
		// If no login main page is found, the safe call turns the tap into a no-op.
		val at = WWatchFragmentController.getLoginPageMain(mActivity)
		at?.clickForgetPassword()
	}


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		selfView = inflater.inflate(R.layout.login_page_login_v2, container, false)
		logoIcon = selfView!!.findViewById(R.id.lpl_logo_img)
		ControllerImage.setImage(logoIcon!!, R.drawable.about_woodpecker_logo)

		inputEmailIcon = selfView!!.findViewById(R.id.lpl_email_icon)
		ControllerImage.setImage(inputEmailIcon!!, R.drawable.login_icon_email)
		inputEmail = selfView!!.findViewById(R.id.lpl_email_input)
		// Enter in the e-mail field moves focus to the password field
		inputEmail!!.setOnKeyListener(object : View.OnKeyListener {
			override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
				// Only ACTION_DOWN of Enter is consumed, so the matching ACTION_UP returns false.
				// The focus change is posted so it runs after this key event finishes dispatching.
				if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
					inputPassword!!.post {
						// Making the field focusable in touch mode lets requestFocus succeed while
						// the device is in touch mode.
						inputPassword!!.isFocusableInTouchMode = true
						inputPassword!!.requestFocus()
					}
					return true
				}
				return false
			}
		})

		inputPasswordIcon = selfView!!.findViewById(R.id.lpl_password_icon)
		ControllerImage.setImage(inputPasswordIcon!!, R.drawable.login_icon_password)
		inputPassword = selfView!!.findViewById(R.id.lpl_password_input)
		// Enter in the password field logs in, or returns to an empty e-mail field
		inputPassword!!.setOnKeyListener(object : View.OnKeyListener {
			override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
				if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
					inputEmail!!.post {
						if (inputEmail!!.text.isEmpty()) {
							inputEmail!!.isFocusableInTouchMode = true
							inputEmail!!.requestFocus()
						} else {
							// Calls the same listener the button uses, with login as the view; the
							// listener ignores that argument.
							clickLogin.onClick(login)
						}
					}
					return true
				}
				return false
			}
		})
		// login is looked up after the key listeners are set, which is fine because they only read
		// it when a key event arrives.
		login = selfView!!.findViewById(R.id.lpl_login)
		val color = AndroidMethods.getColor(selfView!!.context, R.color.colorAppItems)
		val shape = PaintDrawable(color)
		shape.setCornerRadius(5f)
		login!!.background = shape
		login!!.setOnClickListener(clickLogin)

		forgotPassword = selfView!!.findViewById(R.id.lpl_forgot_password)
		forgotPassword!!.setOnClickListener(clickForgotPassword)

		return selfView
	}
}
