/*
 * An about screen that shows the logo and a version line, and lets the user enter a promotion
 * code. onCreateView builds the version text from a resource string and the installed package's
 * versionName. Tapping the promotion area creates a dialog with an input field and keeps it in
 * customDialog. Its OK button dismisses the dialog and passes the typed text to the activity.
 * clickOKPromotion relies on clickPromotion having created customDialog first.
 */
package com.weltalin.wwatch.appView.mainPage.settings

import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.customDialog.CustomDialogOkCancel
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.ControllerImage

class MainPageSettingsAboutWoodpeckerWatch : VFragment() {
    companion object{
        const val TagMainPageSettingsAboutWoodpeckerWatch = "TagMainPageSettingsAboutWoodpeckerWatch"
    }
    private var promotionCodeArea: LinearLayout? = null
    private var customDialog: CustomDialogOkCancel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView = inflater.inflate(R.layout.main_page_settings_about_woodpecker_watch, container, false)
        val logo = selfView!!.findViewById<WLImageView>(R.id.mpsaww_logo)
        ControllerImage.setImage(logo, R.drawable.about_woodpecker_logo)

        val ver = selfView!!.findViewById<TextView>(R.id.mpsaww_version_type)
        var verText = getString(R.string.woodpecker_watch_for_ios_version)
        // The iOS-worded resource string is reused, and every "iOS" in it is replaced with
        // "Android".
        verText = verText.replace("iOS", "Android")

        try {
            val packageManager = mActivity!!.packageManager
            // Flag 0 asks for no extra package details; only basic fields such as versionName are
            // needed here.
            val packageInfo = packageManager.getPackageInfo(
                    mActivity!!.packageName, 0)
            val versionName = packageInfo.versionName
            val versionWord = resources.getString(R.string.main_page_settings_about_app_version)
            // The version name fills the placeholder in the version resource string and is
            // appended after a space.
            val version = String.format(versionWord, versionName)
            verText += " $version"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        ver.text = verText

        promotionCodeArea = selfView!!.findViewById(R.id.mpsaww_promotion_code_add)
        promotionCodeArea!!.setOnClickListener(clickPromotion)

        return selfView
    }

    private val clickPromotion = View.OnClickListener {
        customDialog = CustomDialogOkCancel(mActivity!!)
        customDialog!!.setOkListener(clickOKPromotion)
        customDialog!!.setTitle(getString(R.string.settings_about_promotion_code_title))
        customDialog!!.setIsInput(true)
        customDialog!!.setContent(getString(R.string.settings_about_promotion_code_message))
        // A ColorDrawable of 0 is fully transparent, so the window adds no background of its own
        // behind the dialog layout.
        customDialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        customDialog!!.show()
    }

    private val clickOKPromotion = View.OnClickListener {
        // The input is read from the same dialog object after dismissal, so the typed text is
        // still available.
        customDialog!!.dismiss()
        val string = customDialog!!.input
        mActivity!!.sendVerifyPromotionCode(string)
    }
}
