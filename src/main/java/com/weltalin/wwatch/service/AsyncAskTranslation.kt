/*
 * Runs one dictionary search over HTTP on a background thread and passes the raw response text to
 * a listener. Callers pass five strings to execute in this order: access token, focus index,
 * source language, target language and word. These fill the query of a single OkHttp GET. The
 * whole body is read and delivered in onPostExecute on the main thread; a missing body or any IO
 * or null-pointer failure yields an empty string.
 */
package com.weltalin.wwatch.service

import android.os.AsyncTask
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class AsyncAskTranslation : AsyncTask<String, Void, String>() {

    interface AskTranslationInterface {
        fun onDownloadFinish(json: String)
    }

    /**
     * Must be set before execute, otherwise the result is dropped.
     */
    var askTranslationInterface: AskTranslationInterface? = null

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg params: String): String {
        val accessToken = params[0]
        val focusIndex = params[1]
        val fromLanIso: String = params[2]
        val languageCode = params[3]
        val urlAddress = params[4]
        val client = OkHttpClient()
        val request: Request = Request.Builder()
                .url("https://dictionary.api.vocabhub.example/dictionary/search/?accessToken=$accessToken&focusIndex=$focusIndex&fromLang=$fromLanIso&toLang=$languageCode&word=$urlAddress")
                .addHeader("Content-Type", "application/json")
                .build()
        try {
            val response: Response = client.newCall(request).execute()
            val body: ResponseBody = response.body ?: return ""
            val `is` = body.byteStream()
            val result = BufferedReader(InputStreamReader(`is`)).use { reader ->
                reader.readText()
            }
            // Closing the body releases the connection for OkHttp to reuse.
            body.close()
            return result
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return ""
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: String) {
        askTranslationInterface?.onDownloadFinish(result)
    }
}
