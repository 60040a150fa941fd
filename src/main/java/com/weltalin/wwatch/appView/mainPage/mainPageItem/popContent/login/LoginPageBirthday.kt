/*
 * Shows and edits the birthday step of the login flow. When the view is created, it reads the
 * saved "birthday" preference, expands a year-only value to January 1st in MM/dd/yyyy, stores that
 * back and fills the input. Tapping the input opens CustomDialogDatePicker seeded with the current
 * text. Each later text change is checked: it toggles the warning and the parent LoginPageMain's
 * done button, and saves valid dates. mActivity must be set, and the parent fragment must be a
 * LoginPageMain.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.weltalin.wwatch.appView.customDialog.CustomDialogDatePicker
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.LoginPageBirthdayBinding
import com.weltalin.wwatch.service.SavedRegisterInfo
import com.weltalin.wwatch.service.UserInfoChecker

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LoginPageBirthday : VFragment() {
    companion object {
        const val TagLoginPageBirthday = "TagLoginPageBirthday"
    }

    private lateinit var loginPageBirthdayBinding: LoginPageBirthdayBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        loginPageBirthdayBinding = LoginPageBirthdayBinding.inflate(layoutInflater)

        loginPageBirthdayBinding.lpbBirthdayInput.setOnClickListener(clickChangeDate)

        val activity = mActivity!!
        val inputBirthday = SavedRegisterInfo.getSharedPreferences(activity, "birthday")
        // Any type other than the three handled here leaves the input at its layout default.
        when (UserInfoChecker.getInputBirthdayType(inputBirthday)) {
            "BIRTHDAY_TYPE_YEAR" -> {
                // A saved year alone is expanded to January 1st of that year
                val year = inputBirthday.toInt()
                // Month index 0 is January, so a saved "1990" becomes 01/01/1990; the format drops
                // the current time of day left in the calendar.
                val cal = Calendar.getInstance().apply {
                    set(year, 0, 1)
                }
                val fmt = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                val fmtDateStr = fmt.format(cal.time)
                // The expanded date replaces the year-only value in storage, not just on screen.
                SavedRegisterInfo.setSharedPreferences(activity, "birthday", fmtDateStr)
                loginPageBirthdayBinding.lpbBirthdayInput.setText(fmtDateStr)
            }
            "BIRTHDAY_TYPE_DATE" -> {
                loginPageBirthdayBinding.lpbBirthdayInput.setText(inputBirthday)
            }
            "" -> {
                loginPageBirthdayBinding.lpbBirthdayInput.setText("")
            }
        }

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Reads the input field rather than s, and saves only after the check passes, so this
            // path stores only text that passed checkBirthDateCorrect.
            override fun afterTextChanged(s: Editable) {
                val binding = loginPageBirthdayBinding
                val birthDay = binding.lpbBirthdayInput.text.toString()
                if (!UserInfoChecker.checkIsBirthDateCorrect(birthDay)) {
                    loginPageBirthdayBinding.lpbWarningBirthday.visibility = View.VISIBLE
                    getLoginPageMain().enableDoneButton(false)
                } else {
                    loginPageBirthdayBinding.lpbWarningBirthday.visibility = View.INVISIBLE
                    saveBirthday()
                    getLoginPageMain().enableDoneButton(true)
                }
            }
        }

        // The watcher is added after the prefill above, so the loaded value is neither checked nor
        // saved, and the done button is left as it is until the user edits.
        loginPageBirthdayBinding.lpbBirthdayInput.addTextChangedListener(watcher)

        loginPageBirthdayBinding.lpbWarningBirthday.visibility = View.INVISIBLE

        loginPageBirthdayBinding.lpbWhyDoWeNeedBirthdayMain.setOnClickListener {
            getLoginPageMain().clickWhyDoWeNeedBirthdayBirthday()
        }

        return loginPageBirthdayBinding.root
    }

    /**
     * Passes the tapped view's id, its current text, the date format and a year limit flag to the
     * picker through its arguments.
     */
    private val clickChangeDate = View.OnClickListener { v ->
        val dialogFragment = CustomDialogDatePicker()
        val bundle = Bundle().apply {
            putInt("view", v.id)
            putString("date", (v as TextView).text.toString())
            putString("date_format", "MM/dd/yyyy")
            putBoolean("year_limit", true)
        }
        dialogFragment.arguments = bundle
        dialogFragment.show(getCustomParentFragmentManager(), "datepicker")
    }

    /**
     * Throws a cast exception if this fragment is not hosted as a child of LoginPageMain.
     */
    private fun getLoginPageMain(): LoginPageMain {
        return parentFragment as LoginPageMain
    }

    /**
     * Stores the input text as it is, without checking it; the watcher calls this only for text
     * that passed the check.
     */
    fun saveBirthday() {
        val birthDay = loginPageBirthdayBinding.lpbBirthdayInput.text.toString()
        val activity = mActivity!!
        SavedRegisterInfo.setSharedPreferences(activity, "birthday", birthDay)
    }
}
