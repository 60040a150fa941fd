/*
 * Collects the fields for a new account, checking each input when it loses focus and saving
 * accepted values under string keys through SavedRegisterInfo. onViewCreated reads the same keys
 * back into the inputs, so a rebuilt view shows what was entered before. Gender comes from two
 * buttons that go through setGender, which both saves the choice and recolors the buttons. On
 * submit, checkIsAllReady gates on the email and password checks. sendRegisterData then builds a
 * DataUserRegisterInfo, turns the birthday text into a date string, adds the languages from
 * LocalUserInfo and passes the result to the activity's goAccountRegister.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.login

import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.LoginPageSignUpBinding
import com.weltalin.wwatch.datas.DataUserRegisterInfo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.DateReverser
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.SavedRegisterInfo
import com.weltalin.wwatch.service.UserInfoChecker
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * It's the view page used to create a new user.
 * */
class LoginPageSignUp : VFragment() {

    /**
     * Assigned in onCreateView, and every listener and helper reads the inputs through it, so none
     * of them may run before onCreateView.
     */
    private lateinit var loginPageSignUpBinding: LoginPageSignUpBinding
    /**
     * Holds the last gender passed to setGender, or the value restored in onViewCreated.
     * sendRegisterData reads it with !!.
     */
    private var savedGender : String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // the single-argument inflate does not attach the view to container.
        loginPageSignUpBinding = LoginPageSignUpBinding.inflate(layoutInflater)
        val root: View = loginPageSignUpBinding.root

