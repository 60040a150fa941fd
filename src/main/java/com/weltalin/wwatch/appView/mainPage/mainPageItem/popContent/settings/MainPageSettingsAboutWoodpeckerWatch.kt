/*
 * Shows an about screen with an app version line and a button that opens a dialog for entering a
 * promotion code. The version text takes a platform string, swaps its iOS label for Android plus a
 * line break, and appends a formatted app version string. Pressing OK in the dialog passes the
 * entered text to the activity's sendVerifyPromotionCode, with no check made here first.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageSettingsAboutWoodpeckerWatchBinding
import com.weltalin.wwatch.databinding.WoodpeckerAlertDialogPromotionCodeBinding

class MainPageSettingsAboutWoodpeckerWatch : VFragment() {
    companion object {
        const val TagMainPageSettingsAboutWoodpeckerWatch = "TagMainPageSettingsAboutWoodpeckerWatch"
    }

    private lateinit var mainPageSettingsAboutWoodpeckerWatchBinding: MainPageSettingsAboutWoodpeckerWatchBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainPageSettingsAboutWoodpeckerWatchBinding = MainPageSettingsAboutWoodpeckerWatchBinding.inflate(layoutInflater)
        //Version
        var appVersionTemp = getString(R.string.woodpecker_watch_for_ios_version)
        // Every occurrence of iOS is replaced; if the resource has none, the text stays unchanged
        // and no line break is added.
        appVersionTemp = appVersionTemp.replace("iOS", "Android\n")
        var appVersionTemp2 = resources.getString(R.string.main_page_settings_about_app_version)
        // The resource needs a specifier that accepts a string, such as %s. With no specifier the
        // version is silently dropped, and an incompatible one throws.
        appVersionTemp2 = String.format(appVersionTemp2, "6.12.0")
        appVersionTemp = "$appVersionTemp $appVersionTemp2"
        mainPageSettingsAboutWoodpeckerWatchBinding.mpsawwVersionType.text = appVersionTemp

        //Promotion code
        val clickPromotion = View.OnClickListener {v: View->
            val woodpeckerAlertDialogPromotionCodeBinding = WoodpeckerAlertDialogPromotionCodeBinding.inflate(layoutInflater)
            // Returns early when the fragment has no activity, so a tap after detaching shows no
            // dialog.
            val context: Context = activity ?: return@OnClickListener
            // A fresh binding is inflated on every tap, so each dialog starts with an empty field;
            // its text is read only when OK is pressed, and mActivity must then be non-null or the
            // call throws.
            MaterialAlertDialogBuilder(context, R.style.WoodpeckerMaterialAlertDialog)
                .setTitle(R.string.settings_about_promotion_code_title)
                .setMessage(R.string.settings_about_promotion_code_message)
                .setView(woodpeckerAlertDialogPromotionCodeBinding.root)
                .setPositiveButton(R.string.global_ok
                ) { dialog: DialogInterface?, which: Int ->
                    //request verify code and save in
                    mActivity!!.sendVerifyPromotionCode(woodpeckerAlertDialogPromotionCodeBinding.wadetEditText.getText().toString())
                }
                .show()
        }
        mainPageSettingsAboutWoodpeckerWatchBinding.mpsawwPromotionCodeAdd.setOnClickListener(clickPromotion)

        return mainPageSettingsAboutWoodpeckerWatchBinding.root
    }
}
