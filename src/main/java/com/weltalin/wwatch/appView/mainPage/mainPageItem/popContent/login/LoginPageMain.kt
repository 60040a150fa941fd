/*
 * Runs a multi-step account flow inside one container, swapping a new child fragment into
 * lpm_content and resetting the title bar for each step. Every step change goes through
 * setNowState, which records the step in savedState and then updates the title before the child is
 * replaced. checkIfCanGoBack reads savedState to walk back one step along a fixed parent map. The
 * public click methods move forward to a given step. The binding must exist before any step
 * change, so the flow starts at Init in onViewCreated.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.LoginPageMainBinding
import com.weltalin.wwatch.service.SavedRegisterInfo
import com.weltalin.wwatch.service.WWatchFragmentController

class LoginPageMain : VFragment() {

    companion object{
        const val TagLoginPageMain = "TagLoginPageMain"
        const val LoginFailure = "LoginFailure"
    }

    /**
     * Each value selects one child fragment and one title bar layout. The two WhyDoWeNeedBirthday
     * values show the same fragment and differ only in the step that back returns to: SignUp or
     * EnterBirthday.
     */
    private enum class EnumState {
        Init, Login, SignUp, ForgetPassword, EnterBirthday, WhyDoWeNeedBirthdayRegister, WhyDoWeNeedBirthdayBirthday
    }

    private lateinit var loginPageMainBinding: LoginPageMainBinding
    /**
     * Stays null until the first setNowState call; while it is null, checkIfCanGoBack falls to its
     * else branch and returns true.
     */
    private var savedState : EnumState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the "password" entry through SavedRegisterInfo each time this fragment is
        // created; the !! throws if mActivity is still null here.
        SavedRegisterInfo.removeSharedPreferences(mActivity!!, "password")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Uses the fragment's layoutInflater rather than the inflater parameter and attaches
        // nothing to container; setNowTitle and enableDoneButton need this binding to be set
        // first.
        loginPageMainBinding = LoginPageMainBinding.inflate(layoutInflater)

        // If getMainPage returns null, or the main page has no pop content controller, the safe
        // calls make the tap do nothing.
        loginPageMainBinding.lpmTitleBack.setOnClickListener {
            val mainPage = WWatchFragmentController.getMainPage(mActivity)
            mainPage?.fragPopContentController?.removeTopChild()
        }

        // Done is visible only in EnterBirthday, so in practice it leads from birthday entry to
        // SignUp; enableDoneButton controls whether it can be tapped.
        loginPageMainBinding.lpmTitleDone.setOnClickListener {
            setNowState(EnumState.SignUp)
        }
        // Same path as the back button, but passes true to removeTopChild.
        loginPageMainBinding.lpmTitleExit.setOnClickListener {
            val mainPage = WWatchFragmentController.getMainPage(mActivity)
            mainPage?.fragPopContentController?.removeTopChild(true)
        }
        return loginPageMainBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, so a recreated view starts again at Init.
        clickInit()
    }

    // Steps back to the previous login page; returns true only when there is none left.
    override fun checkIfCanGoBack() : Boolean{
        // For example, repeated calls from WhyDoWeNeedBirthdayBirthday go to EnterBirthday, then
        // SignUp, then Init, and the next call returns true.
        when(savedState){
            EnumState.Login -> {
                setNowState(EnumState.Init)
            }
            EnumState.SignUp -> {
                setNowState(EnumState.Init)
            }
            EnumState.ForgetPassword -> {
                setNowState(EnumState.Login)
            }
            EnumState.EnterBirthday -> {
                setNowState(EnumState.SignUp)
            }
            EnumState.WhyDoWeNeedBirthdayRegister -> {
                setNowState(EnumState.SignUp)
            }
            EnumState.WhyDoWeNeedBirthdayBirthday -> {
                setNowState(EnumState.EnterBirthday)
            }
            else -> {
                return true
            }
        }
        return false
    }

    /**
     * The state is stored before the title and child change, so back handling sees the new step.
     * Each call builds a new child instance, so a child's input is not kept when the user leaves
     * its step and returns.
     */
    private fun setNowState(nowState: EnumState) {
        savedState = nowState
        setNowTitle(nowState)
        when (nowState) {
            EnumState.Init -> {
                replaceChildFragment(R.id.lpm_content, LoginPageChoose(),
                    "TagLoginPageChoose")
            }
            EnumState.Login -> {
                replaceChildFragment(R.id.lpm_content, LoginPageLogin(),
                    "TagLoginPageLogin")
            }
            EnumState.SignUp -> {
                replaceChildFragment(R.id.lpm_content, LoginPageSignUp(),
                    "LoginPageSignUp")
            }
            EnumState.ForgetPassword -> {
                replaceChildFragment(
                    R.id.lpm_content, LoginPageForgotPassword(),
                    "TagLoginPageForgotPassword"
                )
            }
            EnumState.EnterBirthday -> {
                replaceChildFragment(
                    R.id.lpm_content, LoginPageBirthday(),
                    "TagLoginPageBirthday"
                )
            }
            // Uses the same fragment and tag as the next branch; savedState is the only thing that
            // tells the two steps apart.
            EnumState.WhyDoWeNeedBirthdayRegister -> {
                replaceChildFragment(
                    R.id.lpm_content, LoginPageWhyDoWeNeedBirthday(),
                    LoginPageWhyDoWeNeedBirthday.TagLoginPageWhyDoWeNeedBirthday
                )
            }
            EnumState.WhyDoWeNeedBirthdayBirthday -> {
                replaceChildFragment(
                    R.id.lpm_content, LoginPageWhyDoWeNeedBirthday(),
                    LoginPageWhyDoWeNeedBirthday.TagLoginPageWhyDoWeNeedBirthday
                )
            }
        }
    }

    /**
     * Back is shown in every step except Init and EnterBirthday, exit only in Init, and done only
     * in EnterBirthday. INVISIBLE keeps each button's layout space, so the title does not shift
     * between steps.
     */
    private fun setNowTitle(nowState: EnumState) {
        when(nowState) {
            EnumState.Init -> {
                loginPageMainBinding.lpmTitleTitle.setText(R.string.account_login_title)
                loginPageMainBinding.lpmTitleBack.visibility = View.INVISIBLE
                loginPageMainBinding.lpmTitleDone.visibility = View.INVISIBLE
                loginPageMainBinding.lpmTitleExit.visibility = View.VISIBLE
            }
            EnumState.Login -> {
                loginPageMainBinding.lpmTitleTitle.setText(R.string.account_login_title)
                loginPageMainBinding.lpmTitleBack.visibility = View.VISIBLE
                loginPageMainBinding.lpmTitleDone.visibility = View.INVISIBLE
                loginPageMainBinding.lpmTitleExit.visibility = View.INVISIBLE
            }
            EnumState.SignUp -> {
                loginPageMainBinding.lpmTitleTitle.setText(R.string.account_sign_up_title)
                loginPageMainBinding.lpmTitleBack.visibility = View.VISIBLE
                loginPageMainBinding.lpmTitleDone.visibility = View.INVISIBLE
                loginPageMainBinding.lpmTitleExit.visibility = View.INVISIBLE
            }
            EnumState.ForgetPassword -> {
                loginPageMainBinding.lpmTitleTitle.setText(R.string.account_forgot_password_title)
                loginPageMainBinding.lpmTitleBack.visibility = View.VISIBLE
                loginPageMainBinding.lpmTitleDone.visibility = View.INVISIBLE
                loginPageMainBinding.lpmTitleExit.visibility = View.INVISIBLE
            }
            EnumState.EnterBirthday -> {
                loginPageMainBinding.lpmTitleTitle.setText(R.string.account_birthday_title)
                loginPageMainBinding.lpmTitleBack.visibility = View.INVISIBLE
                loginPageMainBinding.lpmTitleDone.visibility = View.VISIBLE
                loginPageMainBinding.lpmTitleExit.visibility = View.INVISIBLE
            }
            EnumState.WhyDoWeNeedBirthdayRegister -> {
                // Both explanation steps leave the title blank.
                loginPageMainBinding.lpmTitleTitle.setText("")
                loginPageMainBinding.lpmTitleBack.visibility = View.VISIBLE
                loginPageMainBinding.lpmTitleDone.visibility = View.INVISIBLE
                loginPageMainBinding.lpmTitleExit.visibility = View.INVISIBLE
            }
            EnumState.WhyDoWeNeedBirthdayBirthday -> {
                loginPageMainBinding.lpmTitleTitle.setText("")
                loginPageMainBinding.lpmTitleBack.visibility = View.VISIBLE
                loginPageMainBinding.lpmTitleDone.visibility = View.INVISIBLE
                loginPageMainBinding.lpmTitleExit.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Called only from onViewCreated, once the binding exists.
     */
    private fun clickInit() {
        setNowState(EnumState.Init)
    }

    fun clickLogin() {
        setNowState(EnumState.Login)
    }

    fun clickSignUp() {
        setNowState(EnumState.SignUp)
    }

    fun clickForgetPassword() {
        setNowState(EnumState.ForgetPassword)
    }

    fun clickEnterBirthday() {
        setNowState(EnumState.EnterBirthday)
    }

    fun clickWhyDoWeNeedBirthdayRegister() {
        setNowState(EnumState.WhyDoWeNeedBirthdayRegister)
    }

    fun clickWhyDoWeNeedBirthdayBirthday() {
        setNowState(EnumState.WhyDoWeNeedBirthdayBirthday)
    }

    /**
     * Throws if called before onCreateView has set the binding.
     */
    fun enableDoneButton(bEnabled : Boolean) {
        loginPageMainBinding.lpmTitleDone.isEnabled = bEnabled
    }

}
