/*
 * Copies the dictionary archives bundled in the assets "dictionaries" folder into place and marks
 * each one as extracted. The first function posts one message per asset name, each to a new
 * main-looper handler. Each handler starts a background thread that unzips the asset into the real
 * file path of the matching dictionary and sets that dictionary's state to EXTRACT_FINISH.
 * Extraction runs after the call returns, and the threads run at the same time in no fixed order.
 */
package com.weltalin.wwatch.service

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.weltalin.wwatch.MainActivity
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference

object AssetsDictionaryController {

    private const val folderName = "dictionaries"

    @Throws(IOException::class)
    fun extractDictionariesFromAssets(activity: MainActivity) {
        val dictionaryNameList: Array<String>? =
                activity.resources.assets.list(folderName)
        // A null listing means the folder couldn't be listed, so nothing is queued.
        if(dictionaryNameList == null)
            return

        LogController.printLog("dictionary size = " + dictionaryNameList.size)
        for (name in dictionaryNameList) {
            LogController.printLog("open = $name")
            val handler = HandlerDecrypt(activity)
            val message: Message = handler.obtainMessage()
            message.obj = name
            handler.sendMessage(message)
        }
    }

    class HandlerDecrypt(activity: MainActivity): Handler(Looper.getMainLooper()) {

        /**
         * Held weakly so a pending message doesn't keep the activity alive; the thread
         * dereferences it with !!, so the activity must still exist when the message runs.
         */
        private var weakMainActivity: WeakReference<MainActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val mainActivity: MainActivity? = weakMainActivity.get()
            val fileName = msg.obj as String
            Thread {
                val fis: InputStream = mainActivity!!.assets.open(folderName + "/" + fileName)
                val buff = BufferedInputStream(fis)
                val dictionary =
                    mainActivity.packetController!!.packetDictionary!!.getTarDictionaryByFileName(fileName)
                // Asset names with no matching dictionary are skipped without extraction.
                if (dictionary != null) {
                    VCompressionController.decompressZipFile(buff, dictionary.getRealFilePath(mainActivity))


                    val dictStatusInfoData = DictStatusInfoController.getInstance(mainActivity).dictStatusInfoAll
                        ?.getTargetDictStatusInfoData(dictionary.referenceName)

                    // The !! requires a status entry for this dictionary's reference name to
                    // exist.
                    dictStatusInfoData!!.setNowDownloadState(
                        DictStatusInfoController.EnumDownloadDictionaryState.EXTRACT_FINISH)
                }
            }.start()
        }
    }
}
