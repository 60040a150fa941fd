/*
 * Runs the birthday step of the login flow. It reads the stored birthday, turns a year-only value
 * into January 1 of that year in MM/dd/yyyy, saves that back and shows it in the field. Tapping
 * the field opens a date-picker dialog that is given the current text and the date format. Each
 * text change is checked: a valid date is saved and enables the Done button on the login main
 * page, and an invalid one shows a warning and disables that button.
 */
package com.weltalin.wwatch.appView.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.customDialog.CustomDialogDatePicker
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.SavedRegisterInfo
import com.weltalin.wwatch.service.UserInfoChecker
import com.weltalin.wwatch.service.WWatchFragmentController
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LoginPageBirthday : VFragment() {

    private var inputBirthday: TextView? = null
    private var warningBirth: TextView? = null



    /**
     * Hands the dialog the tapped view's id, its current text, the date pattern and the year-limit
     * flag through its arguments bundle.
     */
    private val clickChangeDate = object: View.OnClickListener {
        override fun onClick(v: View){
            val timeSelectDialog = CustomDialogDatePicker()
            val bundle = Bundle()
            bundle.putInt("view", v.getId())
            bundle.putString("date", (v as TextView).text.toString())
            bundle.putString("date_format", "MM/dd/yyyy")
            bundle.putBoolean("year_limit",true)

            timeSelectDialog.arguments = bundle
            // Throws if the fragment has no fragment manager at the time of the tap.
            timeSelectDialog.show(fragmentManager!!, "datepicker")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        selfView = inflater.inflate(R.layout.login_page_birthday, container, false)

        ControllerImage.setImage(selfView!!.findViewById(R.id.lpb_birthday_icon) as WLImageView, R.drawable.login_icon_email)

        inputBirthday = selfView!!.findViewById(R.id.lpb_birthday_input) as TextView
        inputBirthday!!.setOnClickListener(clickChangeDate)

        val date: String = SavedRegisterInfo.getSharedPreferences(selfView!!.context,"birthday")
        val formatType = UserInfoChecker.getInputBirthdayType(date)
        // A format type not matched here leaves the field with the text it has in the layout.
        when(formatType){
            ""->inputBirthday!!.setText("")
            "BIRTHDAY_TYPE_YEAR"->{
                val year = Integer.parseInt(date)
                val c = Calendar.getInstance()
                // Months are zero-based, so a stored 1990 becomes January 1, 1990, which is
                // formatted as 01/01/1990.
                c.set(year, 0, 1)
                val dateType = "MM/dd/yyyy"
                val sdf = SimpleDateFormat(dateType, Locale.getDefault())
                val dateStr = sdf.format(c.time)
                SavedRegisterInfo.setSharedPreferences(selfView!!.context,"birthday",dateStr)
                inputBirthday!!.setText(dateStr)
            }

            "BIRTHDAY_TYPE_DATE"->{
                inputBirthday!!.setText(date)
            }
        }

        // The watcher is added after the initial setText, so loading the stored value neither
        // triggers validation nor saves again.
        inputBirthday!!.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable){
                val birthDay=inputBirthday!!.text.toString()
                if(UserInfoChecker.checkIsBirthDateCorrect(birthDay)){
                    warningBirth!!.visibility = View.INVISIBLE
                    saveBirthday()
                    WWatchFragmentController.getLoginPageMain(mActivity)?.enableDoneButton(true)
                }
                else{
                    warningBirth!!.visibility = View.VISIBLE
                    WWatchFragmentController.getLoginPageMain(mActivity)?.enableDoneButton(false)
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int){}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int){}
        })

        // The watcher reads this field only on later text changes, so assigning it after the
        // watcher is registered still works.
        warningBirth = selfView!!.findViewById(R.id.lpb_warning_birthday) as TextView

        warningBirth!!.visibility = View.INVISIBLE

        (selfView!!.findViewById(R.id.lpb_why_do_we_need_birthday_main) as RelativeLayout).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View){
                // The safe call means a tap does nothing if the login main page cannot be found.
                WWatchFragmentController.getLoginPageMain(mActivity)?.clickWhyDoWeNeedBirthdayBirthday()
            }
        })

        return selfView
    }

    /**
     * Saves the field's text unchanged under the birthday key. The watcher calls this only when
     * the text passes the date check.
     */
    fun saveBirthday() {
        SavedRegisterInfo.setSharedPreferences(selfView!!.context, "birthday", inputBirthday!!.text.toString())
    }


    companion object {
        const val TagLoginPageBirthday = "TagLoginPageBirthday"
    }

}
