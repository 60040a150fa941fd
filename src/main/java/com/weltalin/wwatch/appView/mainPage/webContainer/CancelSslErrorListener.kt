/*
 * Dialog click handler that rejects an SSL error: it clears the container's last loaded URL,
 * cancels the pending request and moves the container back.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.content.DialogInterface
import android.webkit.SslErrorHandler

internal class CancelSslErrorListener(
    private val client: WebContainer.CustomWebViewClient,
    private val handler: SslErrorHandler?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        client.webContainer?.lastLoadUrl = ""
        handler?.cancel()
        client.webContainer?.goBack()
    }
}
