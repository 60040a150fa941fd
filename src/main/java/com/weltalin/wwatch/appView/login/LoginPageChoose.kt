/*
 * Offers a choice between the app's own sign-up and login, Google sign-in and Facebook login, and
 * turns a successful external sign-in into a DataUserRegisterInfo passed to
 * mActivity.goAccountRegister. onCreate builds the Facebook CallbackManager and the Google client
 * before onCreateView wires the buttons that use them. Both external flows come back through
 * onActivityResult. The RC_SIGN_IN code goes to handleSignInResult and then goGoogleLogin. Any
 * other code goes to the Facebook SDK, whose callback fetches the profile with a Graph request,
 * checks the age and calls goFacebookLogin. Each provider session is ended as soon as its profile
 * data has been read.
 */
package com.weltalin.wwatch.appView.login

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.customDialog.CustomDialogOkCancel
import com.weltalin.wwatch.appView.mainPage.MainPage
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.datas.DataUserRegisterInfo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.DateReverser
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.UserDataToServerController
import com.weltalin.wwatch.service.UserInfoChecker
import com.weltalin.wwatch.service.WWatchFragmentController
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class LoginPageChoose : VFragment() {
    companion object {
        const val TagLoginPageChoose = "TagLoginPageChoose"
        /**
         * Request code that signIn uses to launch the Google intent; onActivityResult matches it
         * to tell the Google result from Facebook's.
         */
        private const val RC_SIGN_IN = 60001
    }

    private var logo: WLImageView? = null
    private var fbLoginButton: LoginButton? = null
    private var googleloginButton: SignInButton? = null
    private var googleSignInClient: GoogleSignInClient? = null
    private var signUp: TextView? = null
    private var login: TextView? = null

    private var callbackManager: CallbackManager? = null
    /**
     * Set on each Facebook login success and used for the Graph request; it stays set after
     * logOut.
     */
    var accessToken: AccessToken? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must exist before onCreateView registers the Facebook callback and before
        // onActivityResult forwards results to it.
        callbackManager = CallbackManager.Factory.create()

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()

        // Requests the email scope so that acct.email can be filled; mActivity must already be
        // attached here or the !! throws.
        googleSignInClient = GoogleSignIn.getClient(mActivity!!, gso)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        selfView = inflater.inflate(R.layout.login_page_choose_v2, container, false)

        logo = selfView!!.findViewById(R.id.lpc_login_logo)
        ControllerImage.setImage(logo!!, R.drawable.about_woodpecker_logo)

        signUp = selfView!!.findViewById(R.id.lpc_sign_up)
        val signUpColor = AndroidMethods.getColor(selfView!!.context, R.color.colorAppItems)
        // Both text buttons get a solid rounded background built in code, with a 5 pixel corner
        // radius.
        val signUpDrawable = PaintDrawable(signUpColor)
        signUpDrawable.setCornerRadius(5f)
        signUp!!.background = signUpDrawable
        signUp!!.setOnClickListener(clickSignUp)

        login = selfView!!.findViewById(R.id.lpc_login)
        val loginColor = AndroidMethods.getColor(selfView!!.context, R.color.colorWBlack)
        val loginDrawable = PaintDrawable(loginColor)
        loginDrawable.setCornerRadius(5f)
        login!!.background = loginDrawable
        login!!.setOnClickListener(clickLogin)

        googleloginButton = selfView!!.findViewById(R.id.google_login_button)
        googleloginButton!!.setSize(SignInButton.SIZE_WIDE)
        googleloginButton!!.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                signIn()
            }
        })

        fbLoginButton = selfView!!.findViewById(R.id.fb_login_button) as LoginButton
        // The birthday permission backs the age check in the success callback, and email and names
        // fill the register data.
        fbLoginButton!!.setReadPermissions(Arrays.asList(
                "public_profile",
                "email",
                "user_birthday"))

        // Makes the login flow start from this fragment, so its result reaches this fragment's
        // onActivityResult.
        fbLoginButton!!.setFragment(this)
        // Callback registration
        fbLoginButton!!.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                accessToken = loginResult.accessToken

                val request = GraphRequest.newMeRequest(
                        accessToken
                ) { `object`, response ->
                    LoginManager.getInstance().logOut()

                    // The Facebook session is already logged out at this point, so none is kept
                    // once the reply arrives.
                    if (`object` == null) {
                        Log.d("FB", "got error object is null")
                    } else {
                        Log.d("FB", "got correct = " + `object`.toString())

                        try {
                            val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                            val birthday = Calendar.getInstance()
                            // The Graph birthday is read as MM/dd/yyyy, so "03/15/1990" parses to
                            // 15 March 1990. An empty or partial value makes parse throw
                            // ParseException, which is caught below, and the login then stops
                            // without a message.
                            birthday.setTime(sdf.parse(`object`.optString("birthday")))

                            // Only accounts that pass UserInfoChecker's minimum age get their
                            // Facebook id stored and go on to register; all others see the
                            // too-young dialog.
                            if (UserInfoChecker.checkIsAgeOverMin(birthday)) {
                                // optLong gives 0 when id is missing, so the stored id would then
                                // be "0".
                                UserDataToServerController.getInstance(selfView!!.context).goSetFacebookId("" + `object`.optLong("id"))

                                // The whole profile JSON is passed as text and is parsed again in
                                // goFacebookLogin.
                                goFacebookLogin(`object`.toString())
                            } else {
                                CustomDialogOkCancel(selfView!!.context).run {
                                    setTitle(getString(R.string.account_too_young_title))
                                    setContent(getString(R.string.account_above_thirteen_years_old_only))
                                    // A transparent window background lets the dialog layout's own
                                    // shape show instead of the default frame.
                                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                                    show()
                                }
                            }
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }

                }
                val parameters = Bundle()
                // These field names match the keys read back in the callback and in
                // goFacebookLogin.
                parameters.putString("fields", "email,birthday,gender,first_name,last_name")
                request.parameters = parameters
                request.executeAsync()
            }

            override fun onCancel() {
            }

            override fun onError(exception: FacebookException) {
                Log.d("FB", exception.toString())
            }
        })

        return selfView
    }

    /**
     * Sign-up and login are handled by the parent login page; the call is skipped when
     * getLoginPageMain returns null.
     */
    private val clickSignUp = View.OnClickListener {
        WWatchFragmentController.getLoginPageMain(mActivity)?.clickSignUp()
    }

    private val clickLogin = View.OnClickListener {
        WWatchFragmentController.getLoginPageMain(mActivity)?.clickLogin()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        LogController.printLog("LoginPageChoose onActivityResult requestCode = $requestCode")

        // The Google result is read once and the client is then signed out, so no Google session
        // stays in the client after the account data is taken.
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach a listener.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)

            googleSignInClient!!.signOut()
        }
        else {          // Pass the activity result back to the Facebook SDK
            // Any other request code goes to the Facebook SDK, which calls the FacebookCallback
            // registered in onCreateView.
            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in fails or is cancelled; the exception is
            // printed and nothing is registered.
            val account = completedTask.getResult(ApiException::class.java)

            goGoogleLogin(account)
        } catch (e: ApiException) {
            e.printStackTrace()
        }
    }

    fun goFacebookLogin(szInfoJsonString: String) {
        try {
            val jsonObject = JSONObject(szInfoJsonString)
            val registerData = DataUserRegisterInfo()

            registerData.email = jsonObject.optString("email")
            // The password field is set to the provider name, as goGoogleLogin does with "google".
            registerData.password = "facebook"

            val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            val birthday = Calendar.getInstance()
            // The birthday is parsed the same way as in the Graph callback; DateReverser then
            // turns it into the string stored in birthday.
            birthday.setTime(sdf.parse(jsonObject.optString("birthday")))

            registerData.birthday = DateReverser.revDateToStr(birthday.time)

            // An empty gender, as when the field is absent, falls back to "male"; any other value
            // is kept as Facebook sent it.
            registerData.sexType = jsonObject.optString("gender").let {
                if (it.isEmpty())
                    "male"
                else
                    it
            }
            registerData.firstName = jsonObject.optString("first_name")
            registerData.lastName = jsonObject.optString("last_name")
            // Both languages come from values saved earlier in shared preferences, not from the
            // provider.
            registerData.language = LocalUserInfo.getSharedPreferences(selfView!!.context, LocalUserInfo.EnumSaveName.LangKnownLanguage)
            registerData.learnLanguage = LocalUserInfo.getSharedPreferences(selfView!!.context, LocalUserInfo.EnumSaveName.LangLearningLanguage)
            registerData.facebookId = "" + jsonObject.optLong("id")
            // Registration is handed to the activity, and the main page's alpha black background
            // is then turned on when the page exists.
            mActivity!!.goAccountRegister(registerData)
            WWatchFragmentController.getMainPage(mActivity)?.setAlphaBlackBackground(true)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    private fun goGoogleLogin(acct: GoogleSignInAccount?) {
        // A null account ends the flow without registering.
        if (acct == null)
            return

        val registerData = DataUserRegisterInfo()

        // email, givenName, familyName and id are forced non-null, so an account missing any of
        // them throws NullPointerException before registration.
        registerData.email = acct.email!!
        registerData.password = "google"

        // Fixed placeholder birthday: 2005-01-01
        val tempBirthday = Calendar.getInstance()
        // Calendar set(year, month, day) with month 0 gives 1 January 2005, and the time of day
        // stays the current one.
        tempBirthday[2005, 0] = 1

        registerData.birthday = DateReverser.revDateToStr(tempBirthday.time)
        // No gender is read from the Google account, so it is set to "male", the same default the
        // Facebook path uses for an empty gender.
        registerData.sexType = "male"
        registerData.firstName = acct.givenName!!
        registerData.lastName = acct.familyName!!
        registerData.language = LocalUserInfo.getSharedPreferences(selfView!!.context, LocalUserInfo.EnumSaveName.LangKnownLanguage)
        registerData.learnLanguage = LocalUserInfo.getSharedPreferences(selfView!!.context, LocalUserInfo.EnumSaveName.LangLearningLanguage)
        registerData.googleId = acct.id!!

        mActivity!!.goAccountRegister(registerData)
        WWatchFragmentController.getMainPage(mActivity)?.setAlphaBlackBackground(true)
    }

    private fun signIn() {
        LogController.printLog("LoginPageChoose signIn()")
        val signInIntent = googleSignInClient!!.signInIntent
        // The intent is started from the fragment, so its result returns to this fragment's
        // onActivityResult with RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }


}
