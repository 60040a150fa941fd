/*
 * Shows one of two content blocks, depending on whether the host activity reports the unlimited
 * purchase. For purchasers, it fetches a code over HTTP and shows it in a text view. onCreateView
 * picks the visible block, and onViewCreated reads that visibility back to decide whether to send
 * the request, so the two steps depend on running in that order. The request runs on a
 * single-thread executor. The raw response text is posted back to the main looper, where
 * PacketGenerateWoodpeckerComputerCode parses it and its code is written to the screen.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltalin.wwatch.databinding.FlashCardWoodpeckerOnComputerBinding
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.packets.PacketGenerateWoodpeckerComputerCode
import com.weltalin.wwatch.service.AndroidMethods
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import java.io.IOException
import java.util.concurrent.Executors

/**
 * This page allows user to use Woodpecker on their computer.
 * Provides a code for subscribers.
 */
class MainPageSettingsWoodpeckerOnComputer : VFragment() {
    /**
     * Assigned in onCreateView, then read both in onViewCreated and later in the posted UI update.
     */
    private lateinit var flashCardWoodpeckerOnComputerBinding: FlashCardWoodpeckerOnComputerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        flashCardWoodpeckerOnComputerBinding = FlashCardWoodpeckerOnComputerBinding.inflate(layoutInflater)

        // A null mActivity falls into the else branch, so the non-subscriber block is shown.
        if (mActivity != null && mActivity!!.checkNowBuyStateBoughtFlashUnlimited()) {
            this.flashCardWoodpeckerOnComputerBinding.fcwocContentSubscriber.visibility =
                View.VISIBLE
            this.flashCardWoodpeckerOnComputerBinding.fcwocContentSubscriberNo.visibility =
                View.GONE
        } else {
            this.flashCardWoodpeckerOnComputerBinding.fcwocContentSubscriber.visibility =
                View.GONE
            this.flashCardWoodpeckerOnComputerBinding.fcwocContentSubscriberNo.visibility =
                View.VISIBLE
        }

        return flashCardWoodpeckerOnComputerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subscriber block's visibility serves as the purchase flag, so the purchase check
        // runs only once, in onCreateView.
        if (this.flashCardWoodpeckerOnComputerBinding.fcwocContentSubscriber.visibility == View.VISIBLE) {
            // Run the request on a background executor
            val executor = Executors.newSingleThreadExecutor()
            // Bound to the main looper so that the posted block touches views on the UI thread
            // rather than on the executor thread.
            val handler = Handler(Looper.getMainLooper())
            executor.execute {
                // On another thread
                // HTTP
                val client = OkHttpClient().newBuilder()
                val urlBuilder = "https://api.service-host.example/v4/web/generate".toHttpUrlOrNull()!!.newBuilder()
                val url = urlBuilder.build().toString()
                // mActivity is read on the background thread here, so it throws if it has become
                // null before the task runs.
                val request = AndroidMethods.getRequestWithCustomHeader(
                    mActivity!!.applicationContext, url, true
                )
                    .build()

                val httpClient = client.build()
                // Stays empty if the call throws IOException, and that empty text is still parsed
                // and shown below.
                var responseText = ""
                try {
                    // A blocking call, which is acceptable here because it runs on the executor
                    // thread, not the main thread.
                    val response = httpClient.newCall(request).execute()
                    responseText = response.body!!.string()
                    response.close()
                } catch (ioException: IOException) {
                    ioException.printStackTrace()
                }

                // Runs on the main thread after the request finishes, whether or not it succeeded.
                handler.post { // Update the UI
                    val packetGenerateWoodpeckerComputerCode =
                        PacketGenerateWoodpeckerComputerCode(responseText)
                    this.flashCardWoodpeckerOnComputerBinding.fcwocContentSubscriberTextCode.text =
                        packetGenerateWoodpeckerComputerCode.code
                }
            }
        }
    }

    companion object {
        const val TagMainPageSettingsWoodpeckerOnComputer = "TagMainPageSettingsWoodpeckerOnComputer"
    }
}
