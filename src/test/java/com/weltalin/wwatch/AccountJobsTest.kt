/*
 * Drives the app's account jobs under Robolectric: sign-up with its birthday page, log in and log
 * out, password reset, profile editing, password and email change, and account deletion. Each test
 * starts an AppDriver, moves through views by resource id, and checks three things: the snackbar
 * or dialog text, the requests and accounts kept by StubServer and AccountRoutes, and the login
 * values in LocalUserInfo. Counting requests before and after a rejected input shows that the app
 * sent nothing. The private helpers wrap typing, tapping, dialogs, date picking and snackbar
 * waiting, and most of them expect a particular page to be showing.
 */
package com.weltalin.wwatch

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LocalUserInfo.EnumSaveName
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.AccountRoutes
import stubserver.StubServer
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale

/** The account jobs, each from MainActivity's start through Settings and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * A getter, so the current application is fetched from Robolectric on every read.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test. It sets DictStatusInfoController's static field named instance to
     * null and empties LocalUserInfo's cacheData map by reflection, so values from an earlier test
     * cannot be read back.
     */
    @Before
    fun languagesChosen() {
        // A new process of an app whose user chose the language pair earlier.
        DictStatusInfoController::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The map is cleared in place rather than replaced, so the class keeps the same map
        // object. The cast throws if the field holds something other than a map.
        LocalUserInfo::class.java.getDeclaredField("cacheData").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        LocalUserInfo.setSharedPreferences(context, EnumSaveName.LangLearningLanguage, "en")
        // zh_TW is the code SystemMethods.nowLanguage gives for Traditional Chinese.
        LocalUserInfo.setSharedPreferences(context, EnumSaveName.LangKnownLanguage, "zh_TW")
    }

    private fun text(id: Int) = context.getString(id)

    private fun pref(name: EnumSaveName) = LocalUserInfo.getSharedPreferences(context, name)

    /**
     * Counts under the StubServer class lock. A prefix is a method, a space, then host and path,
     * so it also counts every longer path that starts with it.
     */
    private fun requests(prefix: String) = synchronized(StubServer::class.java) {
        StubServer.REQUESTS.count { it.startsWith(prefix) }
    }

    private fun openSettings(app: AppDriver) = app.click(app.view<View>(R.id.mpt_settings))

    /**
     * Unlike fill, this only focuses and sets the text, so no focus-loss check runs.
     */
    private fun type(app: AppDriver, id: Int, value: String) {
        val field = app.view<EditText>(id)
        field.requestFocus()
        field.setText(value)
    }

    /** Types into a sign-up field and moves on: the page checks a field when it loses focus. */
    private fun fill(app: AppDriver, id: Int, value: String) {
        // setText alone moves no focus, so the listener is called directly with hasFocus false.
        // This throws if the page set no focus listener on the field.
        val field = app.view<EditText>(id)
        field.setText(value)
        field.onFocusChangeListener.onFocusChange(field, false)
    }

    /** Taps without letting time pass, so the snackbar the answer brings can still be read. */
    private fun tap(app: AppDriver, id: Int) = app.view<View>(id).performClick()

    /** Taps a button by what it says: the view must show the words of the string labelId. */
    private fun tapLabelled(app: AppDriver, id: Int, labelId: Int, labelView: Int = id) {
        // Fails the test when the shown words differ. labelView lets the label come from another
        // view than the clicked one, as with the forgot-password row.
        assertEquals(text(labelId), app.view<TextView>(labelView).text.toString())
        app.click(app.view<View>(id))
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog()

    /**
     * Clicks the positive button of the latest dialog. It throws if that dialog is not an androidx
     * AlertDialog, such as a DatePickerDialog.
     */
    private fun confirmDialog() =
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /**
     * Reads the title through appcompat's alertTitle id. The !! fails the test for a dialog
     * without that view.
     */
    private fun dialogTitle(): String =
        (latestDialog() as AlertDialog).findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    /** Waits for the app's snackbar and returns its text, then lets it go. */
    private fun snackbar(app: AppDriver): String {
        // Polls at most 500 times. Each pass advances the main looper by 10 ms of looper time and
        // then sleeps 10 ms of real time, so it gives up after about 5000 ms of each. The sleep
        // gives threads outside the main looper time to run.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val bar = app.viewsOf(TextView::class.java)
                .firstOrNull { it.id == com.google.android.material.R.id.snackbar_text }
            if (bar != null) {
                // The text is copied before settle, while the bar is still on screen.
                val shown = bar.text.toString()
                app.settle()
                return shown
            }
            Thread.sleep(10)
        }
        // The message lists the visible texts, so a failure shows which page was open instead.
        throw AssertionError("no snackbar; screen: ${app.visibleTexts()}")
    }

    private fun pickDate(app: AppDriver, day: Calendar) {
        val picker = latestDialog() as DatePickerDialog
        // DatePickerDialog takes the zero-based month that Calendar.MONTH gives, so June passes as
        // 5 with no offset.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
    }

    /** From the settings list: the login row, then the login page; returns the snackbar's text. */
    private fun logIn(app: AppDriver, email: String, password: String): String {
        // Expects the settings list to be showing. The login row leads to a page with login and
        // sign-up choices.
        app.click(app.view<View>(R.id.mpsl_login))
        tapLabelled(app, R.id.lpc_login, R.string.account_login_title)
        type(app, R.id.lpl_email_input, email)
        type(app, R.id.lpl_password_input, password)
        assertEquals(text(R.string.lt_lpl_login), app.view<TextView>(R.id.lpl_login).text.toString())
        tap(app, R.id.lpl_login)
        return snackbar(app)
    }

    /** Starts the app, opens Settings and logs in; leaves the settings list showing. */
    private fun startLoggedIn(email: String, password: String): AppDriver {
        val app = AppDriver()
        openSettings(app)
        // Asserting here makes every test built on a logged-in start fail early when login itself
        // fails.
        assertEquals(text(R.string.global_success), logIn(app, email, password))
        assertTrue(CommonMethods.checkIsLogin(context))
        return app
    }

    /**
     * Parses the stored value's string form into a new JSONObject. Gives null when no account is
     * kept under that email.
     */
    private fun stored(email: String): JSONObject? = AccountRoutes.stored(email)?.let { JSONObject(it.toString()) }

    @Test
    fun signUpWithEmailGoesThroughTheBirthdayPage() {
        val app = AppDriver()
        openSettings(app)
        app.click(app.view<View>(R.id.mpsl_login))
        tapLabelled(app, R.id.lpc_sign_up, R.string.account_sign_up_title)
        val posts = requests("POST api.langapp.example/v4/account/")
        val emailWarning = app.view<View>(R.id.lpsu_warning_email)
        val passwordWarning = app.view<View>(R.id.lpsu_warning_password)

        // A well-formed email leaves its warning hidden.
        fill(app, R.id.lpsu_email_input, "new.user@mail.example")
        assertEquals(View.INVISIBLE, emailWarning.visibility)
        // Three characters is under PasswordMinLength, which is 6, so the password warning shows.
        fill(app, R.id.lpsu_password_input, "abc")
        assertEquals(View.VISIBLE, passwordWarning.visibility)
        // Without a dot after the @ there is no top-level part, so the email warning shows.
        fill(app, R.id.lpsu_email_input, "new.user@mail")
        assertEquals(View.VISIBLE, emailWarning.visibility)
        tapLabelled(app, R.id.lpsu_submit, R.string.account_sign_up_title)
        fill(app, R.id.lpsu_email_input, "")
        fill(app, R.id.lpsu_password_input, "secret12")
        assertEquals(View.VISIBLE, emailWarning.visibility)
        assertEquals(View.INVISIBLE, passwordWarning.visibility)
        // A blank email keeps the form invalid. The equal POST counts show that the click sent
        // nothing.
        app.click(app.view<View>(R.id.lpsu_submit))
        assertEquals(posts, requests("POST api.langapp.example/v4/account/"))

        // A taken address: the server's answer is shown.
        fill(app, R.id.lpsu_email_input, "reader@mail.example")
        // 1990 is more than MinAge years back, so no birthday page opens and the submit reaches
        // the server.
        fill(app, R.id.lpsu_birth_input, "1990")
        tap(app, R.id.lpsu_submit)
        assertEquals(text(R.string.account_email_already_registered_title), snackbar(app))
        assertFalse(CommonMethods.checkIsLogin(context))

        // A birth year that can't show the minimum age asks for the date.
        val birthday = Calendar.getInstance().apply { add(Calendar.YEAR, -UserInfoCheckerAge) }
        fill(app, R.id.lpsu_email_input, "new.user@mail.example")
        fill(app, R.id.lpsu_birth_input, birthday.get(Calendar.YEAR).toString())
        // settle lets the page opened by the focus-loss check come up before its title is read.
        app.settle()
        assertEquals(text(R.string.account_birthday_title), app.view<TextView>(R.id.lpm_title_title).text.toString())
        app.click(app.view<View>(R.id.lpb_birthday_input))
        // The date is exactly MinAge years before today. checkIsAgeOverMin gives age 13 with the
        // birthday not still ahead this year, and 13 >= 13 passes.
        pickDate(app, birthday)
        val shownDate = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(birthday.time)
        assertEquals(shownDate, app.view<TextView>(R.id.lpb_birthday_input).text.toString())
        tapLabelled(app, R.id.lpm_title_done, R.string.lt_lpm_title_done)
        // Done carries the picked date back into the sign-up page's birth field, in MM/dd/yyyy.
        assertEquals(shownDate, app.view<TextView>(R.id.lpsu_birth_input).text.toString())
        tap(app, R.id.lpsu_submit)
        assertEquals(text(R.string.global_success), snackbar(app))

        val account = stored("new.user@mail.example")!!
        // The stored form is yyyy-MM-dd, not the shown MM/dd/yyyy.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(birthday.time), account.getString("birthday"))
        assertEquals("secret12", account.getString("password"))
        assertTrue(CommonMethods.checkIsLogin(context))
        assertEquals("new.user@mail.example", JSONObject(pref(EnumSaveName.UserLoginInfo)).getString("email"))
    }

    @Test
    fun logInChecksTheCredentialsAndLogOutClearsTheLogin() {
        val app = AppDriver()
        openSettings(app)
        assertEquals(text(R.string.account_invalid_credentials_title), logIn(app, "reader@mail.example", "wrong-pass"))
        assertFalse(CommonMethods.checkIsLogin(context))

        // Only the password is retyped. The email from the failed attempt stays in its field.
        type(app, R.id.lpl_password_input, "reader12")
        tap(app, R.id.lpl_login)
        assertEquals(text(R.string.global_success), snackbar(app))
        assertTrue(CommonMethods.checkIsLogin(context))
        // Once logged in, the settings row shows the account's name instead of the login label.
        assertEquals("Rita Reader", app.view<TextView>(R.id.mpsl_login).text.toString())

        app.click(app.view<View>(R.id.mpsl_login))
        assertEquals("reader@mail.example", app.view<TextView>(R.id.mpsas_email_address_text).text.toString())
        app.click(app.view<View>(R.id.mpsas_logout))
        // Logout goes through a confirmation dialog, and settle lets it finish.
        confirmDialog()
        app.settle()
        assertFalse(CommonMethods.checkIsLogin(context))
        // After logout the stored login values read back as empty strings.
        assertEquals("", pref(EnumSaveName.UserLoginPass))
        assertEquals("", pref(EnumSaveName.UserLoginEmail))
        assertEquals(text(R.string.settings_login), app.view<TextView>(R.id.mpsl_login).text.toString())
    }

    @Test
    fun resetPasswordReachesTheServerAndShowsTheResult() {
        val app = AppDriver()
        openSettings(app)
        app.click(app.view<View>(R.id.mpsl_login))
        tapLabelled(app, R.id.lpc_login, R.string.account_login_title)
        tapLabelled(app, R.id.lpl_forgot_password, R.string.lt_lpl_forgot_password, R.id.lpl_forgot_password_label)
        val asked = requests("GET api.langapp.example/v4/account/requestNewPassword/")

        // The missing top-level part is refused on the page: a dialog shows and the GET count
        // stays the same.
        type(app, R.id.lpfp_email_input, "reader@mail")
        tapLabelled(app, R.id.lpfp_forget_pass_submit, R.string.account_reset_password_title)
        assertEquals(text(R.string.account_invalid_email_address_title), dialogTitle())
        confirmDialog()
        assertEquals(asked, requests("GET api.langapp.example/v4/account/requestNewPassword/"))

        type(app, R.id.lpfp_email_input, "nobody@mail.example")
        app.click(app.view<View>(R.id.lpfp_forget_pass_submit))
        // A well-formed address first brings a confirmation titled with the reset words, and only
        // confirming sends the request.
        assertEquals(text(R.string.account_reset_password_title), dialogTitle())
        confirmDialog()
        assertEquals(text(R.string.account_user_does_not_exist_title), snackbar(app))

        type(app, R.id.lpfp_email_input, "reader@mail.example")
        app.click(app.view<View>(R.id.lpfp_forget_pass_submit))
        confirmDialog()
        assertEquals(text(R.string.global_success), snackbar(app))
        // The last email the server got for a reset is the one typed.
        assertEquals("reader@mail.example", AccountRoutes.passwordRequests().last())
    }

    @Test
    fun editedProfileIsHeldByTheServerAndShownAfterTheReLogin() {
        val app = startLoggedIn("editor@mail.example", "editor12")
        app.click(app.view<View>(R.id.mpsl_login))
        type(app, R.id.mpsas_first_name_text, "Edith")
        type(app, R.id.mpsas_last_name_text, "Editor")
        app.click(app.view<View>(R.id.mpsas_gender_male_main))
        app.click(app.view<View>(R.id.mpsas_birthday_text))
        // set changes only the date fields; the time of day stays. The server stores it as
        // 1985-06-15.
        pickDate(app, Calendar.getInstance().apply { set(1985, Calendar.JUNE, 15) })
        tap(app, R.id.mpsas_submit_submit)
        assertEquals(text(R.string.global_success), snackbar(app))

        val account = stored("editor@mail.example")!!
        assertEquals("Edith", account.getString("firstName"))
        assertEquals("Editor", account.getString("lastName"))
        assertEquals("male", account.getString("gender"))
        assertEquals("1985-06-15", account.getString("birthday"))
        // The re-login after the update closes Settings; the user opens it again.
        openSettings(app)
        assertEquals("Edith Editor", app.view<TextView>(R.id.mpsl_login).text.toString())
        app.click(app.view<View>(R.id.mpsl_login))
        assertEquals("Edith", app.view<TextView>(R.id.mpsas_first_name_text).text.toString())
        // The profile page shows the birthday in the stored yyyy-MM-dd form.
        assertEquals("1985-06-15", app.view<TextView>(R.id.mpsas_birthday_text).text.toString())
    }

    @Test
    fun changedPasswordAndEmailAreHeldByTheServerAndUsedByTheNextLogin() {
        val app = startLoggedIn("mover@mail.example", "mover123")
        app.click(app.view<View>(R.id.mpsl_login))
        app.click(app.view<View>(R.id.mpsas_password_text))
        val patches = requests("PATCH api.langapp.example/v4/account/")
        type(app, R.id.mpsacp_old_password, "not-mine")
        type(app, R.id.mpsace_new_password, "moved456")
        app.click(app.view<View>(R.id.mpsacp_save_button))
        // A wrong old password is refused with a dialog.
        assertEquals(text(R.string.account_invalid_password_title), dialogTitle())
        confirmDialog()
        type(app, R.id.mpsacp_old_password, "mover123")
        app.click(app.view<View>(R.id.mpsacp_save_button))
        // Saving a correct password change sends no PATCH yet. It goes only with the profile
        // submit below.
        assertEquals(patches, requests("PATCH api.langapp.example/v4/account/"))
        // The submit sends the kept password change, so the server then holds the new password.
        tap(app, R.id.mpsas_submit_submit)
        assertEquals(text(R.string.global_success), snackbar(app))
        assertEquals("moved456", stored("mover@mail.example")!!.getString("password"))

        openSettings(app)
        app.click(app.view<View>(R.id.mpsl_login))
        app.click(app.view<View>(R.id.mpsas_email_address_main))
        type(app, R.id.mpsace_new_email, "moved@mail.example")
        app.click(app.view<View>(R.id.mpsace_save_button))
        // The email change needs a confirmation, then the account moves to the new key and the app
        // is logged out.
        confirmDialog()
        assertEquals(text(R.string.global_success), snackbar(app))
        assertNull(stored("mover@mail.example"))
        assertNotNull(stored("moved@mail.example"))
        assertFalse(CommonMethods.checkIsLogin(context))

        assertEquals(text(R.string.global_success), logIn(app, "moved@mail.example", "moved456"))
        assertEquals("moved@mail.example", JSONObject(pref(EnumSaveName.UserLoginInfo)).getString("email"))
        // After logging in with the new email, the pending-email value is empty.
        assertEquals("", pref(EnumSaveName.UserLoginEmailUpdate))
    }

    @Test
    fun deletedAccountIsGoneFromTheServerAndTheAppIsLoggedOut() {
        val app = startLoggedIn("leaver@mail.example", "leaver12")
        app.click(app.view<View>(R.id.mpsl_login))
        app.click(app.view<View>(R.id.mpsas_delete_account))
        // Deletion asks for confirmation first.
        confirmDialog()
        assertEquals(text(R.string.global_success), snackbar(app))
        assertNull(stored("leaver@mail.example"))
        assertFalse(CommonMethods.checkIsLogin(context))
        assertEquals("", pref(EnumSaveName.UserLoginEmail))
        assertEquals(text(R.string.settings_login), app.view<TextView>(R.id.mpsl_login).text.toString())
        // The removed account can no longer log in with its old password.
        assertEquals(text(R.string.account_invalid_credentials_title), logIn(app, "leaver@mail.example", "leaver12"))
    }

    private companion object {
        /**
         * Tied to UserInfoChecker.MinAge, so the sign-up test's birthday follows any change to the
         * minimum age.
         */
        const val UserInfoCheckerAge = com.weltalin.wwatch.service.UserInfoChecker.MinAge
    }
}
