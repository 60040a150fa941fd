/*
 * Runs a sign-up form where the user enters email, password, birth year or full birth date, gender
 * and first and last name. Each field is written to SavedRegisterInfo under a string key when it
 * loses focus. onCreateView binds the views and attaches the listeners. onViewCreated then refills
 * every field from the same keys, so the keys "email", "password", "birthday", "gender",
 * "name_first" and "name_last" must match between writes and reads. On submit, only email and
 * password are checked before sendRegisterData packs every field into a DataUserRegisterInfo and
 * passes it to the activity.
 */
package com.weltalin.wwatch.appView.login

import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.datas.DataUserRegisterInfo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.DateReverser
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.SavedRegisterInfo
import com.weltalin.wwatch.service.UserInfoChecker
import com.weltalin.wwatch.service.WWatchFragmentController
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LoginPageSignUp : VFragment() {

    companion object {
        const val TagLoginPageSignUp = "LoginPageSignUp"
    }


    private lateinit var inputEmailIcon: WLImageView
    private lateinit var inputEmail: EditText
    private lateinit var warningEmail: TextView
    private lateinit var inputPasswordIcon: WLImageView
    private lateinit var inputPassword: EditText
    private lateinit var warningPassword: TextView
    private lateinit var inputBirthIcon: WLImageView
    private lateinit var inputBirth: EditText
    private lateinit var chooseMaleIcon: WLImageView
    private lateinit var chooseMale: TextView
    private lateinit var chooseFemaleIcon: WLImageView
    private lateinit var chooseFemale: TextView
    private lateinit var inputNameIcon: WLImageView
    private lateinit var inputFirstName: EditText
    private lateinit var inputLastName: EditText
    private lateinit var submit: TextView
    /**
     * Holds "male" or "female" after a tap, or whatever text was stored under "gender". It is read
     * again by sendRegisterData.
     */
    private var savedGender: String? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // selfView comes from VFragment, and every view lookup and context read below goes through
        // it.
        selfView = inflater!!.inflate(R.layout.login_page_sign_up, container, false)

        inputEmailIcon = selfView!!.findViewById(R.id.lpsu_email_icon)
        ControllerImage.setImage(
                inputEmailIcon,
                R.drawable.login_icon_email
        )


        inputEmail = selfView!!.findViewById(R.id.lpsu_email_input)
        // Works only on focus loss. A valid email is stored and its warning hidden. An invalid one
        // shows the warning and leaves the earlier stored value untouched.
        inputEmail.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if (checkEmailCorrect()) {
                    warningEmail.visibility = View.INVISIBLE
                    SavedRegisterInfo.setSharedPreferences(selfView!!.context, "email", inputEmail.text.toString())
                } else {
                    warningEmail.visibility = View.VISIBLE
                }
            }
        }

        warningEmail = selfView!!.findViewById(R.id.lpsu_warning_email)
        // The warning text is the required-field string with an asterisk in front.
        warningEmail.text = "*" + getString(R.string.account_field_required)

        inputPasswordIcon = selfView!!.findViewById(R.id.lpsu_password_icon)
        ControllerImage.setImage(
                inputPasswordIcon,
                R.drawable.login_icon_password
        )

        inputPassword = selfView!!.findViewById(R.id.lpsu_password_input)
        // The password passes only when it is neither too short nor too long. Only then is it
        // stored and the warning hidden, so a failing entry never overwrites the saved password.
        inputPassword.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if (checkPasswordTooShort())
                    warningPassword.visibility = View.VISIBLE
                else if (checkPasswordTooLong())
                    warningPassword.visibility = View.VISIBLE
                else {
                    SavedRegisterInfo.setSharedPreferences(selfView!!.context, "password", inputPassword.text.toString())
                    warningPassword.visibility = View.INVISIBLE
                }
            }
        }

        warningPassword = selfView!!.findViewById(R.id.lpsu_warning_password)
        warningPassword.text = "*" + getString(R.string.account_field_required)

        inputBirthIcon = selfView!!.findViewById(R.id.lpsu_birth_icon)
        ControllerImage.setImage(
                inputBirthIcon,
                R.drawable.login_icon_age
        )

        inputBirth = selfView!!.findViewById(R.id.lpsu_birth_input)
        // The birthday type is computed on every focus change but used only on focus loss. A type
        // string other than the two matched below saves nothing.
        inputBirth.setOnFocusChangeListener { v, hasFocus ->
            val birthdayStr = inputBirth.text.toString()
            val birthdayType = UserInfoChecker.getInputBirthdayType(birthdayStr)
            if (!hasFocus) {
                when(birthdayType){
                    "BIRTHDAY_TYPE_YEAR" ->{
                        if(checkBirthyearCorrect()){
                            // A valid year is saved only when checkIsAgeNeedBirthDate returns true
                            // for it, and then the login main page runs clickEnterBirthday. A
                            // valid year for which it returns false is neither saved nor
                            // forwarded.
                            if(UserInfoChecker.checkIsAgeNeedBirthDate(birthdayStr)){
                                SavedRegisterInfo.setSharedPreferences(selfView!!.context, "birthday", birthdayStr)
                                WWatchFragmentController.getLoginPageMain(mActivity)?.clickEnterBirthday()
                            }

                        }
                    }
                    "BIRTHDAY_TYPE_DATE" ->{
                        // A full date is stored only when checkIsBirthDateCorrect accepts it, with
                        // no further step.
                        if(checkBirthdateCorrect()){
                            SavedRegisterInfo.setSharedPreferences(selfView!!.context, "birthday", birthdayStr)

                        }
                    }
                }
            }
        }

        chooseMaleIcon = selfView!!.findViewById(R.id.lpsu_gender_male_icon)
        ControllerImage.setImage(
                chooseMaleIcon,
                R.drawable.register_step_gender_male
        )

        chooseMale = selfView!!.findViewById(R.id.lpsu_gender_male)
        // A tap both recolors the options and persists the choice at once, through setGender.
        chooseMale.setOnClickListener {
            setGender("male")
        }

        chooseFemaleIcon = selfView!!.findViewById(R.id.lpsu_gender_female_icon)
        ControllerImage.setImage(
                chooseFemaleIcon,
                R.drawable.register_step_gender_female
        )

        chooseFemale = selfView!!.findViewById(R.id.lpsu_gender_female)
        chooseFemale.setOnClickListener {
            setGender("female")
        }

        inputNameIcon = selfView!!.findViewById(R.id.lpsu_name_icon)
        ControllerImage.setImage(
                inputNameIcon,
                R.drawable.register_step_name
        )

        inputFirstName = selfView!!.findViewById(R.id.lpsu_name_first_input)
        // Names are stored on every focus loss without any check, so empty text is saved as well.
        inputFirstName!!.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                SavedRegisterInfo.setSharedPreferences(selfView!!.context, "name_first", inputFirstName!!.text.toString())
            }
        }

        inputLastName = selfView!!.findViewById(R.id.lpsu_name_last_input)
        inputLastName!!.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                SavedRegisterInfo.setSharedPreferences(selfView!!.context, "name_last", inputLastName!!.text.toString())
            }
        }

        submit = selfView!!.findViewById(R.id.lpsu_submit)
        // The submit background is a PaintDrawable in the app item color with a 5-pixel corner
        // radius.
        val bgColor = AndroidMethods.getColor(selfView!!.context, R.color.colorAppItems)
        val bg = PaintDrawable(bgColor)
        bg.setCornerRadius(5f)
        submit.background = bg
        submit.setOnClickListener {
            // Only email and password gate submission. Birthday, gender and names go out as they
            // are.
            if (checkIsAllReady()) {
                sendRegisterData()
            }
        }

        return selfView
    }


    /**
     * Runs after onCreateView, so every lateinit view is bound. setText does not move focus, so
     * restoring the text fires none of the save listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inputEmail.setText(SavedRegisterInfo.getSharedPreferences(selfView!!.context, "email"))
        inputPassword.setText(SavedRegisterInfo.getSharedPreferences(selfView!!.context, "password"))
        inputBirth.setText(SavedRegisterInfo.getSharedPreferences(selfView!!.context, "birthday"))
        savedGender = SavedRegisterInfo.getSharedPreferences(selfView!!.context, "gender")
        // setGender also writes the restored value back under "gender".
        setGender(savedGender)
        inputFirstName.setText(SavedRegisterInfo.getSharedPreferences(selfView!!.context, "name_first"))
        inputLastName.setText(SavedRegisterInfo.getSharedPreferences(selfView!!.context, "name_last"))
    }


    /**
     * Reads the field's current text, not the stored value. The same holds for the checks below.
     */
    private fun checkEmailCorrect(): Boolean {
        val inputEmailStr = inputEmail.text.toString()
        return UserInfoChecker.checkIsEmailCorrect(inputEmailStr)
    }


    private fun checkPasswordTooShort(): Boolean {
        val inputPasswordStr = inputPassword.text.toString()
        return UserInfoChecker.checkIsPasswordTooShort(inputPasswordStr)
    }


    private fun checkPasswordTooLong(): Boolean {
        val inputPasswordStr = inputPassword.text.toString()
        return UserInfoChecker.checkIsPasswordTooLong(inputPasswordStr)
    }


    private fun checkBirthyearCorrect(): Boolean {
        val inputBirthStr = inputBirth.text.toString()
        return UserInfoChecker.checkIsBirthYearCorrect(inputBirthStr)
    }

    private fun checkBirthdateCorrect(): Boolean {
        val inputBirthStr = inputBirth.text.toString()
        return UserInfoChecker.checkIsBirthDateCorrect(inputBirthStr)
    }


    /**
     * Stores and persists the value, then gives the chosen option the app item color and the other
     * one colorWBlack. Any value other than "male" or "female" is still persisted but changes no
     * colors.
     */
    private fun setGender(szGender: String?) {
        savedGender = szGender
        SavedRegisterInfo.setSharedPreferences(selfView!!.context, "gender", savedGender!!)
        when (savedGender) {
            "male" -> {
                chooseMale.setTextColor(AndroidMethods.getColor(selfView!!.context, R.color.colorAppItems))
                chooseFemale.setTextColor(AndroidMethods.getColor(selfView!!.context, R.color.colorWBlack))
            }
            "female" -> {
                chooseMale.setTextColor(AndroidMethods.getColor(selfView!!.context, R.color.colorWBlack))
                chooseFemale.setTextColor(AndroidMethods.getColor(selfView!!.context, R.color.colorAppItems))
            }
        }
    }


    /**
     * All three checks run without short-circuiting. The result is true only when the email is
     * valid and the password is within both length bounds. The warnings are not updated here.
     */
    private fun checkIsAllReady(): Boolean {
        var result = true
        if (!checkEmailCorrect()) {
            result = false
        }
        if (checkPasswordTooShort()) {
            result = false
        }
        if (checkPasswordTooLong()) {
            result = false
        }
        return result
    }


    /**
     * Builds the registration payload from the live field text rather than the stored values,
     * converting the birthday into a full date string through DateReverser.
     */
    private fun sendRegisterData() {
        val info = DataUserRegisterInfo()
        info.setEmail(inputEmail.text.toString())
        info.setPassword(inputPassword.text.toString())
        val birthdayStr = inputBirth.text.toString()
        val birthdayType = UserInfoChecker.getInputBirthdayType(birthdayStr)
        // Stays empty when the birthday type matches neither branch or the date fails to parse,
        // and then the empty string is sent as the birthday.
        var dateBirthdayStr = ""
        when(birthdayType){
            "BIRTHDAY_TYPE_YEAR" ->{
                var formatDate = Integer.parseInt(birthdayStr)
                val cal = Calendar.getInstance()
                // Month index 0 is January, so "1990" becomes January 1, 1990. The time of day
                // keeps the current clock value from getInstance.
                cal.set(formatDate,0,1)
                dateBirthdayStr = DateReverser.revDateToStr(cal.time)
            }
            "BIRTHDAY_TYPE_DATE" ->{
                try {
                    // The pattern is month/day/year in the default locale, so "03/15/1990" parses
                    // to March 15, 1990. A ParseException is printed and leaves dateBirthdayStr
                    // empty.
                    val formatter = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                    val cal = Calendar.getInstance()
                    cal.time = formatter.parse(inputBirth.text.toString())!!
                    dateBirthdayStr = DateReverser.revDateToStr(cal.time)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            }
        }
        info.setBirthday(dateBirthdayStr)
        info.setSexType(savedGender!!)
        info.setFirstName(inputFirstName.text.toString())
        info.setLastName(inputLastName.text.toString())
        // Both language values come from LocalUserInfo, not from this form.
        info.setLanguage(LocalUserInfo.getSharedPreferences(selfView!!.context, LocalUserInfo.EnumSaveName.LangKnownLanguage))
        info.setLearnLanguage(LocalUserInfo.getSharedPreferences(selfView!!.context, LocalUserInfo.EnumSaveName.LangLearningLanguage))
        // Hands the payload to the activity, then asks the main page to turn on its
        // semi-transparent black background.
        mActivity!!.goAccountRegister(info)
        WWatchFragmentController.getMainPage(mActivity)?.setAlphaBlackBackground(true)
    }


}
