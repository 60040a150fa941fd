/*
 * Shows one e-mail field and a rounded submit button, and checks the typed address with
 * UserInfoChecker when submit is tapped. A valid address opens a confirm dialog whose OK listener,
 * checkSave, dismisses it and passes the field's text to the activity's goForgetPassword. An
 * invalid address opens the same kind of dialog with an error title and message and no OK
 * listener. Both listeners read selfView and the input field, so they only work after onCreateView
 * has set them.
 */
package com.weltalin.wwatch.appView.login

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.customDialog.CustomDialogOkCancel
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.UserInfoChecker

class LoginPageForgotPassword : VFragment() {
	companion object {
		const val TagLoginPageForgotPassword = "TagLoginPageForgotPassword"
	}

	private var inputEmailImg: WLImageView? = null
	private var inputEmail:EditText? = null
	private var submit:TextView? = null
	/**
	 * Holds the most recently built dialog; each submit replaces it, and checkSave dismisses
	 * whichever dialog it holds at that moment.
	 */
	private var customDialog: CustomDialogOkCancel? = null

	private val clickSubmit = View.OnClickListener {
		val email = inputEmail!!.text.toString()
		if (UserInfoChecker.checkIsEmailCorrect(email)) {
			customDialog = CustomDialogOkCancel(selfView!!.context)
			// checkSave is declared below clickSubmit, but this body only runs on a click, by
			// which time checkSave is already initialized.
			customDialog!!.setOkListener(checkSave)
			customDialog!!.setTitle(getString(R.string.account_reset_password_title))
			customDialog!!.setContent(getString(R.string.account_reset_password_message))
			// The transparent window background keeps the default window frame from drawing behind
			// the dialog's own layout.
			customDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			customDialog!!.show()

		} else {
			customDialog = CustomDialogOkCancel(selfView!!.context)
			customDialog!!.setTitle(getString(R.string.account_invalid_email_address_title))
			customDialog!!.setContent(getString(R.string.account_invalid_email_address_message))
			customDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			customDialog!!.show()
		}
	}

	private var checkSave: View.OnClickListener = View.OnClickListener {
		customDialog!!.dismiss()
		// call password reset service
		val email = inputEmail!!.text.toString()
		mActivity!!.goForgetPassword(email)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		selfView = inflater.inflate(R.layout.login_page_forgot_password, container, false)
		inputEmailImg = selfView!!.findViewById(R.id.lpfp_email_icon)
		ControllerImage.setImage(inputEmailImg!!, R.drawable.login_icon_email)
		inputEmail = selfView!!.findViewById(R.id.lpfp_email_input)
		submit = selfView!!.findViewById(R.id.lpfp_forget_pass_submit)

		// PaintDrawable takes the corner radius in pixels, so 5f is 5 px whatever the screen
		// density.
		var color = AndroidMethods.getColor(selfView!!.context, R.color.colorAppItems)
		var shape = PaintDrawable(color)
		shape.setCornerRadius(5f)
		submit!!.background = shape
		submit!!.setOnClickListener(clickSubmit)
		return selfView
	}
}
