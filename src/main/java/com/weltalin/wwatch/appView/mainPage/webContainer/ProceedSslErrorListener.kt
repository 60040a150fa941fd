/*
 * Dialog click handler that accepts an SSL error by telling the handler to proceed, and does
 * nothing when the handler is null.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.content.DialogInterface
import android.webkit.SslErrorHandler

class ProceedSslErrorListener(private val handler: SslErrorHandler?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        handler?.proceed()
    }
}
