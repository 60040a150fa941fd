/*
 * Fetches channel video data over HTTP on a background thread. The first execute argument is
 * appended to the channel server URL, and the body of a blocking GET is returned, or an empty
 * string after an IOException. onPostExecute then hands that text to the page on the main thread.
 */
package com.weltalin.wwatch.appView.mainPage.channelVideo

import android.os.AsyncTask
import com.weltalin.wwatch.globalSettings.GlobalSettings
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

// 向頻道伺服器取得頻道影片資料
class AsyncRequestChannelVideoData(mainPageChooseChannelVideo: MainPageChooseChannelVideo) :
        AsyncTask<String, String, String>() {
    /**
     * Weak so a pending request does not keep the page alive; if the page is collected first, the
     * result is dropped.
     */
    private var weakMainPageChooseChannelVideo: WeakReference<MainPageChooseChannelVideo>? = WeakReference(mainPageChooseChannelVideo)

    override fun doInBackground(vararg listData: String): String {
        val sendURL = GlobalSettings.getChannelServerUrl() + listData[0]
        var urlRequest: String

        val client = OkHttpClient()
        val urlBuilder = sendURL.toHttpUrlOrNull()!!.newBuilder()
        urlRequest = urlBuilder.build().toString()
        val request = Request.Builder()
                .url(urlRequest)
                .build()

        // Derived client that allows 10 s to connect and write and 30 s to read before failing
        // with an IOException.
        val newClient = client.newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

        try {
            val call = newClient.newCall(request)
            val response = call.execute()
            val result = response.body!!.string()
            try {
                response.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return result
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Reached only after an IOException, so on failure the page receives an empty string.
        return ""
    }

    override fun onPostExecute(result: String) {
        super.onPostExecute(result)
        val mainPageChooseChannelVideo = weakMainPageChooseChannelVideo?.get()
        mainPageChooseChannelVideo?.setChannelVideoData(result)
    }
}
