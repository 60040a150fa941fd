/*
 * Shows the account's current email and lets the user enter a new one, saving it only after
 * validation and a confirmation dialog. onCreate loads the stored email from the login info
 * preferences, and onCreateView puts it on screen and wires the save button. The save button runs
 * clickSave, which checks the address format. A valid address opens a confirmation dialog whose OK
 * button runs checkSave, which hands the new email to the settings fragment.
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
import android.widget.TextView
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.customDialog.CustomDialogOkCancel
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.packets.PacketUserInfo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.UserInfoChecker
import com.weltalin.wwatch.service.WWatchFragmentController

class MainPageSettingsAccountChangeEmail : VFragment() {

    companion object {

        const val TagMainPageSettingsAccountChangeEmail : String = "TagMainPageSettingsAccountChangeEmail"
    }

    /**
     * Set in onCreate, which runs before onCreateView, so it is already filled when onCreateView
     * writes it into oldEmail.
     */
    private var saveOldEmail : String? = null

    private var oldEmail : TextView? = null
    private var newEmail : EditText? = null
    private var save : Button? = null

    /**
     * Holds the most recently shown dialog; checkSave dismisses whatever is stored here, which on
     * that path is the confirmation dialog.
     */
    private var customDialog : CustomDialogOkCancel? = null

    private var clickSave : View.OnClickListener = object : View.OnClickListener {

        override fun onClick(v: View?) {

            val szNewEmail = newEmail!!.text.toString()


            // A valid address leads to a confirmation dialog wired to checkSave. An invalid one
            // gets an information dialog with no OK listener, so nothing is saved.
            if (UserInfoChecker.checkIsEmailCorrect(szNewEmail)) {

                customDialog = CustomDialogOkCancel(selfView!!.context)

                customDialog!!.setOkListener(checkSave)
                customDialog!!.setTitle(getString(R.string.account_update_email_title))
                customDialog!!.setContent(getString(R.string.account_update_email_message))

                // Clears the default window background so only the dialog's own layout is drawn.
                customDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

                customDialog!!.show()


            } else {

                customDialog = CustomDialogOkCancel(selfView!!.context)

                customDialog!!.setTitle(getString(R.string.account_invalid_email_address_title))
                customDialog!!.setContent(getString(R.string.account_invalid_email_address_message))

                customDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

                customDialog!!.show()
            }
        }
    }

    private var checkSave : View.OnClickListener = object : View.OnClickListener {


        override fun onClick(v: View?) {

            // The field is read again after dismissing, so the value saved is whatever the field
            // holds when OK is pressed.
            customDialog!!.dismiss()

            val szNewEmail = newEmail!!.text.toString()

            // Because of the safe call, nothing is saved and no error is raised if the settings
            // fragment cannot be found.
            WWatchFragmentController.getMainPageSettings(mActivity)?.saveNewEmail(szNewEmail = szNewEmail)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState);

        // Builds the user packet from the UserLoginInfo preferences; mActivity must already be set
        // when onCreate runs.
        val oldUserInfoPacket = PacketUserInfo(LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.UserLoginInfo))


        saveOldEmail = oldUserInfoPacket.email
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        selfView = inflater.inflate(R.layout.main_page_settings_account_change_email, container, false)

        oldEmail = selfView!!.findViewById<View>(R.id.mpsace_old_email) as TextView

        oldEmail!!.setText(saveOldEmail)


        newEmail = selfView!!.findViewById<View>(R.id.mpsace_new_email) as EditText

        // Tints the input's background with the app item colour.
        ControllerImage.changeColor(newEmail!!.background, AndroidMethods.getColor(mActivity!!, R.color.colorAppItems))


        save = selfView!!.findViewById<View>(R.id.mpsace_save_button) as Button

        save!!.setOnClickListener(clickSave)

        return selfView
    }
}
