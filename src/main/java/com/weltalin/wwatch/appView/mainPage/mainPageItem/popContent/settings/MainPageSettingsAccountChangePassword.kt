/*
 * Lets the user change their account password after confirming the current one, then hands the new
 * password to the enclosing settings fragment. The current password is passed in through the
 * fragment arguments by newInstance, restored in onCreate and kept in saveOldPass. onCreateView
 * tints both password fields and wires the save button. On a save click, clickSave runs its checks
 * in order and stops at the first failing one, so MainPageSettings.saveNewPassword runs only when
 * every check passes.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageSettingsAccountChangePasswordBinding
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.UserInfoChecker

class MainPageSettingsAccountChangePassword : VFragment() {
    private lateinit var mainPageSettingsAccountChangePasswordBinding :MainPageSettingsAccountChangePasswordBinding
    /**
     * Set only from the arguments in onCreate, so the fragment must be built with newInstance; if
     * the key is absent, the first save click throws on reading this uninitialized lateinit.
     */
    private lateinit var saveOldPass : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or a null string leaves saveOldPass unset rather than empty.
        arguments?.let{
            val iSaveOldPass = it.getString(BundleSaveOldPass)
            if (iSaveOldPass != null) {
                saveOldPass = iSaveOldPass
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mainPageSettingsAccountChangePasswordBinding =
            MainPageSettingsAccountChangePasswordBinding.inflate(layoutInflater)

        // Both field backgrounds get the colorAppItems tint with SRC_ATOP, so the colour replaces
        // the drawable's own colour only where the drawable is opaque.
        mainPageSettingsAccountChangePasswordBinding.mpsacpOldPassword
            .getBackground().setColorFilter(BlendModeColorFilter(AndroidMethods.getColor(mActivity!!,R.color.colorAppItems),BlendMode.SRC_ATOP));
        mainPageSettingsAccountChangePasswordBinding.mpsaceNewPassword
            .getBackground().setColorFilter(BlendModeColorFilter(AndroidMethods.getColor(mActivity!!,R.color.colorAppItems),BlendMode.SRC_ATOP));

        mainPageSettingsAccountChangePasswordBinding
            .mpsacpSaveButton
            .setOnClickListener(clickSave)

        return mainPageSettingsAccountChangePasswordBinding.root
    }

    /**
     * Checks, in order: exact case-sensitive match of the old password, then the new password's
     * minimum length, then its maximum. The first failure shows a dialog and returns. Dialogs
     * appear only while an activity is attached, but the return happens either way.
     */
    private val clickSave = View.OnClickListener{
        if(mainPageSettingsAccountChangePasswordBinding.mpsacpOldPassword.text.toString() != saveOldPass){
            activity?.let {
                // This dialog shows only the invalid-password title, with no message, unlike the
                // two length dialogs below.
                MaterialAlertDialogBuilder(it,R.style.WoodpeckerMaterialAlertDialog)
                    .setTitle(R.string.account_invalid_password_title)
                    .setPositiveButton(R.string.global_ok) { _, _ ->
                    }
                    .show()
            }
            return@OnClickListener
        }
        if(UserInfoChecker.checkIsPasswordTooShort(mainPageSettingsAccountChangePasswordBinding.mpsaceNewPassword.text.toString())){
            activity?.let {
                MaterialAlertDialogBuilder(it,R.style.WoodpeckerMaterialAlertDialog)
                    .setTitle(R.string.account_invalid_password_title)
                    .setMessage(R.string.account_invalid_password_message)
                    .setPositiveButton(R.string.global_ok) { _, _ ->
                    }
                    .show()
            }
            return@OnClickListener
        }
        if(UserInfoChecker.checkIsPasswordTooLong(mainPageSettingsAccountChangePasswordBinding.mpsaceNewPassword.text.toString())) {
            activity?.let {
                MaterialAlertDialogBuilder(it,R.style.WoodpeckerMaterialAlertDialog)
                    .setTitle(R.string.account_invalid_password_title)
                    .setMessage(R.string.login_re_pass_too_long)
                    .setPositiveButton(R.string.global_ok) { _, _ ->
                    }
                    .show()
            }
            return@OnClickListener
        }
        // Reached only after all three checks pass, so the parent gets a password whose length
        // passed both UserInfoChecker checks.
        getSettings().saveNewPassword(mainPageSettingsAccountChangePasswordBinding.mpsaceNewPassword.text.toString())
    }

    /**
     * Unchecked cast: this throws if the fragment is not hosted as a child of MainPageSettings.
     */
    private fun getSettings(): MainPageSettings{
        return parentFragment as MainPageSettings
    }

    companion object {
        const val TagMainPageSettingsAccountChangePassword = "TagMainPageSettingsAccountChangePassword"
        private const val BundleSaveOldPass = "BundleSaveOldPass"

        /**
         * Creates the fragment with the current password in its arguments, which lets onCreate
         * restore it when the fragment is recreated.
         */
        fun newInstance(saveOldPass :String) =  MainPageSettingsAccountChangePassword().apply {
            arguments = Bundle(1).apply {
                putString(BundleSaveOldPass, saveOldPass)
            }
        }
    }
}
