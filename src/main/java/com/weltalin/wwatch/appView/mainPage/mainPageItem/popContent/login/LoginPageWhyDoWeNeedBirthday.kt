/*
 * Shows a layout that explains the birthday request, with no listeners or state of its own. The
 * view is inflated from the fragment's layoutInflater and returned without being attached to
 * container. LoginPageMain shows this fragment for both of its birthday explanation steps.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.LoginPageRegisterWhyNeedBirthBinding

class LoginPageWhyDoWeNeedBirthday : VFragment() {

    companion object{
        const val TagLoginPageWhyDoWeNeedBirthday = "TagLoginPageWhyDoWeNeedBirthday"
    }

    private lateinit var loginPageRegisterWhyNeedBirthBinding: LoginPageRegisterWhyNeedBirthBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        loginPageRegisterWhyNeedBirthBinding = LoginPageRegisterWhyNeedBirthBinding.inflate(layoutInflater)

        return loginPageRegisterWhyNeedBirthBinding.root
    }

}
