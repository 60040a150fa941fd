/*
 * Lets the user edit their account (names, birthday, gender, email, password) and submit the
 * changes or drop them. onCreate builds two user-info packets from local storage: an untouched
 * baseline and a working copy that every edit writes into. After each edit the two are compared
 * with isSame, which decides whether the submit panel or the logout and delete actions are shown.
 * Cancelling copies the baseline back and repaints the views, while submit, logout, delete and the
 * email and password flows are handed to the main settings page. onCreate must run before
 * onCreateView, because the view setup reads both packets.
 */
package com.weltalin.wwatch.appView.mainPage.settings

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.customDialog.CustomDialogDatePicker
import com.weltalin.wwatch.appView.customDialog.CustomDialogOkCancel
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.packets.PacketUserInfo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.DateReverser
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.WWatchFragmentController

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MainPageSettingsAccountSettings : VFragment() {

	private var cancel: TextView? = null

	//	Title Texts
	private var firstNameText: EditText? = null
	private var lastNameText: EditText? = null
	private var emailText: TextView? = null
	private var passwordText: TextView? = null
	private var birthdayText: TextView? = null
	private var maleText: TextView? = null
	private var femaleText: TextView? = null

	//	Main Views
	private var firstNameMain: RelativeLayout? = null
	private var lastNameMain: RelativeLayout? = null
	private var emailMain: RelativeLayout? = null
	private var passwordMain: RelativeLayout? = null
	private var birthdayMain: RelativeLayout? = null
	private var maleMain: RelativeLayout? = null
	private var femaleMain: RelativeLayout? = null

	//	Images
	private var nameIcon: WLImageView? = null
	private var maleImg: WLImageView? = null
	private var femaleImg: WLImageView? = null
	private var emailIcon: WLImageView? = null
	private var passwordIcon: WLImageView? = null
	private var birthdayMainIcon: WLImageView? = null

	private var logout: TextView? = null
	private var deleteAccount: TextView? = null

//	Next Icons & Submit
	private var emailNextIcon: WLImageView? = null
	private var passwordNextIcon: WLImageView? = null
	private var submitMain: RelativeLayout? = null
	private var submitSubmit: TextView? = null
	private var submitCancel: TextView? = null

	private var customDialog: CustomDialogOkCancel? = null


	/**
	 * Baseline loaded in onCreate, including the separately stored password; nothing else in this
	 * class changes it, so it is the reference for isSame and the source for every reset.
	 */
	private var oldPacketUserInfo: PacketUserInfo? = null
	/**
	 * Working copy that text watchers, gender clicks, the birthday watcher, setNewEmail and
	 * setPassword write into.
	 */
	private var newPacketUserInfo: PacketUserInfo? = null

	//	Click Listener
	private val focusName = View.OnFocusChangeListener { _: View, hasFocus: Boolean -> checkIsShowCancel(hasFocus) }

	/**
	 * Sends the email currently shown, not the working copy's value; if the settings page lookup
	 * returns null the click does nothing.
	 */
	private val clickEmail = View.OnClickListener { _ ->
		val sett = WWatchFragmentController.getMainPageSettings(mActivity)
		sett?.clickChangeEmail(emailText!!.text.toString())
	}

	/**
	 * The password comes from shared preferences rather than from either packet.
	 */
	private val clickPassword = View.OnClickListener { _ ->
		val sharedPreferences = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.UserLoginPass)
		val sett = WWatchFragmentController.getMainPageSettings(mActivity)
		sett?.clickChangePassword(sharedPreferences)
	}
	/**
	 * The date picker gets the clicked view's id and its current text, read as yyyy-MM-dd, through
	 * its argument bundle.
	 */
	private val clickChangeDate = View.OnClickListener { v ->
		val date = CustomDialogDatePicker()
		val args = Bundle()
		args.putInt("view", v.id)
		args.putString("date", (v as TextView).text.toString())
		args.putString("date_format", "yyyy-MM-dd")
		args.putBoolean("year_limit", false)
		date.arguments = args
		date.show(fragmentManager!!, "datepicker")
	}
	/**
	 * Stores a lowercase gender string, which changeSexViewColor matches after lowercasing it
	 * again.
	 */
	private val clickGenderMale = View.OnClickListener {
		newPacketUserInfo!!.gender = "male"
		changeSexViewColor(newPacketUserInfo!!.gender)
		checkIsShowSubmit()
	}
	private val clickGenderFemale = View.OnClickListener {
		newPacketUserInfo!!.gender = "female"
		changeSexViewColor(newPacketUserInfo!!.gender)
		checkIsShowSubmit()
	}
	/**
	 * setData restores the working copy, and updateState then calls setText on the name fields.
	 * Those calls fire the name watchers, which write the same baseline values back and re-run the
	 * submit check.
	 */
	private val clickCancel = View.OnClickListener {
		newPacketUserInfo!!.setData(oldPacketUserInfo!!)
		updateState()
		checkIsShowCancel(false)
	}

	/**
	 * A new dialog is built on every click and kept in customDialog so clickOkLogout can dismiss
	 * that same instance.
	 */
	private val clickLogout = View.OnClickListener {
		customDialog = CustomDialogOkCancel(mActivity!!)
		customDialog!!.setOkListener(clickOkLogout)
		customDialog!!.setTitle(getString(R.string.account_logging_out_title))
		customDialog!!.setContent(getString(R.string.account_logging_out_message))
		customDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		customDialog!!.show()
	}
	private val clickOkLogout = View.OnClickListener {
		customDialog!!.dismiss()
		val sett = WWatchFragmentController.getMainPageSettings(mActivity)
		sett?.clickLogout(true)
	}

	private val clickDeleteAccount = View.OnClickListener {
		customDialog = CustomDialogOkCancel(mActivity!!)
		customDialog!!.setOkListener(clickOkDeleteAccount)
		customDialog!!.setTitle(getString(R.string.account_logging_out_title))
		customDialog!!.setContent(getString(R.string.account_delete_account_message))
		customDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		customDialog!!.show()
	}

	/**
	 * The id comes from the working copy, which only gets it from the baseline through setData,
	 * since no edit path in this class changes it.
	 */
	private val clickOkDeleteAccount = View.OnClickListener {
		customDialog!!.dismiss()
		val sett = WWatchFragmentController.getMainPageSettings(mActivity)
		sett?.clickDeleteAccount(newPacketUserInfo!!.id)
	}

	private val clickSubmit = View.OnClickListener { sendInfoToServer() }
	/**
	 * Same reset as clickCancel, but it leaves the cancel button alone and only re-evaluates the
	 * submit panel.
	 */
	private val clickSubmitCancel = View.OnClickListener {
		newPacketUserInfo!!.setData(oldPacketUserInfo!!)
		updateState()
		checkIsShowSubmit()
	}

	/**
	 * Runs on user typing and also on setText from updateState, so resets pass through here too.
	 */
	private var onTextWatchFirstName: TextWatcher = object : TextWatcher {
		override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
		override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
		override fun afterTextChanged(text: Editable) {
			val t = text.toString()
			newPacketUserInfo!!.firstName = t
			checkIsShowSubmit()
		}
	}
	private var onTextWatchLastName: TextWatcher = object : TextWatcher {
		override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
		override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
		override fun afterTextChanged(text: Editable) {
			val t = text.toString()
			newPacketUserInfo!!.lastName = t
			checkIsShowSubmit()
		}
	}

	/**
	 * Needs mActivity to be set already. Because the copy is taken from the baseline, isSame is
	 * true at first and the submit panel starts hidden.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val oldSharedPrefUserInfo = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.UserLoginInfo)
		val oldPass = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.UserLoginPass)
		oldPacketUserInfo = PacketUserInfo(oldSharedPrefUserInfo)
		oldPacketUserInfo!!.password = oldPass

		newPacketUserInfo = PacketUserInfo()
		newPacketUserInfo!!.setData(oldPacketUserInfo!!)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		selfView = inflater.inflate(R.layout.main_page_settings_account_settings, container, false)

//		Email
		emailMain = selfView!!.findViewById(R.id.mpsas_email_address_main)
		emailIcon = selfView!!.findViewById(R.id.mpsas_email_address_icon)
		ControllerImage.setImage(emailIcon!!, R.drawable.login_icon_email)
		emailNextIcon = selfView!!.findViewById(R.id.mpsas_email_address_next_icon)
		ControllerImage.setImage(emailNextIcon!!, R.drawable.smartphone_ui_icons_back)
		emailText = selfView!!.findViewById(R.id.mpsas_email_address_text)

//		Password
		passwordMain = selfView!!.findViewById(R.id.mpsas_password_main)
		passwordIcon = selfView!!.findViewById(R.id.mpsas_password_icon)
		ControllerImage.setImage(passwordIcon!!, R.drawable.login_icon_password)
		passwordNextIcon = selfView!!.findViewById(R.id.mpsas_password_next_icon)
		ControllerImage.setImage(passwordNextIcon!!, R.drawable.smartphone_ui_icons_back)
		passwordText = selfView!!.findViewById(R.id.mpsas_password_text)

//		Birthday
		birthdayMain = selfView!!.findViewById(R.id.mpsas_birthday_main)
		birthdayMainIcon = selfView!!.findViewById(R.id.mpsas_birthday_icon)
		ControllerImage.setImage(birthdayMainIcon!!, R.drawable.login_icon_age)
		birthdayText = selfView!!.findViewById(R.id.mpsas_birthday_text)
		birthdayText!!.setOnClickListener(clickChangeDate)
		// Turns the picked yyyy-MM-dd text into the form produced by DateReverser.revDateToStr
		// before storing it. Empty text with an empty stored birthday returns early. Any other
		// text that does not parse, including empty text over a non-empty stored date, throws
		// ParseException, and the working copy is left unchanged.
		birthdayText!!.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable) {
				val textDate = birthdayText!!.text.toString()
				if (textDate.isEmpty() && oldPacketUserInfo!!.birthdayDate.isEmpty()) {
					return
				}
				val newDate = Calendar.getInstance()
				try {
					val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
					newDate.time = sdf.parse(textDate)!!
				} catch (e: ParseException) {
					e.printStackTrace()
					return
				}
				val date = newDate.time
				val newVal = DateReverser.revDateToStr(date)
				newPacketUserInfo!!.birthdayDate = newVal
				checkIsShowSubmit()
			}
		})

//		Male
		maleMain = selfView!!.findViewById(R.id.mpsas_gender_male_main)
		maleMain!!.setOnClickListener(clickGenderMale)
		maleImg = selfView!!.findViewById(R.id.mpsas_gender_male_icon)
		ControllerImage.setImage(maleImg!!, R.drawable.login_icon_gender_male)
		maleText = selfView!!.findViewById(R.id.mpsas_gender_male_text)

//		Female
		femaleMain = selfView!!.findViewById(R.id.mpsas_gender_female_main)
		femaleMain!!.setOnClickListener(clickGenderFemale)
		femaleImg = selfView!!.findViewById(R.id.mpsas_gender_female_icon)
		ControllerImage.setImage(femaleImg!!, R.drawable.login_icon_gender_female)
		femaleText = selfView!!.findViewById(R.id.mpsas_gender_female_text)

//		First Name
		firstNameMain = selfView!!.findViewById(R.id.mpsas_first_name_main)
		nameIcon = selfView!!.findViewById(R.id.mpsas_name_icon)
		ControllerImage.setImage(nameIcon!!, R.drawable.register_step_name)
		ControllerImage.changeColor(nameIcon!!, AndroidMethods.getColor(mActivity!!, R.color.colorBlack))
		firstNameText = selfView!!.findViewById(R.id.mpsas_first_name_text)
		firstNameText!!.addTextChangedListener(onTextWatchFirstName)
		firstNameText!!.onFocusChangeListener = focusName
//		Last Name
		lastNameMain = selfView!!.findViewById(R.id.mpsas_last_name_main)
		lastNameText = selfView!!.findViewById(R.id.mpsas_last_name_text)
		lastNameText!!.addTextChangedListener(onTextWatchLastName)
		lastNameText!!.onFocusChangeListener = focusName

//		Cancel, Logout & Delete Account
		cancel = selfView!!.findViewById(R.id.mpsas_cancel)
		cancel!!.setOnClickListener(clickCancel)
		logout = selfView!!.findViewById(R.id.mpsas_logout)
		logout!!.setOnClickListener(clickLogout)
		deleteAccount = selfView!!.findViewById(R.id.mpsas_delete_account)
		deleteAccount!!.setOnClickListener(clickDeleteAccount)

//		Submit
		submitMain = selfView!!.findViewById(R.id.mpsas_submit_main)
		submitSubmit = selfView!!.findViewById(R.id.mpsas_submit_submit)
		// PaintDrawable gives a solid fill whose corners are rounded by 5 pixels; submit uses the
		// app item color and cancel uses white.
		val col = AndroidMethods.getColor(selfView!!.context, R.color.colorAppItems)
		val shape = PaintDrawable(col)
		shape.setCornerRadius(5f)
		submitSubmit!!.background = shape
		submitSubmit!!.setOnClickListener(clickSubmit)

		submitCancel = selfView!!.findViewById(R.id.mpsas_submit_cancel)
		val col1 = AndroidMethods.getColor(selfView!!.context, R.color.colorWhite)
		val shape1 = PaintDrawable(col1)
		shape1.setCornerRadius(5f)
		submitCancel!!.background = shape1
		submitCancel!!.setOnClickListener(clickSubmitCancel)

		// Fills the views from the packets, then hides cancel and sets the submit, logout and
		// delete visibility to match.
		updateState()
		checkIsShowCancel(false)
		return selfView
	}

	/**
	 * Email comes from the working copy, but password, birthday, gender and names come from the
	 * baseline.
	 */
	private fun updateState() {
		emailText!!.text = newPacketUserInfo!!.email
		passwordText!!.text = oldPacketUserInfo!!.password
		emailMain!!.setOnClickListener(clickEmail)
		passwordText!!.setOnClickListener(clickPassword)
		birthdayText!!.text = oldPacketUserInfo!!.birthdayDate
		// Setting the birthday text fires its watcher, which stores the converted form. This line
		// then puts the stored value back exactly, so a birthday alone never differs from the
		// baseline after a reset.
		newPacketUserInfo!!.birthdayDate = oldPacketUserInfo!!.birthdayDate
		changeSexViewColor(oldPacketUserInfo!!.gender)

		firstNameText!!.setText(oldPacketUserInfo!!.firstName)
		lastNameText!!.setText(oldPacketUserInfo!!.lastName)
	}

	/**
	 * Highlights at most one option. For example "Male" becomes "male", so the male text and icon
	 * get colorAppItems and the female ones get colorWBlack. Any value other than male or female
	 * leaves both options in colorWBlack.
	 */
	private fun changeSexViewColor(gender: String) {
		val g = gender.toLowerCase(Locale.getDefault())
		var female = R.color.colorWBlack
		if (g == "female") {
			female = R.color.colorAppItems
		}
		var male = R.color.colorWBlack
		if (g == "male") {
			male = R.color.colorAppItems
		}
		maleText!!.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(selfView!!.context, male)))
		changeImageViewColor(selfView!!.context, maleImg, male)
		femaleText!!.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(selfView!!.context, female)))
		changeImageViewColor(selfView!!.context, femaleImg, female)
	}

	/**
	 * Only the working copy changes here, and the email text on screen is left as it is.
	 */
	fun setNewEmail(szEmail: String) {
		newPacketUserInfo!!.email = szEmail
		checkIsShowSubmit()
	}

	/**
	 * Stores the new password in the working copy only; the password text keeps showing the
	 * baseline value.
	 */
	fun setPassword(szPass: String) {
		newPacketUserInfo!!.password = szPass
		checkIsShowSubmit()
	}

	/**
	 * Submit and the logout/delete pair are mutually exclusive, and INVISIBLE keeps their layout
	 * space so nothing shifts when they swap.
	 */
	private fun checkIsShowSubmit() {
		if (newPacketUserInfo!!.isSame(oldPacketUserInfo!!)) {
			submitMain!!.visibility = View.INVISIBLE
			logout!!.visibility = View.VISIBLE
			deleteAccount!!.visibility = View.VISIBLE
		} else {
			submitMain!!.visibility = View.VISIBLE
			logout!!.visibility = View.INVISIBLE
			deleteAccount!!.visibility = View.INVISIBLE
		}
	}

	/**
	 * Showing cancel hides logout but leaves deleteAccount as it was. Hiding cancel hands the
	 * visibility decision back to checkIsShowSubmit.
	 */
	private fun checkIsShowCancel(isShow: Boolean) {
		if (isShow) {
			logout!!.visibility = View.INVISIBLE
			cancel!!.visibility = View.VISIBLE
		} else {
			cancel!!.visibility = View.INVISIBLE
			checkIsShowSubmit()
		}
	}

	/**
	 * Returns true whether or not the settings page was found.
	 */
	private fun sendInfoToServer(): Boolean {
		val sett = WWatchFragmentController.getMainPageSettings(mActivity)
		sett?.sendChangedUserInfoFromAccountSettings(newPacketUserInfo!!)
		return true
	}

	companion object {
		const val TagMainPageSettingsAccountSettings = "TagMainPageSettingsAccountSettings"
	}
}
