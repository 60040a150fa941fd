/*
 * Takes a fixed-length content code typed by the user and sends it to the main page for checking
 * as soon as it reaches full length. onCreateView binds the layout, starts with the status label
 * hidden and lets a tap on mpsapcChoiceMain close the keyboard. The text watcher either sends the
 * code through askForContentCode or hides the status again. The result comes back through
 * showNowInputStatus, which fills in and shows the label.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.MainPage
import com.weltalin.wwatch.appView.mainPage.mainPageItem.PageWebBrowser
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageSettingsAboutPromotionCodeBinding
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

class MainPageSettingsAddContentCode : VFragment() {
    private lateinit var mainPageSettingsAboutPromotionCodeBinding : MainPageSettingsAboutPromotionCodeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mainPageSettingsAboutPromotionCodeBinding = MainPageSettingsAboutPromotionCodeBinding.inflate(layoutInflater)

        // Tapping the surrounding area hides the soft keyboard, because typing a code does not
        // close it.
        mainPageSettingsAboutPromotionCodeBinding.mpsapcChoiceMain.setOnClickListener(clickCloseKeyBoard)
        mainPageSettingsAboutPromotionCodeBinding.mpsapcInputChoice
            .addTextChangedListener(inputWatcher)
        // Hidden until a result arrives, so no stale success or invalid text shows before a full
        // code is entered.
        mainPageSettingsAboutPromotionCodeBinding.mpsapcInputStatus
            .visibility = View.INVISIBLE

        return mainPageSettingsAboutPromotionCodeBinding.root
    }

    private val clickCloseKeyBoard =
        View.OnClickListener { SystemMethods.hideKeyboard(mainPageSettingsAboutPromotionCodeBinding.root) }


    // Asks for the content code as soon as the full code length is typed
    private val inputWatcher = object: TextWatcher{
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        // Reads the whole field rather than the changed range. Typing the 6th character sends the
        // code; a 7th hides the status and sends nothing; deleting back to 6 characters sends the
        // code again.
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            val promotionCode = mainPageSettingsAboutPromotionCodeBinding.mpsapcInputChoice.text.toString()
            if(PROMOTION_CODE_LENGTH == promotionCode.length)
                askForContentCode(promotionCode)
            else
                mainPageSettingsAboutPromotionCodeBinding.mpsapcInputStatus
                    .visibility = View.INVISIBLE
        }
        override fun afterTextChanged(editable: Editable) {}

    }

    /**
     * If no main page is found, the safe call skips the request, so no status is ever shown for
     * this code.
     */
    private fun askForContentCode(promotionCode : String){
        WWatchFragmentController.getMainPage(mActivity)?.askContentCode(
            PageWebBrowser.EnumContentCodeType.AddContentCode,
            promotionCode)
    }

    /**
     * Sets the text before making the label visible, so it never shows with the previous result's
     * wording.
     */
    fun showNowInputStatus(success:Boolean){
        if(success)
            mainPageSettingsAboutPromotionCodeBinding.mpsapcInputStatus.text = getString(R.string.global_success)
        else mainPageSettingsAboutPromotionCodeBinding.mpsapcInputStatus.text = getString(R.string.global_invalid)
        mainPageSettingsAboutPromotionCodeBinding.mpsapcInputStatus
            .visibility = View.VISIBLE
    }

    companion object{
        const val TagMainPageSettingsAddContentCode = "TagMainPageSettingsPromotionCode"
        /**
         * The exact length that triggers a request. Shorter or longer input only hides the status.
         */
        private const val PROMOTION_CODE_LENGTH = 6
    }
}
