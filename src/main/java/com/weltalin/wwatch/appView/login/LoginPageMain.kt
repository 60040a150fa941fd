/*
 * Runs the login flow as one container screen that shows a single child page in R.id.lpm_content,
 * chosen by a private state machine. The public click methods and the title-bar buttons all route
 * through setNowState, which records the state, sets the title text and button visibility, then
 * replaces the child fragment. backPressed moves the state one step back along a fixed map and
 * reports whether the page should close. The title views are looked up in onCreateView and must
 * exist before any state change, so the first move to Init is made in onViewCreated.
 */
package com.weltalin.wwatch.appView.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.SavedRegisterInfo
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.R

class LoginPageMain : VFragment() {

    companion object {
        const val TagLoginPageMain = "TagLoginPageMain"
        public const val LoginFailure = "LoginFailure"
    }

    /**
     * Each value selects one child page and one title-bar layout. The two WhyDoWeNeedBirthday
     * values show the same page and differ only in where Back returns: SignUp or EnterBirthday.
     */
    private enum class EnumState {
        Init,

        Login,
        SignUp,
        ForgetPassword,

        EnterBirthday,
        WhyDoWeNeedBirthdayRegister,
        WhyDoWeNeedBirthdayBirthday,
    }

    private var main: RelativeLayout? = null

    private var titleBack: WLImageView? = null
    private var titleDone: TextView? = null
    private var title: TextView? = null
    private var titleExit: TextView? = null

    /**
     * Stays null until clickInit runs from onViewCreated; backPressed returns true only while it
     * is null, and nothing in this class sets it back to null.
     */
    private var savedState: EnumState? = null

    /**
     * The return value of backPressed is ignored here, and the back arrow is hidden in Init, where
     * backPressed would do nothing anyway.
     */
    private val clickBack = View.OnClickListener { backPressed(0) }

    /**
     * Done is visible only in EnterBirthday, and pressing it returns the flow to SignUp.
     */
    private val clickDone = View.OnClickListener { setNowState(EnumState.SignUp) }

    /**
     * Exit is visible only in Init; if getMainPage returns null, the press does nothing.
     */
    private val clickExit = View.OnClickListener {
        val mainPage = WWatchFragmentController.getMainPage(mActivity)
        mainPage?.removeLoginPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the "password" entry each time this page is created; the !! throws if mActivity
        // is still null at this point.
        SavedRegisterInfo.removeSharedPreferences(mActivity!!, "password")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setSelfView(inflater.inflate(R.layout.login_page_main, container, false))

        // The title views are kept so that setNowTitle and enableDoneButton can change them later;
        // both throw if they are called before onCreateView has run.
        titleBack = selfView!!.findViewById(R.id.lpm_title_back)
        ControllerImage.setImage(titleBack!!, R.drawable.smartphone_ui_icons_back)
        titleBack!!.setOnClickListener(clickBack)

        titleDone = selfView!!.findViewById(R.id.lpm_title_done)
        titleDone!!.setOnClickListener(clickDone)

        title = selfView!!.findViewById(R.id.lpm_title_title)

        titleExit = selfView!!.findViewById(R.id.lpm_title_exit)
        titleExit!!.setOnClickListener(clickExit)

        main = selfView!!.findViewById(R.id.lpm_main)

        return selfView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first state is set only once the view exists, because setNowState needs the title
        // views and the lpm_content container.
        clickInit()
    }

    /**
     * Steps one state back and returns false, or returns true when no state has been set yet.
     * Example: from WhyDoWeNeedBirthdayBirthday, one call goes to EnterBirthday, a second to
     * SignUp, a third to Init, and any further call stays in Init and still returns false.
     * nMinCount is not read.
     */
    override fun backPressed(nMinCount: Int): Boolean {

        val backState = savedState
        backState?.let {
            when(backState) {
                // Init is the root, so nothing changes here, but false is still returned.
                EnumState.Init -> {
                }
                EnumState.Login -> {
                    //back to init
                    setNowState(EnumState.Init)
                }
                EnumState.SignUp -> {
                    //back to init
                    setNowState(EnumState.Init)
                }
                EnumState.ForgetPassword -> {
                    //back to Login
                    setNowState(EnumState.Login)
                }
                EnumState.EnterBirthday -> {
                    //back to sign up
                    setNowState(EnumState.SignUp)
                }
                EnumState.WhyDoWeNeedBirthdayRegister -> {
                    //back to sign up
                    setNowState(EnumState.SignUp)
                }
                EnumState.WhyDoWeNeedBirthdayBirthday -> {
                    //back to Enter Birthday
                    setNowState(EnumState.EnterBirthday)
                }
            }
            return false
        }
        //exit page
        return true
    }

