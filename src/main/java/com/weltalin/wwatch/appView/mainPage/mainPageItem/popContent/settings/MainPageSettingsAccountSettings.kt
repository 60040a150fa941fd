package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.customDialog.CustomDialogDatePicker
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageSettingsAccountSettingsBinding
import com.weltalin.wwatch.packets.PacketUserInfo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.DateReverser
import com.weltalin.wwatch.service.LocalUserInfo

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MainPageSettingsAccountSettings : VFragment() {
    //#region //Local vars.
    //#region //Vars.

    //#region //Binding.
    private lateinit var mainPageSettingsAccountSettingsBinding : MainPageSettingsAccountSettingsBinding
    //#endregion
    private lateinit var oldPacketUserInfo : PacketUserInfo
    private lateinit var newPacketUserInfo : PacketUserInfo

    //#endregion
    //#endregion
    //#region //Functions.
    //#region //Life cycle.
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        //#region //Init Packet user info.

        //#region //Init.
        var sharedPreferences : String
        var szPass : String

        sharedPreferences = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.UserLoginInfo
        )
        szPass = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.UserLoginPass
        )
        //#endregion
        //#region //Fill info.
        oldPacketUserInfo = PacketUserInfo(sharedPreferences)
        // The password is kept in its own preference entry, so it is added after the packet is
        // built from the login info string.
        oldPacketUserInfo.password = szPass

        newPacketUserInfo = PacketUserInfo()
        // The edited copy starts equal to the stored info, so isSame() is true until the user
        // changes a field and the submit button stays hidden.
        newPacketUserInfo.setData(oldPacketUserInfo)
        //#endregion

        //#endregion
    }
    /**
     * The listeners are attached before updateState() fills the fields, so the initial setText
     * calls run the watchers; each watcher writes the stored value back into the edited copy, and
     * the fields still compare as the same.
     */
    override fun onCreateView(
        inflater : LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {
        mainPageSettingsAccountSettingsBinding = MainPageSettingsAccountSettingsBinding.inflate(layoutInflater)

        //#region //Birthday text.
        mainPageSettingsAccountSettingsBinding.mpsasBirthdayText.setOnClickListener(clickChangeDate)
        // Each change of the birthday text, including one written back by the date picker,
        // converts the date and compares it again with the stored info.
        mainPageSettingsAccountSettingsBinding.mpsasBirthdayText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }
            override fun afterTextChanged(editable: Editable) {
                var szDate : String = ""

                //#region //Check is empty.
                if ((mainPageSettingsAccountSettingsBinding.mpsasBirthdayText.text.toString().isEmpty()) && (oldPacketUserInfo.birthdayDate.isEmpty())){
                    return
                }
                //#endregion

                //#region //Get data
                var calendar : Calendar = Calendar.getInstance()

                //#region //Get Calendar.
                try {
                    @SuppressLint("SimpleDateFormat") val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val date : Date? = simpleDateFormat.parse(
                        mainPageSettingsAccountSettingsBinding.mpsasBirthdayText.text.toString()
                    )
                    // A text that does not match "yyyy-MM-dd" throws ParseException, which is
                    // logged, and the birthday in newPacketUserInfo is left as it was.
                    calendar.time = date!!
                } catch (e: ParseException) {
                    e.printStackTrace()
                    return
                }
                //#endregion
                //#region //Fill sz.
                szDate = DateReverser.revDateToStr(calendar.time)
                //#endregion

                //#endregion
                //#region //Fill data into local info.
                newPacketUserInfo.birthdayDate = szDate
                //#endregion

                //#region //Check new changes.
                checkIsShowSubmit()
                //#endregion
            }
        })
        //#endregion
        //#region //Gender.
        mainPageSettingsAccountSettingsBinding.mpsasGenderMaleMain.setOnClickListener(clickGenderMale)
        mainPageSettingsAccountSettingsBinding.mpsasGenderFemaleMain.setOnClickListener(clickGenderFemale)
        //#endregion
        //#region //First and last name.
        mainPageSettingsAccountSettingsBinding.mpsasFirstNameText.addTextChangedListener(
            onTextWatchFirstName
        )
        // Both name fields share one listener: focus shows the cancel button, and losing focus
        // hides it again and lets checkIsShowSubmit() restore the other buttons.
        mainPageSettingsAccountSettingsBinding.mpsasFirstNameText.onFocusChangeListener = focusName
        mainPageSettingsAccountSettingsBinding.mpsasLastNameText.addTextChangedListener(
            onTextWatchLastName
        )
        mainPageSettingsAccountSettingsBinding.mpsasLastNameText.onFocusChangeListener = focusName
        //#endregion

        //#region //Cancel and logout.
        mainPageSettingsAccountSettingsBinding.mpsasCancel.setOnClickListener(clickCancel)
        mainPageSettingsAccountSettingsBinding.mpsasLogout.setOnClickListener(clickLogout)
        mainPageSettingsAccountSettingsBinding.mpsasDeleteAccount.setOnClickListener(clickDeleteAccount)
        //#endregion
        //#region //Submit form.
        //#region //Submit button.
        run {
            //#region //Variables.
            val color : Int
            val drawable : PaintDrawable
            //#endregion
            //#region //Fill data.
            color = AndroidMethods.getColor(mActivity!!, R.color.colorAppItems)
            drawable = PaintDrawable(color)
            // The same 5-pixel corner radius on submit and cancel gives both buttons the same
            // shape in different colours.
            drawable.setCornerRadius(5f)
            //#endregion
            //#region //Set data into button.
            mainPageSettingsAccountSettingsBinding.mpsasSubmitSubmit.background = drawable
            //#endregion
        }
        //#endregion
        //#region //Submit events.
        mainPageSettingsAccountSettingsBinding.mpsasSubmitSubmit.setOnClickListener(clickSubmit)
        //#endregion
        //#region //Cancel button.
        run {
            //#region //Variables.
            val color : Int
            val drawable : PaintDrawable
            //#endregion
            //#region //Fill data.
            color = AndroidMethods.getColor(mActivity!!, R.color.colorWhite)
            drawable = PaintDrawable(color)
            drawable.setCornerRadius(5f)
            //#endregion
            //#region //Set data into button.
            mainPageSettingsAccountSettingsBinding.mpsasSubmitCancel.background = drawable
            //#endregion
        }
        //#endregion
        //#region //Cancel events.
        mainPageSettingsAccountSettingsBinding.mpsasSubmitCancel.setOnClickListener(clickSubmitCancel)
        //#endregion
        //#endregion


        //region //Load user info.
        updateState()
        //region //Hide or show submit button.
        checkIsShowCancel(false)
        //endregion
        //endregion

        return mainPageSettingsAccountSettingsBinding.root
    }
    //#endregion
    //#region //Methods.
    private fun updateState(){
        //region //Email and password.
        mainPageSettingsAccountSettingsBinding.mpsasEmailAddressText.setText(newPacketUserInfo.email)
        // The field shows the stored password, not the edited one, so a password set through
        // setPassword() changes the packet but not this text.
        mainPageSettingsAccountSettingsBinding.mpsasPasswordText.setText(oldPacketUserInfo.password)

        mainPageSettingsAccountSettingsBinding.mpsasEmailAddressMain.setOnClickListener(clickEmail)
        mainPageSettingsAccountSettingsBinding.mpsasPasswordText.setOnClickListener(clickPassword)
        //endregion
        //region //Date.
        mainPageSettingsAccountSettingsBinding.mpsasBirthdayText.setText(oldPacketUserInfo.birthdayDate)
        //endregion
        //region //Sex.
        changeSexViewColor(oldPacketUserInfo.gender)
        //endregion
        //region //Name changer.
        mainPageSettingsAccountSettingsBinding.mpsasFirstNameText.setText(oldPacketUserInfo.firstName)
        mainPageSettingsAccountSettingsBinding.mpsasLastNameText.setText(oldPacketUserInfo.lastName)
        //endregion
    }
    /**
     * Submit is visible only while the edited info differs from the stored info; logout and delete
     * are shown only when nothing has changed, so they never appear with submit.
     */
    private fun checkIsShowSubmit(){
        //#region //Variables.
        val bIsSame : Boolean
        //#endregion
        //#region //Fill data.
        bIsSame = newPacketUserInfo.isSame(oldPacketUserInfo)
        //#endregion
        //#region //Categorize.
        if (bIsSame){
            mainPageSettingsAccountSettingsBinding.mpsasSubmitMain.visibility = View.INVISIBLE
            mainPageSettingsAccountSettingsBinding.mpsasLogout.visibility = View.VISIBLE
            mainPageSettingsAccountSettingsBinding.mpsasDeleteAccount.visibility = View.VISIBLE
        }else{
            mainPageSettingsAccountSettingsBinding.mpsasSubmitMain.visibility = View.VISIBLE
            mainPageSettingsAccountSettingsBinding.mpsasLogout.visibility = View.INVISIBLE
            mainPageSettingsAccountSettingsBinding.mpsasDeleteAccount.visibility = View.INVISIBLE
        }
        //#endregion
    }
    /**
     * Showing cancel hides only logout; hiding cancel calls checkIsShowSubmit(), which resets
     * submit, logout and delete to match whether anything has changed.
     */
    private fun checkIsShowCancel(bIsShow : Boolean){
        //#region //Implement.
        if (bIsShow){
            //#region //Show cancel.
            mainPageSettingsAccountSettingsBinding.mpsasLogout.visibility = View.INVISIBLE
            mainPageSettingsAccountSettingsBinding.mpsasCancel.visibility = View.VISIBLE
            //#endregion
        }else{
            //#region //Hide cancel.
            mainPageSettingsAccountSettingsBinding.mpsasCancel.visibility = View.INVISIBLE

            checkIsShowSubmit()
            //#endregion
        }
        //#endregion
    }
    //#region //Submit functions.
    private fun sendInfoToServer() : Boolean {
        //#region //Implement.
        getSettings().sendChangedUserInfoFromAccountSettings(newPacketUserInfo)
        // Always returns true; the result does not show whether the server accepted the change.
        return true
        //#endregion
    }
    //#endregion
    private fun getSettings() : MainPageSettings {
        // This fragment must be a child of MainPageSettings; any other parent fails this cast when
        // a button uses it.
        return parentFragment as MainPageSettings
    }
    //#endregion
    //#region //Events.
    //#region //Focus changer.
    private val focusName = View.OnFocusChangeListener { _ : View, bIsFocus : Boolean -> checkIsShowCancel(bIsFocus) }
    //#endregion
    //#region //Email and password.
    private val clickEmail = View.OnClickListener {
        getSettings().clickChangeEmail(mainPageSettingsAccountSettingsBinding.mpsasEmailAddressText.text.toString())
    }
    private val clickPassword = View.OnClickListener {
        //#region //Variables.
        val szPass : String
        //#endregion
        //#region //Get password.
        szPass = LocalUserInfo.getSharedPreferences(
            mActivity!!.applicationContext,
            LocalUserInfo.EnumSaveName.UserLoginPass
        )
        //#endregion

        getSettings().clickChangePassword(szPass)
    }
    //#endregion
    //#region //Date change.
    private val clickChangeDate = View.OnClickListener { view: View ->
        //#region //Send request.
        //#region //Init.
        val dpDate = CustomDialogDatePicker()
        val bundle = Bundle()
        //#endregion
        //#region //Fill data.
        bundle.putInt("view", view.id)
        // The click listener is attached only to the birthday TextView, so this cast holds; the
        // dialog gets the field id and current text to know where to put the chosen date.
        bundle.putString("date", (view as TextView).text.toString())
        // This pattern must match the one parsed in afterTextChanged, or every date picked would
        // fall back to today.
        bundle.putString("date_format", "yyyy-MM-dd")
        bundle.putBoolean("year_limit", false)
        //#endregion
        //#region //Pass data info.
        dpDate.arguments = bundle
        //#endregion
        dpDate.show(getCustomParentFragmentManager(), "datepicker")
        //#endregion
    }
    //#endregion
    //#region //Sex.
    private val clickGenderMale = View.OnClickListener {
        //#region //Fill info into packet user info.
        newPacketUserInfo.gender = "male"
        //#endregion

        //#region //Change sex.
        changeSexViewColor(newPacketUserInfo.gender)
        //#endregion

        //#region //Hide or show submit button.
        checkIsShowSubmit()
        //#endregion
    }
    private val clickGenderFemale = View.OnClickListener {
        //#region //Fill info into packet user info.
        newPacketUserInfo.gender = "female"
        //#endregion

        //#region //Change sex.
        changeSexViewColor(newPacketUserInfo.gender)
        //#endregion

        //#region //Hide or show submit button.
        checkIsShowSubmit()
        //#endregion
    }
    //#region //Sex additional functions.
    private fun changeSexViewColor(szGender : String){
        //#region //Variables.
        val iColorMale : Int
        val iColorFemale : Int
        //#endregion
        //#region //Get color.
        when (szGender.lowercase(Locale.getDefault())) {
            "female" -> {
                //#region //Female.
                iColorMale = R.color.colorWBlack
                iColorFemale = R.color.colorAppItems
                //#endregion
            }
            "male" -> {
                //#region //Male.
                iColorMale = R.color.colorAppItems
                iColorFemale = R.color.colorWBlack
                //#endregion
            }
            else -> {
                //#region //Other.
                iColorMale = R.color.colorWBlack
                iColorFemale = R.color.colorWBlack
                //#endregion
            }
        }
        //#endregion
        //#region //Fill id.
        mainPageSettingsAccountSettingsBinding.mpsasGenderMaleText.setTextColor(
            ColorStateList.valueOf(ContextCompat.getColor(mActivity!!,iColorMale))
        )
        // SRC_ATOP tints only the icon's non-transparent pixels, so its shape stays and the colour
        // changes.
        mainPageSettingsAccountSettingsBinding.mpsasGenderMaleIcon.setColorFilter(
            AndroidMethods.getColor(context,iColorMale),
            PorterDuff.Mode.SRC_ATOP
        )

        mainPageSettingsAccountSettingsBinding.mpsasGenderFemaleText.setTextColor(
            ColorStateList.valueOf(ContextCompat.getColor(mActivity!!,iColorFemale))
        )
        mainPageSettingsAccountSettingsBinding.mpsasGenderFemaleIcon.setColorFilter(
            AndroidMethods.getColor(context,iColorFemale),
            PorterDuff.Mode.SRC_ATOP
        )
        //#endregion
    }
    //#endregion
    //#endregion
    //#region //First and last name.
    private val onTextWatchFirstName : TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence : CharSequence, i : Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence : CharSequence, i : Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable : Editable) {
            //#region //Variables.
            var szName : String
            //#endregion

            //#region //Implement.
            szName = editable.toString()

            //#region //Fill data into packet user info.
            newPacketUserInfo.firstName = szName
            //#endregion
            //#region //Check new info.
            checkIsShowSubmit()
            //#endregion
            //#endregion
        }
    }
    private val onTextWatchLastName : TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence : CharSequence, i : Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence : CharSequence, i : Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable : Editable) {
            //#region //Variables.
            var szName : String
            //#endregion

            //#region //Implement.
            szName = editable.toString()

            //#region //Fill data into packet user info.
            newPacketUserInfo.lastName = szName
            //#endregion
            //#region //Check new info.
            checkIsShowSubmit()
            //#endregion
            //#endregion
        }
    }
    //#endregion
    //#region //Submit button.
    //#region //Submit button events.
    private val clickSubmit = View.OnClickListener {
        //#region //Implement.
        sendInfoToServer()
        //#endregion
    }
    private val clickSubmitCancel = View.OnClickListener {
        //#region //Implement.
        //#region //Update data.
        newPacketUserInfo.setData(oldPacketUserInfo)
        updateState()
        //#endregion
        //#region //Hide submit button.
        checkIsShowSubmit()
        //#endregion
        //#endregion
    }
    //#endregion
    //#region //Cancel and logout.
    private val clickCancel = View.OnClickListener {
        //#region //Update state.
        newPacketUserInfo.setData(oldPacketUserInfo)
        updateState()
        //#endregion

        //#region //Hide cancel button.
        checkIsShowCancel(false)
        //#endregion
    }
    private val clickLogout = View.OnClickListener {
        //#region //Logging out dialog.
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            MaterialAlertDialogBuilder(
                fragmentActivity,
                R.style.WoodpeckerMaterialAlertDialog
            )
                .setTitle(R.string.account_logging_out_title)
                .setMessage(R.string.account_logging_out_message)
                .setPositiveButton(R.string.global_ok) { _, _ ->
                    getSettings().clickLogout(true)
                }
                .show()
        }
        //#endregion
    }
    private val clickDeleteAccount = View.OnClickListener {
        //#region //Pop up Are you sure alert.
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            MaterialAlertDialogBuilder(
                fragmentActivity,
                R.style.WoodpeckerMaterialAlertDialog
            )
                .setTitle(R.string.account_logging_out_title)
                .setMessage(R.string.account_delete_account_message)
                .setPositiveButton(R.string.global_ok) { _, _ ->
                    //#region //Send data.
                    getSettings().clickDeleteAccount(newPacketUserInfo.id)
                    //#endregion
                }
                .show()
        }
        //#endregion
    }
    //#endregion
    //#endregion
    //#region //Setters.
    fun setNewEmail(szEmail : String){
        // Called by the parent after an email change; the edited copy with the new address is
        // sent at once, because the parent logs out and removes this page right after.
        newPacketUserInfo.email = szEmail
        checkIsShowSubmit()
        sendInfoToServer()
    }
    fun setPassword(szPass : String){
        newPacketUserInfo.password = szPass
        checkIsShowSubmit()
    }
    //#endregion
    //#endregion
    //#region //Companion.
    companion object {
        const val TagMainPageSettingsAccountSettings = "TagMainPageSettingsAccountSettings"
    }
    //#endregion
}
