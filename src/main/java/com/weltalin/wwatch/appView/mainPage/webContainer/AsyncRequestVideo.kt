/*
 * Fetches text from the channel server in the background and passes it to the web container's
 * openVideo. doInBackground appends its first argument to the channel server URL and runs a
 * blocking OkHttp GET. It returns the body, or an empty string on IOException. onPostExecute runs
 * on the main thread and passes the result on. The container is held through a WeakReference, so
 * the task does not keep it alive, and the result is dropped once the container is gone.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.os.AsyncTask

import com.weltalin.wwatch.globalSettings.GlobalSettings

import java.io.IOException
import java.lang.ref.WeakReference

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class AsyncRequestVideo(webContainer: WebContainer) : AsyncTask<String, String, String>() {

    private var weakWebContainer: WeakReference<WebContainer>? = null

    init {
        weakWebContainer = WeakReference(webContainer)
    }

    override fun doInBackground(vararg listData: String): String {

        val url: String
        url = listData[0]

        val httpBuilder: OkHttpClient.Builder
        httpBuilder = OkHttpClient().newBuilder()

        val the_url: HttpUrl
        // The first argument must form a valid URL when appended to the channel server URL,
        // because a null parse result throws here and that exception is not caught below.
        the_url = HttpUrl.parse(GlobalSettings.getChannelServerUrl() + url)!!

        val newurl: HttpUrl
        newurl = the_url.newBuilder().build()
        val strUrl: String
        strUrl = newurl.toString()

        var request: Request
        request = Request.Builder()
            .url(strUrl)
            .build()

        var client: OkHttpClient

        client = httpBuilder.build()
        var response: Response
        try {
            response = client.newCall(request).execute()
            // The whole body is read into a string before closing. A failure while closing is only
            // logged, so the text read is still returned.
            val strResult = response.body()!!.string()
            try {
                response.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return strResult
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // A network failure yields an empty string, and openVideo still receives it.
        return ""
    }


    override fun onPostExecute(result: String) {
        super.onPostExecute(result)

        var webCrontainer = this.weakWebContainer?.get()
        if (null != webCrontainer) {
            webCrontainer.openVideo(result)
        }
    }
}
