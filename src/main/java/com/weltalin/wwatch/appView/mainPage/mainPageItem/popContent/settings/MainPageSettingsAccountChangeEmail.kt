/*
 * Lets the user change the account email. The old address is read once from the stored login info
 * in onCreate and shown in onCreateView. The save button checks the new address with
 * UserInfoChecker: a valid one opens a confirmation dialog whose OK hands the text to the parent
 * MainPageSettings through saveNewEmail, and an invalid one opens an error dialog. The fragment
 * must be hosted as a child of MainPageSettings, because getSettings casts parentFragment.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings

import android.content.Context
import android.content.DialogInterface
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageSettingsAccountChangeEmailBinding
import com.weltalin.wwatch.packets.PacketUserInfo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.UserInfoChecker

class MainPageSettingsAccountChangeEmail : VFragment() {

    companion object{
        const val TagMainPageSettingsAccountChangeEmail = "TagMainPageSettingsAccountChangeEmail"
    }

    /**
     * Set in onCreate before onCreateView reads it; if it is null, the old-email field shows empty
     * text.
     */
    private var saveOldEmail: String? = null
    private lateinit var mainPageSettingsAccountChangeEmailBinding : MainPageSettingsAccountChangeEmailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Old email address
        val sharedPreferences = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext, LocalUserInfo.EnumSaveName.UserLoginInfo
        )
        // Built from the UserLoginInfo preferences, so the old address shown is whatever was last
        // saved there; mActivity must be non-null at this point or the call above throws.
        val packetUserInfo = PacketUserInfo(sharedPreferences)

        saveOldEmail = packetUserInfo.email
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mainPageSettingsAccountChangeEmailBinding = MainPageSettingsAccountChangeEmailBinding.inflate(layoutInflater)

        // The old email is display-only; only the new-email field is tinted and read on save.
        mainPageSettingsAccountChangeEmailBinding.mpsaceOldEmail.text = saveOldEmail

        //Tint the new email field
        mainPageSettingsAccountChangeEmailBinding.mpsaceNewEmail.background.colorFilter = BlendModeColorFilter(
            AndroidMethods.getColor(mActivity!!, R.color.colorAppItems), BlendMode.SRC_ATOP)

        //Save button
        val clickSave = View.OnClickListener {v: View->
            val newEmailAddress = mainPageSettingsAccountChangeEmailBinding.mpsaceNewEmail.getText().toString()
            // The text is read at tap time. A valid address only opens the confirmation dialog,
            // and nothing is saved until OK is pressed.
            if(UserInfoChecker.checkIsEmailCorrect(newEmailAddress)){

                // activity is null once the fragment is detached, and the tap then does nothing.
                val context: Context = activity ?: return@OnClickListener
                // saveNewEmail receives the field text as read when OK is pressed, a second read
                // separate from the one checked above.
                MaterialAlertDialogBuilder(context, R.style.WoodpeckerMaterialAlertDialog)
                    .setTitle(R.string.account_update_email_title)
                    .setMessage(R.string.account_update_email_message)
                    .setPositiveButton(R.string.global_ok, DialogInterface.OnClickListener {  dialog: DialogInterface?, which: Int ->
                        getSettings().saveNewEmail(mainPageSettingsAccountChangeEmailBinding.mpsaceNewEmail.getText().toString())
                    })
                    .show()
            }else{

                val context: Context = activity ?: return@OnClickListener
                // The error dialog's OK listener is empty, so pressing it only dismisses the
                // dialog, and the field keeps the rejected text for editing.
                MaterialAlertDialogBuilder(context, R.style.WoodpeckerMaterialAlertDialog)
                    .setTitle(R.string.account_invalid_email_address_title)
                    .setMessage(R.string.account_invalid_email_address_message)
                    .setPositiveButton(R.string.global_ok, DialogInterface.OnClickListener {  dialog: DialogInterface?, which: Int ->
                    })
                    .show()
            }
        }
        mainPageSettingsAccountChangeEmailBinding.mpsaceSaveButton.setOnClickListener(clickSave)

        return mainPageSettingsAccountChangeEmailBinding.root
    }

    /**
     * @return MainPageSettings
     */
    private fun getSettings(): MainPageSettings {
        // Requires the parent to be MainPageSettings; any other parent, or none, makes this cast
        // throw when OK is pressed in the confirmation dialog.
        return parentFragment as MainPageSettings
    }
}
