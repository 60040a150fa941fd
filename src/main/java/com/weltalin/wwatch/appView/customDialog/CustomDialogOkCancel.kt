/*
 * Shows a custom OK/Cancel dialog. Its title, message, text input, embedded view, button labels
 * and click listeners are stored by the setters and applied only in onCreate, which runs on the
 * first show(), so every setter must be called before showing. Each button uses this class's
 * onClick, which just dismisses, unless the caller stored a listener for it. A stored listener
 * replaces that default, so it must dismiss the dialog itself.
 */
package com.weltalin.wwatch.appView.customDialog

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.weltalin.wwatch.R
import com.weltalin.wwatch.service.SystemMethods

class CustomDialogOkCancel(m_Context: Context) : AlertDialog(m_Context), View.OnClickListener {
    private val m_Context: Context = m_Context
    private lateinit var title: TextView
    private lateinit var content: TextView
    private lateinit var input: EditText
    private var customView: View? = null
    private var customViewLayout: FrameLayout? = null
    private lateinit var ok: Button
    private lateinit var cancel: Button

    private var titleText = ""
    private var contentText = ""
    private var isInput = false
    private var clickOkListener: View.OnClickListener? = null
    private var clickCancelListener: View.OnClickListener? = null
    private var okText = ""
    private var cancelText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before setContentView, because window features cannot be requested once
        // content has been added; it removes the platform title bar so only the layout's own title
        // shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_dialog_ok_cancel)
        var windowWidth: Int
        // Width is the smaller of the cap (350dp on tablets, 300dp elsewhere) and the monitor
        // width; e.g. a cap of 900 against a monitor width of 720 gives 720.
        val maxDialogWidth: Int = if(SystemMethods.isPad(context)){
            SystemMethods.convertDpToPixel(context,350F)
        }else{
            SystemMethods.convertDpToPixel(context,300F)
        }
        windowWidth = SystemMethods.getMonitorWidth(context)
        windowWidth = if(maxDialogWidth<windowWidth)
            maxDialogWidth
        else
            windowWidth
        window!!.setLayout(windowWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        title = findViewById<TextView>(R.id.custom_dialog_title)!!
        title.text = titleText
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP,20F)

        content = findViewById<TextView>(R.id.custom_dialog_content)!!
        // An empty message hides the view so no blank gap is left.
        if(contentText.isEmpty()){
            content.visibility = View.GONE
        }else{
            content.text = contentText
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP,16F)
        }

        input = findViewById<EditText>(R.id.custom_dialog_input)!!
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP,16F)

        input.visibility = if(isInput) View.VISIBLE else View.GONE

        customViewLayout = findViewById(R.id.custom_dialog_custom_view)
        customView?.let {
            customViewLayout?.addView(it)
            customViewLayout?.post {
                // post 之後才能取得正確的寬度高度, 取得自定義 view 的高度後, 再把 layout 的高度也設定一樣
                customViewLayout?.layoutParams?.height = customView?.height ?: 0
            }
        }

        ok = findViewById<Button>(R.id.cd_btn_ok)!!
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP,16F)
        if (!okText.isEmpty()){
            ok.text = okText
        }
        // A stored listener replaces the default, so clicking OK then does not dismiss unless that
        // listener does.
        clickOkListener?.let {
            ok.setOnClickListener(it)
        }?: run {
            ok.setOnClickListener(this)
        }

        cancel = findViewById<Button>(R.id.cd_btn_cancel)!!
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP,16F)
        // Cancel appears only when setCancelText received a non-empty string, even if a cancel
        // listener was set.
        cancel.visibility = if(cancelText.isEmpty()) View.GONE else View.VISIBLE
        if (!cancelText.isEmpty()){
            cancel.text = cancelText
        }

        clickCancelListener?.let {
            cancel.setOnClickListener(it)
        }?: run{
            cancel.setOnClickListener(this)
        }
    }

    /**
     * Default handler for both buttons; the id branches are empty, so either button simply closes
     * the dialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cd_btn_ok ->  {}
            R.id.cd_btn_cancel -> {}
        }
        dismiss()
    }

    /**
     * Stores text for the layout's own title view; it has effect only if called before the dialog
     * is first shown.
     */
    fun setTitle(titleText: String){
        this.titleText = titleText
    }

    fun setContent(contentText: String){
        this.contentText = contentText
    }

    fun setCustomView(customView: View){
        this.customView = customView
    }

    fun setIsInput(isInput: Boolean){
        this.isInput = isInput
    }

    fun setOkListener(clickOkListener: View.OnClickListener){
        this.clickOkListener = clickOkListener
    }

    fun setCancelListener(clickCancelListener : View.OnClickListener){
        this.clickCancelListener = clickCancelListener
    }

    fun setOkText(okText: String){
        this.okText = okText
    }

    fun setCancelText(cancelText: String){
        this.cancelText = cancelText
    }

    /**
     * Reads the EditText bound in onCreate; calling it before the dialog has been shown throws
     * because input is still uninitialized.
     */
    fun getInput(): String {
        return input.text.toString()
    }
}
