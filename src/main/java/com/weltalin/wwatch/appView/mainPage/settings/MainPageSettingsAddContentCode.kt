/*
 * A settings screen that takes six-character content codes, typed into a text field or read by a
 * ZXing camera scanner, and passes each new one to mActivity.sendContentCode. onCreateView binds
 * the views and attaches the text watcher. onViewCreated adds the scanner into its container.
 * onResume and onPause start and stop the camera. Typed text and scan results both go through
 * askForPromotionCode, which checks the length, rejects codes already accepted by this fragment
 * instance, and records each new code before sending it.
 */
package com.weltalin.wwatch.appView.mainPage.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.zxing.Result
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods

import java.util.HashMap
import java.util.regex.Pattern

import me.dm7.barcodescanner.zxing.ZXingScannerView

class MainPageSettingsAddContentCode: VFragment(), ZXingScannerView.ResultHandler {

    companion object {
        const val TagMainPageSettingsAddContentCode           = "TagMainPageSettingsPromotionCode"
        /**
         * Exact length askForPromotionCode requires; the scan pattern in handleResult writes the
         * same 6 on its own, so changing one means changing both.
         */
        private const val PROMOTION_CODE_LENGTH = 6
    }

    private var cameraView: RelativeLayout?            = null
    private var scannerView: ZXingScannerView?         = null
    private var choiceMain: RelativeLayout?            = null
    private var inputPromotionCode: EditText?          = null
    private var inputInvalid: TextView?                = null
    private var inputRemove: Button?                   = null
    /**
     * Used as a set of codes already accepted: only key presence is checked, and the stored value
     * is always an empty string. Created in onCreate, so it lasts as long as the fragment
     * instance, not the view.
     */
    private var mapPromotionInputted: HashMap<String, Any>? = null

    private val clickCloseKeyBoard = object : View.OnClickListener {
        override fun onClick(p0: View?) {
            SystemMethods.hideKeyboard(selfView!!)
        }
    }

    /**
     * Clearing the text fires inputWatcher with empty text, which also hides the invalid label;
     * the explicit INVISIBLE here only duplicates that.
     */
    private val clickRemove = object : View.OnClickListener {
        override fun onClick(p0: View?) {
            inputRemove!!.visibility = View.INVISIBLE
            with (inputPromotionCode!!.text) {
                this.clear()
            }
            SystemMethods.hideKeyboard(selfView!!)
        }
    }

    private val inputWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // Re-checks the whole field on every edit, and a valid code is submitted the moment it
        // reaches six characters. Example: typing ABC123 sends it once; deleting the 3 and typing
        // it again hits the duplicate branch, so the invalid label appears even though the code
        // was accepted.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (inputPromotionCode!!.text.toString().isEmpty()) {
                // 没有文字的时候，隐藏 Invalid Promotion Code 的提示
                inputInvalid!!.visibility = View.INVISIBLE
                inputRemove!!.visibility  = View.INVISIBLE
            }
            else {
                // Not a pure check: a true result means the code was just recorded and sent.
                if (askForPromotionCode(inputPromotionCode!!.text.toString())) {
                    inputInvalid!!.visibility = View.INVISIBLE
                }
                else {
                    inputInvalid!!.visibility = View.VISIBLE
                }
                inputRemove!!.visibility  = View.VISIBLE
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapPromotionInputted = HashMap()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setSelfView(               inflater.inflate(R.layout.main_page_settings_about_promotion_code, container, false))
        cameraView            = selfView!!.findViewById(R.id.mpsapc_camera_view)
        scannerView           = ZXingScannerView(this.selfView!!.context)
        choiceMain            = selfView!!.findViewById(R.id.mpsapc_choice_main)
        choiceMain!!.setOnClickListener(clickCloseKeyBoard)
        inputPromotionCode    = selfView!!.findViewById(R.id.mpsapc_input_choice)
        inputPromotionCode!!.addTextChangedListener(inputWatcher)
        inputInvalid          = selfView!!.findViewById<TextView>(R.id.mpsapc_input_invalid).apply {
            this.visibility = View.INVISIBLE
        }
        inputRemove           = selfView!!.findViewById<Button>(R.id.mpsapc_input_remove).apply {
            setOnClickListener(clickRemove)
            this.visibility = View.INVISIBLE
        }

        return selfView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A zero delay still defers addView to a later pass of the view's message queue instead of
        // running it inside onViewCreated.
        cameraView!!.postDelayed(object : Runnable {
            override fun run() {
                cameraView!!.addView(scannerView)
            }
        }, 0)
    }

    override fun onResume() {
        super.onResume()
        // The handler is set again before each startCamera, so results reach this fragment after
        // every resume.
        this.scannerView!!.setResultHandler(this)
        this.scannerView!!.startCamera()
    }

    override fun onPause() {
        super.onPause()
        this.scannerView!!.stopCamera()
    }

    /**
     * Returns true only when the code is new and has been sent. It returns false, without sending,
     * for a wrong length or for a code already in mapPromotionInputted. The code is stored before
     * sending, so a repeat is rejected even if the send fails.
     */
    private fun askForPromotionCode(szPromotionCode: String): Boolean {
        if (PROMOTION_CODE_LENGTH != szPromotionCode.length) { // 如果长度不正确，那么什么也不做
            LogController.printLog("promotion length not right")
            return false
        }
        if (mapPromotionInputted!![szPromotionCode] != null) { // 如果已经输入过这个促销码
            LogController.printLog("promotion already have")
            return false
        }

        LogController.printLog("promotion added code = $szPromotionCode")

        mapPromotionInputted!![szPromotionCode] = ""

        mActivity!!.sendContentCode(szPromotionCode) // 发送内容码
        return true
    }

    override fun handleResult(result: Result) {
        Log.v("scanlog", result.text)
        // Accepts exactly six non-space characters followed only by optional spaces. Example:
        // "AB12CD  " gives group 1 "AB12CD"; "AB 12CD" and "AB12CDE" do not match and are ignored.
        // A scanned code does not update the text field or the invalid label.
        val pattern = Pattern.compile("^([^ ]{6})([ ]*)$")
        val matcher = pattern.matcher(result.text)
        if (matcher.matches()) {
            askForPromotionCode(matcher.group(1)!!)
        }
        // ZXingScannerView pauses its preview after delivering a result, so scanning resumes here
        // whether or not the text matched.
        this.scannerView!!.resumeCameraPreview(this)
    }

}
