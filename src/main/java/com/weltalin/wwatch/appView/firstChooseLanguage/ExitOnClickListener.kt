/*
 * When the bound view is clicked, closes the given dialog and then ends the whole process with
 * status -1.
 */
package com.weltalin.wwatch.appView.firstChooseLanguage

import android.view.View
import com.weltalin.wwatch.appView.customDialog.CustomDialogOkCancel

internal class ExitOnClickListener(private val customDialogOkCancel: CustomDialogOkCancel) : View.OnClickListener {

    override fun onClick(view: View) {
        customDialogOkCancel.dismiss()
        System.exit(-1)
    }
}
