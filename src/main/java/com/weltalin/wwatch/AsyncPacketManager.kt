/*
 * Runs one HTTP call against the account, category and promotion-code endpoints on a background
 * thread, then turns the reply into UI feedback and an event for MainActivity. The packetState
 * passed to the constructor picks the base path, the extra path segment and the HTTP verb, and
 * decides whether init takes credentials from the vararg. doInBackground builds the URL, the Basic
 * auth header and the OkHttp request, runs the request synchronously and stores the status in
 * connectState. onPostExecute reads that field and the body to choose between error snackbars,
 * logout, saving the login and dispatching EventAsyncPacket.
 */
package com.weltalin.wwatch

import android.os.AsyncTask
import android.util.Base64
import com.weltalin.wwatch.events.EventAsyncPacket
import com.weltalin.wwatch.events.EventAsyncPacket.EnumPacketState
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.WWatchFragmentController
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Only init reads the vararg: account states expect the username at index 0 and the password at
 * index 1. The string passed to execute becomes params[0] in doInBackground.
 */
class AsyncPacketManager(activity: MainActivity, private val packetState: EnumPacketState, vararg param : String) :
    AsyncTask<String, Int, String>() {
    /**
     * Compared with the response body inside the 200 branch of onPostExecute.
     */
    private val szEnumError = "EnumError"
    /**
     * Held weakly so a running request does not keep the activity alive; get() yields null once
     * the activity is collected.
     */
    private val weakMainActivity: WeakReference<MainActivity> = WeakReference(activity)
    private var username: String? = null
    private var password: String? = null
    /**
     * Stays 0 unless a response arrives, because doInBackground sets it only after execute()
     * returns; onPostExecute treats 0 as no connection.
     */
    private var connectState = 0
    private var savedUrl : String? = null



    /**
     * Returns only the base path; doInBackground appends the final segments. Register, login,
     * update and delete share the account path and differ by the appended username and the HTTP
     * verb. States not listed return an empty string.
     */
    private fun getWebAddressByState() : String{
        when (packetState) {
            EnumPacketState.GetCategories->{
                return com.weltalin.wwatch.AsyncPacketManager.Companion.URL_ROOT_NEW + "categories"
            }
            EnumPacketState.AccountRegister,
            EnumPacketState.AccountLogin ,
            EnumPacketState.AccountLoginSilent ->{
                return Companion.szUrlLogin + ("account")
            }
            EnumPacketState.AccountRegisterFacebook->{
                return Companion.szUrlLogin + ("account") + File.separator + "loginWithFacebook"
            }
            EnumPacketState.AccountRegisterGoogle->{
                return Companion.szUrlLogin + ("account") + File.separator + "loginWithGoogle"
            }
            EnumPacketState.AccountUpdate ,
            EnumPacketState.AccountUpdateNotLogin->{
                return Companion.szUrlLogin + ("account")
            }
            EnumPacketState.AccountResetPassword ->{
                return Companion.szUrlLogin + ("account") + File.separator + "requestNewPassword"
            }
            EnumPacketState.AccountDelete ->{
                return Companion.szUrlLogin + ("account")
            }
            EnumPacketState.RetrievePromotionVerify ->{
                return Companion.szUrlPromotionCode + ("promotionCode") + File.separator + "verify"
            }
            EnumPacketState.GetPromotionWithAffiliatedPartner ->{
                return Companion.szUrlPromotionCode + ("contentPartner")
            }
            else -> {}
        }
        return ""
    }



    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg params: String): String {
        // This is the JSON body for register, update and delete, the source of the Email field for
        // password reset, and a bare path segment for the promotion states.
        val jsonInput = params[0]
        val activity: MainActivity? = weakMainActivity.get()
        var url = getWebAddressByState()
        val builder: OkHttpClient.Builder = OkHttpClient().newBuilder()

        when (packetState) {
            EnumPacketState.GetCategories,
            EnumPacketState.AccountRegisterFacebook,
            EnumPacketState.AccountRegisterGoogle ,
            EnumPacketState.AccountRegister  ->{
                // States with no identifier in the path only get a closing separator, so the
                // categories path ends in "categories/".
                url += File.separator
            }
            EnumPacketState.AccountLogin,
            EnumPacketState.AccountLoginSilent,
            EnumPacketState.AccountUpdate,
            EnumPacketState.AccountUpdateNotLogin,
            EnumPacketState.AccountDelete ->{
                // The username becomes its own path segment, so user "u" yields "account/u/".
                url += (File.separator + username + File.separator)
            }
            EnumPacketState.AccountResetPassword ->{
                // Malformed JSON is only logged, which leaves the URL ending at requestNewPassword
                // with no trailing segment.
                try {
                    val jObject: JSONObject = JSONObject(jsonInput)
                    url += (File.separator + jObject.optString("Email") + File.separator)
                } catch (e : JSONException) {e.printStackTrace()}
            }
            EnumPacketState.RetrievePromotionVerify,
            EnumPacketState.GetPromotionWithAffiliatedPartner ->{
                url  += File.separator + jsonInput + File.separator
            }
            else -> url += File.separator
        }
        // Passes the string through OkHttp's HttpUrl so that savedUrl holds the parsed, encoded
        // form used by every request below.
        savedUrl = url.toHttpUrlOrNull()!!.newBuilder().build().toString()
        // Both fields are non-null here because init assigns them for every state. The header is
        // skipped only when both are empty: username "u" with password "p" gives "u:p", encoded as
        // "Basic dTpw", and an empty username with password "x" still gives ":x".
        val attachHeader = if (username!!.isEmpty() && password!!.isEmpty()) ""
        else "$username:$password"

        val authorization = if (attachHeader.isEmpty()) ""
        else {
            val data = attachHeader.toByteArray(charset("UTF-8"))
            "Basic ${Base64.encodeToString(data, Base64.NO_WRAP)}"
        }
        // Category lookups, promotion lookups and logins are authorized GETs. Registration POSTs
        // the JSON with no header, while updates PATCH and delete sends DELETE, each with a JSON
        // body and the header. Password reset uses the builder's default GET with no header. The
        // header call still runs when authorization is an empty string.
        val request: Request? = when (packetState) {
            EnumPacketState.GetCategories ,
            EnumPacketState.RetrievePromotionVerify ,
            EnumPacketState.GetPromotionWithAffiliatedPartner-> {
                AndroidMethods.getRequestWithCustomHeader(activity!!.applicationContext, savedUrl!!,true)
                    .header("Authorization", authorization)
                    .get()
                    .build()
            }
            EnumPacketState.AccountLogin  ,
            EnumPacketState.AccountLoginSilent ->
            {
                AndroidMethods.getRequestWithCustomHeader(activity!!.applicationContext, savedUrl!!,true)
                    .header("Authorization", authorization)
                    .get()
                    .build()
            }
            EnumPacketState.AccountRegister ,
            EnumPacketState.AccountRegisterFacebook ,
            EnumPacketState.AccountRegisterGoogle ->{
                val body = jsonInput.toRequestBody(Companion.JSON)
                AndroidMethods.getRequestWithCustomHeader(activity!!.applicationContext, savedUrl!!,true)
                    .post(body)
                    .build()
            }
            EnumPacketState.AccountUpdate ,
            EnumPacketState.AccountUpdateNotLogin->{
                val body = jsonInput.toRequestBody(Companion.JSON)
                AndroidMethods.getRequestWithCustomHeader(activity!!.applicationContext, savedUrl!!,true)
                    .header("Authorization", authorization)
                    .patch(body)
                    .build()
            }
            EnumPacketState.AccountResetPassword ->{
                AndroidMethods.getRequestWithCustomHeader(activity!!.applicationContext, savedUrl!!,true)
                    .build()
            }
            EnumPacketState.AccountDelete ->{
                val body = jsonInput.toRequestBody(Companion.JSON)
                AndroidMethods.getRequestWithCustomHeader(activity!!.applicationContext, savedUrl!!,true)
                    .header("Authorization", authorization)
                    .delete(body)
                    .build()
            }
            else -> null
        }
        // The builder carries no extra settings, so the client uses OkHttp defaults.
        val client: OkHttpClient = builder.build()
        var returnStr = ""
        try {
            // execute() blocks, which is allowed because doInBackground runs off the main thread.
            // The body is read before close() releases the response. On IOException, connectState
            // stays 0 and an empty string is returned.
            val response = client.newCall(request!!).execute()
            returnStr = response.body!!.string()
            connectState = response.code
            response.close()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return returnStr
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: String) {
        super.onPostExecute(result)
        // Runs on the main thread: it first derives hasError and an error message from
        // connectState and the body, then either applies the success side effects and forwards the
        // body, or reports the error.
        val activity: MainActivity? = weakMainActivity.get()
        var returnErrMessage = ""
        var hasError = false
        when (connectState) {
            //no response from server
            0 -> {
                hasError = true
                returnErrMessage = activity!!.resources.getString(R.string.err_wrong_connection_title)
                // With no connection, the loading screen, if open, offers a retry, and the message
                // is still shown by the error snackbar at the end.
                WWatchFragmentController.getOpenAppLoading(activity)?.showTryAgain()
            }
            //success
            200 ->{
                // A 200 reply can still fail through a JSON "Error" object whose Code selects a
                // localized message. Code 10, and code 101 during Facebook or Google registration,
                // count as success. Unknown codes show the server's Message text. A body that is
                // not JSON, including an empty one, throws here and leaves hasError false.
                try {
                    val j = JSONObject(result)
                    if (result.isNotEmpty()) {
                        val errorObject = j.optJSONObject("Error")
                        if(errorObject != null){
                            val ret = errorObject.getInt("Code")
                            when(ret){
                                101 ->{
                                    when(packetState){
                                        EnumPacketState.AccountRegisterFacebook ,
                                        EnumPacketState.AccountRegisterGoogle->{}
                                        else ->{
                                            hasError = true
                                            returnErrMessage =  activity!!.resources.getString(R.string.err_wrong_connection_title)
                                        }
                                    }
                                }
                                102 -> {
                                    hasError = true
                                    returnErrMessage =  activity!!.resources.getString(R.string.account_user_does_not_exist_title)
                                }
                                103 ->{
                                    hasError = true
                                    returnErrMessage =  activity!!.resources.getString(R.string.account_invalid_credentials_title)
                                }
                                104 ->{
                                    hasError = true
                                    returnErrMessage =  activity!!.resources.getString(R.string.account_not_registered_with_facebook_message)
                                }
                               10 ->{

                               }
                                else ->{
                                    hasError = true
                                    returnErrMessage =   errorObject.getString("Message")
                            }
                            }
                        }
                    } else {
                        if (result == szEnumError) {
                            hasError = true
                            returnErrMessage =   activity!!.getString(R.string.err_wrong_enum_title)
                        }
                    }
                } catch (e: JSONException) {
                }
            }
            //created
            201 ->{
            }
            //not modified
            304 ->{
            }
            //login err/not create /Forbidden
            403 -> {
                hasError = true
                try {
                    val j = JSONObject(result)
                    if (result.isNotEmpty() && (j.optString("message") == "Invalid credentials.")){
                        returnErrMessage =   activity!!.getString(R.string.account_invalid_credentials_title)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // A 403 on AccountLogin whose password is "facebook" or "google" is not flagged.
                // If a message was already set above, the reply matches neither final branch, so
                // nothing is shown or sent.
                if(EnumPacketState.AccountLogin == packetState && (password == "facebook" || password == "google")){
                    hasError = false
                }
            }
            //bad request
            400 ->{
                hasError = true
                try {
                    val j = JSONObject(result)
                    // Only the exact text "email already in use" gets a specific message. Other
                    // 400 bodies fall back to the generic text in the final snackbar.
                    if(result.isNotEmpty() && (j.optString("error") == "email already in use"))
                        returnErrMessage =  activity!!.getString(R.string.account_email_already_registered_title)
                }catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            401 -> {
                hasError = true
                // Only login attempts get the invalid-credentials text; every other state falls
                // back to the generic message at the end.
                when (packetState) {
                    EnumPacketState.AccountLogin,
                    EnumPacketState.AccountLoginSilent ->
                        returnErrMessage =  activity!!.getString(R.string.account_invalid_credentials_title)
                    else -> {}
                }
                // For every state, a 401 logs out a logged-in user and removes any added content
                // code.
                if(CommonMethods.checkIsLogin(activity!!.applicationContext)){
                    WWatchFragmentController.getMainPage(activity)?.fragPopContentController?.actionClickLogout()
                }
                WWatchFragmentController.getMainPage(activity)?.fragPopContentController?.actionRemoveAddContentCode()
            }
            //server err
            500 -> {
                hasError = true
                returnErrMessage =   activity!!.getString(R.string.err_unexpect_title)
            }
            else -> {
                returnErrMessage =   activity!!.getString(R.string.err_unexpect_title)
                hasError = true
            }
        }
        // Success requires both a false flag and an empty message.
        if (!hasError && returnErrMessage.isEmpty()) {
            when (packetState) {
                //save sharedPerference
                EnumPacketState.AccountLogin,
                EnumPacketState.AccountLoginSilent ->{
                    // When the username differs from the stored email, the pending email-update
                    // entry is removed in both branches, whether it matched or not. The email and
                    // password are then overwritten with this login.
                    val preEmail = LocalUserInfo.getSharedPreferences(activity!!.applicationContext,
                        LocalUserInfo.EnumSaveName.UserLoginEmail)
                    val preUpdateEmail = LocalUserInfo.getSharedPreferences(activity.applicationContext,
                        LocalUserInfo.EnumSaveName.UserLoginEmailUpdate)
                    //no same email
                    if (username != preEmail) {
                        //update user email success
                        if (username == preUpdateEmail) {
                            //remove the pending email update
                            LocalUserInfo.removeSharedPreferences(activity.applicationContext, LocalUserInfo.EnumSaveName.UserLoginEmailUpdate)
                        }
                        //new User
                        else {
                            //remove the pending email update
                            LocalUserInfo.removeSharedPreferences(activity.applicationContext, LocalUserInfo.EnumSaveName.UserLoginEmailUpdate)
                        }
                    }

                    LocalUserInfo.setSharedPreferences(activity.applicationContext, LocalUserInfo.EnumSaveName.UserLoginEmail, username!!)
                    LocalUserInfo.setSharedPreferences(activity.applicationContext, LocalUserInfo.EnumSaveName.UserLoginPass, password!!)
                }
                EnumPacketState.AccountUpdate,
                EnumPacketState.AccountUpdateNotLogin ->{
                    // A successful update closes the account settings page.
                    WWatchFragmentController.getMainPage(activity)?.fragPopContentController?.actionRemoveAccountSettingsPage()
                }
                else -> {}
            }
            when (packetState) {
                EnumPacketState.AccountLogin,
                EnumPacketState.AccountRegisterFacebook,
                EnumPacketState.AccountRegisterGoogle,
                EnumPacketState.AccountUpdate,
                EnumPacketState.AccountUpdateNotLogin,
                EnumPacketState.AccountResetPassword,
                EnumPacketState.AccountDelete -> {
                    // AccountLoginSilent is absent from this list, so a silent login shows no
                    // snackbar. A body with an "errors" key, or one that is not JSON, selects the
                    // error text. This local flag shadows the outer one and only picks the
                    // snackbar message.
                    var hasError: Boolean
                    try {
                        val jsonObject = JSONObject(result)
                        hasError = jsonObject.has("errors")
                    } catch (e: JSONException) {
                        hasError = true
                    }
                    if (hasError)
                        WWatchFragmentController.getMainPage(activity)?.fragPopContentController?.showSnakeBar(activity?.getString(R.string.global_error))
                    else
                        WWatchFragmentController.getMainPage(activity)?.fragPopContentController?.showSnakeBar(activity?.getString(R.string.global_success))
                }
                else -> {}
            }
            // Listeners receive the raw body for every successful state, including those that show
            // no snackbar.
            activity?.sendEvent(EventAsyncPacket(packetState, result))
        } else if (hasError) {
            // A failed promotion-code check is reported as an event with an empty body instead of
            // a snackbar. All other states show the message, or the generic text when none was
            // set.
            when (packetState) {
                EnumPacketState.RetrievePromotionVerify -> activity?.sendEvent(
                    EventAsyncPacket(packetState, "")
                )
                else ->
                    WWatchFragmentController.getMainPage(activity)?.fragPopContentController?.showSnakeBar(returnErrMessage.ifEmpty { activity?.getString(R.string.err_unexpect_title) ?: "" })
            }
        }
    }

    companion object {
        /**
         * Each root ends with a separator, so getWebAddressByState appends path names to it
         * directly.
         */
        private val URL_ROOT_NEW = "https://api.lessons.example" + File.separator + "v4" + File.separator

        private val URL_ROOT_DICT = "https://api.lessons.example" + File.separator + "v4.1" + File.separator
        private val szUrlLogin = "https://api.lessons.example" + File.separator + "v4" + File.separator
        private val szUrlPromotionCode = "https://api.lessons.example" + File.separator + "v4" + File.separator
        /**
         * Media type for every JSON request body, parsed from the literal string.
         */
        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
    }

    /**
     * Runs after the property initializers. Account states read param[0] and param[1], so they
     * need at least two values. Every other state gets empty strings, which keeps the non-null
     * assertions in doInBackground valid and lets the request go without credentials.
     */
    init {
        when (packetState) {
            EnumPacketState.AccountLogin,
            EnumPacketState.AccountDelete,
            EnumPacketState.AccountLoginSilent,
            EnumPacketState.AccountResetPassword,
            EnumPacketState.AccountUpdate,
            EnumPacketState.AccountUpdateNotLogin->{
                username = param[0]
                password = param[1]
                savedUrl = ""
            }
            else -> {
                username = ""
                password = ""
                savedUrl = ""
            }
        }
    }
}
