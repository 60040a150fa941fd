/*
 * Shows a static page that explains why a birthday is asked for. It inflates its layout, loads the
 * birthday icon and tints it, and colors the announcement text, using colorAppItems for both. It
 * keeps no state and handles no input. LoginPageMain shows this page for both of its reason states
 * under TagLoginPageWhyDoWeNeedBirthday.
 */
package com.weltalin.wwatch.appView.login

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.ControllerImage

class LoginPageWhyDoWeNeedBirthday : VFragment() {

    companion object {
        public const val TagLoginPageWhyDoWeNeedBirthday = "TagLoginPageWhyDoWeNeedBirthday"
    }

    private var birthCake: WLImageView? = null
    private var announcement: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setSelfView(inflater.inflate(R.layout.login_page_register_why_need_birth, container, false))

        birthCake = selfView!!.findViewById(R.id.im_register_why_need_birthday_cake)
        ControllerImage.setImage(birthCake!!, R.drawable.smartphone_ui_icons_birthday)
        VFragment.changeImageViewColor(selfView!!.context, birthCake!!, R.color.colorAppItems)

        announcement = selfView!!.findViewById<View>(R.id.tv_register_why_need_birthday_announce) as TextView
        // The color resource is resolved to an int and wrapped in a ColorStateList, so the text
        // uses that one color in every view state.
        val nowColor = ContextCompat.getColor(selfView!!.context, R.color.colorAppItems)
        announcement!!.setTextColor(ColorStateList.valueOf(nowColor))

        return selfView
    }
}