    /**
     * The state is saved first so that backPressed sees it, then the title bar is updated, and
     * then a newly created child replaces whatever lpm_content holds.
     */
    private fun setNowState(nowState: EnumState) {
        //handle state
        savedState = nowState

        setNowTitle(nowState)

        //handle child view
        when(nowState) {
            EnumState.Init -> replaceChildFragment(R.id.lpm_content, LoginPageChoose(), "TagLoginPageChoose")
            EnumState.Login -> replaceChildFragment(R.id.lpm_content, LoginPageLogin(), "TagLoginPageLogin")
            EnumState.SignUp -> replaceChildFragment(R.id.lpm_content, LoginPageSignUp(), "LoginPageSignUp")
            EnumState.ForgetPassword -> replaceChildFragment(R.id.lpm_content, LoginPageForgotPassword(), "TagLoginPageForgotPassword")
            EnumState.EnterBirthday -> replaceChildFragment(R.id.lpm_content, LoginPageBirthday(), "TagLoginPageBirthday")
            // Both reason states share one page class and one tag; only savedState tells them
            // apart.
            EnumState.WhyDoWeNeedBirthdayRegister, EnumState.WhyDoWeNeedBirthdayBirthday -> replaceChildFragment(R.id.lpm_content, LoginPageWhyDoWeNeedBirthday(), LoginPageWhyDoWeNeedBirthday.TagLoginPageWhyDoWeNeedBirthday)
        }
    }

    /**
     * Back is hidden in Init and EnterBirthday, Done appears only in EnterBirthday, and Exit
     * appears only in Init.
     */
    private fun setNowTitle(nowState: EnumState) {
        when(nowState) {
            EnumState.Init -> {
                title!!.setText(R.string.account_login_title)
                titleBack!!.visibility = View.INVISIBLE
                titleDone!!.visibility = View.INVISIBLE
                titleExit!!.visibility = View.VISIBLE
            }
            EnumState.Login -> {
                title!!.setText(R.string.account_login_title)
                titleBack!!.visibility = View.VISIBLE
                titleDone!!.visibility = View.INVISIBLE
                titleExit!!.visibility = View.INVISIBLE
            }
            EnumState.SignUp -> {
                title!!.setText(R.string.account_sign_up_title)
                titleBack!!.visibility = View.VISIBLE
                titleDone!!.visibility = View.INVISIBLE
                titleExit!!.visibility = View.INVISIBLE
            }
            EnumState.ForgetPassword -> {
                title!!.setText(R.string.account_forgot_password_title)
                titleBack!!.visibility = View.VISIBLE
                titleDone!!.visibility = View.INVISIBLE
                titleExit!!.visibility = View.INVISIBLE
            }
            EnumState.EnterBirthday -> {
                title!!.setText(R.string.account_birthday_title)
                titleBack!!.visibility = View.INVISIBLE
                titleDone!!.visibility = View.VISIBLE
                titleExit!!.visibility = View.INVISIBLE
            }
            EnumState.WhyDoWeNeedBirthdayRegister, EnumState.WhyDoWeNeedBirthdayBirthday -> {
                // The reasons page has an empty title.
                title!!.text = ""
                titleBack!!.visibility = View.VISIBLE
                titleDone!!.visibility = View.INVISIBLE
                titleExit!!.visibility = View.INVISIBLE
            }
        }
    }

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
     * Lets a child page toggle Done; setNowTitle changes only visibility, so the enabled flag
     * carries over between states.
     */
    fun enableDoneButton(bEnabled: Boolean) {
        titleDone!!.isEnabled = bEnabled
    }
}