        // email
        loginPageSignUpBinding.lpsuEmailInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, _hasFocus ->
                if(!_hasFocus) {
                    // Validation happens only when focus leaves the field. A valid email replaces
                    // the value stored under "email", while an invalid one is not stored, so any
                    // earlier stored value stays.
                    if(checkEmailCorrect()){
                        loginPageSignUpBinding.lpsuWarningEmail.visibility = View.INVISIBLE
                        val szInput = loginPageSignUpBinding.lpsuEmailInput.text.toString()
                        SavedRegisterInfo.setSharedPreferences(mActivity!!, "email", szInput)
                    }else{
                        loginPageSignUpBinding.lpsuWarningEmail.visibility = View.VISIBLE
                    }
                }
            }
        // The warning text is the required-field string with a leading "*".
        val szEmailRequired = "*" + getString(R.string.account_field_required)
        loginPageSignUpBinding.lpsuWarningEmail.text = szEmailRequired


        // password
        loginPageSignUpBinding.lpsuPasswordInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, _hasFocus ->
                if(!_hasFocus){
                    // The too-short check runs before the too-long check, and both show the same
                    // warning. Only a password that passes both is stored under "password".
                    if(checkPasswordTooShort()){
                        loginPageSignUpBinding.lpsuWarningPassword.visibility = View.VISIBLE

                    }else if(checkPasswordTooLong()){
                        loginPageSignUpBinding.lpsuWarningPassword.visibility = View.VISIBLE
                    }else{
                        val szInput = loginPageSignUpBinding.lpsuPasswordInput.text.toString()
                        SavedRegisterInfo.setSharedPreferences(mActivity!!, "password", szInput)
                        loginPageSignUpBinding.lpsuWarningPassword.visibility = View.INVISIBLE
                    }
                }
            }
        // The password warning reuses the same "*"-prefixed text built for the email field.
        loginPageSignUpBinding.lpsuWarningPassword.text = szEmailRequired


        // The birthday text is read on every focus change, but it is acted on only when focus is
        // lost.
        loginPageSignUpBinding.lpsuBirthInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, _hasFocus ->
                val szBirthInput = loginPageSignUpBinding.lpsuBirthInput.text.toString()

                if(!_hasFocus){
                    // The returned type string picks the check to run. Any value other than the
                    // two listed types stores nothing.
                    when(UserInfoChecker.getInputBirthdayType(szBirthInput)){
                        "BIRTHDAY_TYPE_DATE" -> {
                            if(checkBirthdateCorrect()){
                                SavedRegisterInfo.setSharedPreferences(
                                    mActivity!!, "birthday", szBirthInput)
                            }
                        }
                        "BIRTHDAY_TYPE_YEAR" -> {
                            // For a year entry, the value is stored only when
                            // checkIsAgeNeedBirthDate is true, and the parent page then opens its
                            // birthday entry. A valid year that does not need a date is not stored
                            // here.
                            if(checkBirthyearCorrect()) {
                                // 对于年份的情况，若检查到需要填写出生日期则进入生日填写
                                if (UserInfoChecker.checkIsAgeNeedBirthDate(szBirthInput)) {
                                    SavedRegisterInfo.setSharedPreferences(
                                        mActivity!!, "birthday", szBirthInput)
                                    getLoginPageMain().clickEnterBirthday()
                                }
                            }
                        }
                    }
                }
        }

        // Both gender buttons route through setGender, so the stored value and the button colors
        // change together.
        loginPageSignUpBinding.lpsuGenderMale.setOnClickListener {
            setGender("male")
        }

        loginPageSignUpBinding.lpsuGenderFemale.setOnClickListener {
            setGender("female")
        }

        // First and last names are stored on focus loss without any validation, so empty text is
        // stored as well.
        loginPageSignUpBinding.lpsuNameFirstInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, _hasFocus ->
                if(!_hasFocus){
                    val szFirstName = loginPageSignUpBinding.lpsuNameFirstInput.text.toString()
                    SavedRegisterInfo.setSharedPreferences(
                        mActivity!!, "name_first", szFirstName)
                }
            }

        loginPageSignUpBinding.lpsuNameLastInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, _hasFocus ->
                if(!_hasFocus){
                    val szLastName = loginPageSignUpBinding.lpsuNameLastInput.text.toString()
                    SavedRegisterInfo.setSharedPreferences(
                        mActivity!!, "name_last", szLastName)
                }
            }


        // 设置提交按钮
        val pd = PaintDrawable(AndroidMethods.getColor
            (mActivity!!, R.color.colorAppItems))
        // PaintDrawable takes the corner radius in pixels, so the rounding is 5 px whatever the
        // screen density.
        pd.setCornerRadius(5f)
        loginPageSignUpBinding.lpsuSubmit.background = pd

        loginPageSignUpBinding.lpsuSubmit.setOnClickListener {
            // Only email and password are checked before sending. Birthday, gender and names go
            // out as they are.
            if(checkIsAllReady()){
                sendRegisterData()
            }
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each field is refilled from the same key its listener writes, so the form returns with
        // the earlier input.
        val szEmail = SavedRegisterInfo.getSharedPreferences(mActivity!!, "email")
        loginPageSignUpBinding.lpsuEmailInput.setText(szEmail)

        val szPassword = SavedRegisterInfo.getSharedPreferences(mActivity!!, "password")
        loginPageSignUpBinding.lpsuPasswordInput.setText(szPassword)

        val szBirthDate = SavedRegisterInfo.getSharedPreferences(mActivity!!, "birthday")
        loginPageSignUpBinding.lpsuBirthInput.setText(szBirthDate)

        savedGender = SavedRegisterInfo.getSharedPreferences(mActivity!!, "gender")
        // Calling setGender both applies the colors and writes the restored value back under
        // "gender".
        setGender(savedGender!!)

        val szFirstName = SavedRegisterInfo.getSharedPreferences(mActivity!!, "name_first")
        loginPageSignUpBinding.lpsuNameFirstInput.setText(szFirstName)

        val szLastName = SavedRegisterInfo.getSharedPreferences(mActivity!!, "name_last")
        loginPageSignUpBinding.lpsuNameLastInput.setText(szLastName)

    }

    private fun checkEmailCorrect() : Boolean{
        val szEmail = loginPageSignUpBinding.lpsuEmailInput.text.toString()
        return UserInfoChecker.checkIsEmailCorrect(szEmail)
    }

    private fun checkPasswordTooShort() : Boolean{
        val szPassword = loginPageSignUpBinding.lpsuPasswordInput.text.toString()
        return UserInfoChecker.checkIsPasswordTooShort(szPassword)
    }

    private fun checkPasswordTooLong() : Boolean{
        val szPassword = loginPageSignUpBinding.lpsuPasswordInput.text.toString()
        return UserInfoChecker.checkIsPasswordTooLong(szPassword)
    }

    private fun checkBirthyearCorrect() : Boolean {
        val szBirthday = loginPageSignUpBinding.lpsuBirthInput.text.toString()
        return UserInfoChecker.checkIsBirthYearCorrect(szBirthday)
    }

    private fun checkBirthdateCorrect() : Boolean {
        val szBirthday = loginPageSignUpBinding.lpsuBirthInput.text.toString()
        return UserInfoChecker.checkIsBirthDateCorrect(szBirthday)
    }


    /**
     * Saves the value and highlights the chosen button. A value other than "male" or "female" is
     * still stored, but both colors stay as they were.
     */
    private fun setGender(szGender: String) {
        savedGender = szGender
        SavedRegisterInfo.setSharedPreferences(mActivity!!, "gender", savedGender!!)

        // 初始化颜色
        when(savedGender){
            "male" -> {
                loginPageSignUpBinding.lpsuGenderMale.setTextColor(AndroidMethods.getColor
                    (mActivity!!, R.color.colorAppItems))
                loginPageSignUpBinding.lpsuGenderFemale.setTextColor(AndroidMethods.getColor
                    (mActivity!!, R.color.colorWBlack))
            }
            "female" -> {
                loginPageSignUpBinding.lpsuGenderMale.setTextColor(AndroidMethods.getColor
                    (mActivity!!, R.color.colorWBlack))
                loginPageSignUpBinding.lpsuGenderFemale.setTextColor(AndroidMethods.getColor
                    (mActivity!!, R.color.colorAppItems))
            }
        }
    }

    /**
     * Reads every field directly from the views rather than from the stored values, so the text on
     * screen at submit time is what gets sent.
     */
    private fun sendRegisterData(){
        val registerInfo = DataUserRegisterInfo()
        registerInfo.email = loginPageSignUpBinding.lpsuEmailInput.text.toString()
        registerInfo.password = loginPageSignUpBinding.lpsuPasswordInput.text.toString()
        // 生日信息
        val szBirthday = loginPageSignUpBinding.lpsuBirthInput.text.toString()
        var szFinalBirthday = ""
        when(UserInfoChecker.getInputBirthdayType(szBirthday)){
            "BIRTHDAY_TYPE_YEAR" -> {
                // A year such as "1990" becomes January 1, 1990, because Calendar months start at
                // 0. Calendar.set(year, month, date) keeps the current time-of-day fields.
                val nYear = Integer.parseInt(szBirthday)
                val birthDate= Calendar.getInstance()
                birthDate.set(nYear, 0, 1)
                szFinalBirthday = DateReverser.revDateToStr(birthDate.time)
            }
            "BIRTHDAY_TYPE_DATE" -> {
                try {
                    // Input is read as month/day/year, for example "03/15/1990" for March 15,
                    // 1990. If parsing throws ParseException, only the stack trace is printed and
                    // szFinalBirthday stays empty.
                    val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                    val birthDate= Calendar.getInstance()
                    val date = sdf.parse(loginPageSignUpBinding.lpsuBirthInput.text.toString())
                    birthDate.time = date!!
                    szFinalBirthday = DateReverser.revDateToStr(birthDate.time)
                }catch(e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
        // When the input matches neither birthday type, the birthday field is sent as the empty
        // initial value.
        registerInfo.birthday = szFinalBirthday
        registerInfo.sexType = savedGender!!
        registerInfo.firstName = loginPageSignUpBinding.lpsuNameFirstInput.text.toString()
        registerInfo.lastName = loginPageSignUpBinding.lpsuNameLastInput.text.toString()

        // Both language values come from LocalUserInfo rather than from this form, so they must
        // already be stored before submit.
        registerInfo.language =
            (LocalUserInfo.getSharedPreferences(mActivity!!,
                LocalUserInfo.EnumSaveName.LangKnownLanguage))
        registerInfo.learnLanguage =
            (LocalUserInfo.getSharedPreferences(mActivity!!,
                LocalUserInfo.EnumSaveName.LangLearningLanguage))

        // Registration is handed to the hosting activity through mActivity.
        mActivity!!.goAccountRegister(registerInfo)
    }

    /**
     * Starts as true, and each failing check forces it to false with no step setting it back. The
     * result is true only when the email is correct and the password is neither too short nor too
     * long, and all three checks always run.
     */
    private fun checkIsAllReady() : Boolean{
        var bCanGo = true
        bCanGo = if(checkEmailCorrect()){
            bCanGo
        }else{
            false
        }
        bCanGo = if(checkPasswordTooShort()){
            false
        }else{
            bCanGo
        }
        bCanGo = if(checkPasswordTooLong()){
            false
        }else{
            bCanGo
        }

        return bCanGo
    }

    private fun getLoginPageMain() : LoginPageMain {
        // This fragment must be a child of LoginPageMain. Otherwise the cast throws
        // ClassCastException, and a missing parent gives a null-cast failure.
        return parentFragment as LoginPageMain
    }
    companion object {   // 类的静态变量和方法在companion object中（这里类似于Java的static）
        const val TagLoginPageSignUp = "LoginPageSignUp"
    }

}
