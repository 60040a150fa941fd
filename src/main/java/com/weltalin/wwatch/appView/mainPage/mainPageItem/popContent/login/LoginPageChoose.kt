/*
 * Shows the entry choice between signing up and logging in, and builds a registration from a
 * Facebook profile. Both buttons get rounded solid backgrounds and forward their clicks to the
 * parent LoginPageMain. goFacebookLogin turns a JSON profile string into a DataUserRegisterInfo,
 * fills its language fields from LocalUserInfo and hands it to the activity's goAccountRegister.
 * onActivityResult only logs the request code.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.login

import android.content.Intent
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.LoginPageChooseV2Binding
import com.weltalin.wwatch.datas.DataUserRegisterInfo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.DateReverser
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class LoginPageChoose : VFragment() {
    companion object {
        const val TagLoginPageChoose = "TagLoginPageChoose"
        private const val RC_SIGN_IN = 60001
    }
    private lateinit var loginPageChooseV2Binding: LoginPageChooseV2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        loginPageChooseV2Binding = LoginPageChooseV2Binding.inflate(layoutInflater)

        // Each button gets its own PaintDrawable with a 5 pixel corner radius, filled with the app
        // items color for sign up and the black color for login.
        val signUpColor = AndroidMethods.getColor(mActivity, R.color.colorAppItems)
        val drawableSignUp = PaintDrawable(signUpColor)
        drawableSignUp.setCornerRadius(5f)
        loginPageChooseV2Binding.lpcSignUp.background = drawableSignUp
        loginPageChooseV2Binding.lpcSignUp.setOnClickListener(clickSignUp)

        val loginColor = AndroidMethods.getColor(mActivity!!, R.color.colorWBlack)
        val drawableLogin = PaintDrawable(loginColor)
        drawableLogin.setCornerRadius(5f)
        loginPageChooseV2Binding.lpcLogin.background = drawableLogin
        loginPageChooseV2Binding.lpcLogin.setOnClickListener(clickLogin)

        return loginPageChooseV2Binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogController.printLog("LoginPageChoose onActivityResult requestCode = $requestCode")
    }

    /**
     * Expects the profile as a JSON object string. A malformed string, or a birthday that is
     * missing or not in MM/dd/yyyy, lands in a catch that prints the stack trace and registers
     * nothing.
     */
    fun goFacebookLogin(szInfoJsonString: String) {
        try {
            val jObj = JSONObject(szInfoJsonString)
            val userInfo = DataUserRegisterInfo().apply {
                email = jObj.optString("email")
                password = "facebook"

                val fmt = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                val cal = Calendar.getInstance().apply {
                    // optString returns an empty string for a missing key, which parse rejects
                    // with a ParseException; the non-null assertion only satisfies the nullable
                    // return type.
                    time = fmt.parse(jObj.optString("birthday"))!!
                }
                // The MM/dd/yyyy input is converted to whatever layout DateReverser.revDateToStr
                // produces before being stored.
                birthday = DateReverser.revDateToStr(cal.time)

                var szSex = jObj.optString("gender")
                // A missing or empty gender defaults to male.
                if (szSex.isEmpty()) {
                    szSex = "male"
                }
                sexType = szSex

                firstName = jObj.optString("first_name")
                lastName = jObj.optString("last_name")
                language = LocalUserInfo.getSharedPreferences(
                    mActivity!!,
                    LocalUserInfo.EnumSaveName.LangKnownLanguage
                )
                learnLanguage = LocalUserInfo.getSharedPreferences(
                    mActivity!!,
                    LocalUserInfo.EnumSaveName.LangLearningLanguage
                )
                // optLong yields 0 when id is absent or not numeric, so the stored id would then
                // be "0"; the concatenation turns the number into a string.
                facebookId = "" + jObj.optLong("id")
            }
            // Reached only when both the JSON and the birthday parsed.
            mActivity!!.goAccountRegister(userInfo)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    private val clickSignUp = View.OnClickListener {
        getLoginPageMain().clickSignUp()
    }

    /**
     * Throws a cast exception unless the parent fragment is a LoginPageMain.
     */
    private fun getLoginPageMain(): LoginPageMain {
        return parentFragment as LoginPageMain
    }

    private val clickLogin = View.OnClickListener {
        getLoginPageMain().clickLogin()
    }
}
