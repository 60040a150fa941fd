/*
 * Lets the user change their password after re-entering the current one, which is passed in
 * through the fragment arguments. Callers create the fragment with newInstance, which stores the
 * old password, and onCreate reads it back. The save button runs clickSave, which checks the
 * entered old password, then the new password's minimum length, then its maximum length. The first
 * failed check shows an error dialog and stops. If all pass, the new password goes to the settings
 * fragment's saveNewPassword.
 */
package com.weltalin.wwatch.appView.mainPage.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.customDialog.CustomDialogOkCancel
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.UserInfoChecker
import com.weltalin.wwatch.service.WWatchFragmentController

class MainPageSettingsAccountChangePassword : VFragment() {

    companion object {

        const val TagMainPageSettingsAccountChangePassword : String = "TagMainPageSettingsAccountChangePassword"

        /**
         * Factory that stores the current password under "old_password". onCreate dereferences
         * arguments with !!, so a fragment created without this factory crashes there.
         */
        fun newInstance(szOldPass : String) : MainPageSettingsAccountChangePassword {

            val fragment = MainPageSettingsAccountChangePassword()
            val args = Bundle()
            args.putString("old_password", szOldPass)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Compared character for character with the typed old password; there is no hashing or
     * trimming.
     */
    private var saveOldPass : String? = null

    private var oldPass : EditText? = null
    private var newPass : EditText? = null

    private var save : Button? = null

    private var customDialog : CustomDialogOkCancel? = null

    private val clickSave = object : View.OnClickListener {

        override fun onClick(v: View?) {

            val szInputOldPass = oldPass!!.text.toString()

            // The checks run in a fixed order and each failure returns early. For example, a
            // correct old password with a new one that is too short shows the short-password
            // message, and the too-long check is never reached.
            if (szInputOldPass != saveOldPass) {

                // The mismatch dialog sets only a title, with no content text and no OK listener.
                customDialog = CustomDialogOkCancel(selfView!!.context)
                customDialog!!.setTitle(getString(R.string.account_invalid_password_title))
                customDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
                customDialog!!.show()

                return
            }

            else if (UserInfoChecker.checkIsPasswordTooShort(newPass!!.text.toString())) {

                customDialog = CustomDialogOkCancel(selfView!!.context)

                customDialog!!.setTitle(getString(R.string.account_invalid_password_title))
                customDialog!!.setContent(getString(R.string.account_invalid_password_message))

                customDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

                customDialog!!.show()

                return
            }

            else if (UserInfoChecker.checkIsPasswordTooLong(newPass!!.text.toString())) {

                // The too-long case shares the title of the other password errors but uses a
                // different message.
                customDialog = CustomDialogOkCancel(selfView!!.context)

                customDialog!!.setTitle(getString(R.string.account_invalid_password_title))
                customDialog!!.setContent(getString(R.string.login_re_pass_too_long))

                customDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

                customDialog!!.show()

                return
            }

            // Reached only after all three checks pass. The safe call skips saving if the settings
            // fragment is not found.
            WWatchFragmentController.getMainPageSettings(mActivity)?.saveNewPassword(newPass!!.text.toString())
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState);
        // The key must match the one written in newInstance, otherwise saveOldPass stays null and
        // no typed text will equal it.
        saveOldPass = arguments!!.getString("old_password")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        selfView = inflater.inflate(R.layout.main_page_settings_account_change_password, container, false)

        oldPass = selfView!!.findViewById<View>(R.id.mpsacp_old_password) as EditText

        // Both password fields get the same app item colour tint.
        ControllerImage.changeColor(oldPass!!.background, AndroidMethods.getColor(mActivity!!, R.color.colorAppItems))


        newPass = selfView!!.findViewById<View>(R.id.mpsace_new_password) as EditText

        ControllerImage.changeColor(newPass!!.background, AndroidMethods.getColor(mActivity!!, R.color.colorAppItems))


        save = selfView!!.findViewById<View>(R.id.mpsacp_save_button) as Button

        save!!.setOnClickListener(clickSave)

        return selfView
    }
}
