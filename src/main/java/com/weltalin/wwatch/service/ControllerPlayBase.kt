/*
 * Unpacks a zipped dictionary from the app's assets into the dictionary save folder on an IO
 * coroutine, reporting each step through setDownloadState. setDownloadState updates the shared
 * DictStatusInfoController record for that dictionary and posts progress to the main page on the
 * UI thread. The order of states is EXTRACTING before any bytes are written, then either
 * EXTRACT_FINISH followed by the subclass's uninstallModule, or NEED_INSTALL on failure. The
 * activity is held weakly, so each entry point does nothing once it has been collected.
 */
package com.weltalin.wwatch.service

import android.content.Context
import android.content.pm.PackageManager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.packets.PacketDictionary.PacketDictionaryData
import com.weltalin.wwatch.service.DictStatusInfoController.EnumDownloadDictionaryState

import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class ControllerPlayBase(activity: MainActivity) : ViewModel() {

    /**
     * Holding the activity weakly lets it be collected while this ViewModel lives on, and the
     * activity getter then returns null.
     */
    private val weakMainActivity = WeakReference(activity)
    val activity: MainActivity?
        get() = weakMainActivity.get()

    /**
     * Runs asynchronously in viewModelScope and returns at once; all work and state changes happen
     * later on Dispatchers.IO.
     */
    protected fun extractDictionary(packetDictionary: PacketDictionaryData, count: Int = 0) {
        val activity = this.activity ?: return

        viewModelScope.launch(Dispatchers.IO) {
            LogController.printLog("ControllerPlayBase extractDictionary extract start ${packetDictionary.referenceName}")

            val fileName = packetDictionary.fileNameZipOrigin
            LogController.printLog("ControllerPlayBase extractDictionary extract FileName = $fileName")

            // Play Asset Delivery dictionaries are read through a package context created for the
            // app's own package, while other dictionaries are read through the application
            // context.
            val assetContext: Context? =
                if (packetDictionary.isPlayAssetDelivery) {
                    try {
                        activity.createPackageContext(activity.packageName, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        activity.createPackageContext(activity.packageName, 0)
                    }
                }
                else {
                    activity.applicationContext
                }

            // A missing asset and a null context both give a null stream here rather than
            // throwing.
            val inputStream = try {
                assetContext?.assets?.open(fileName)
            }
            catch (e: FileNotFoundException) {
                e.printStackTrace()
                null
            }

            // A missing zip is marked EXTRACT_FINISH, not as an error, and uninstallModule is not
            // called in that case.
            if (inputStream == null) {
                setDownloadState(packetDictionary, EnumDownloadDictionaryState.EXTRACT_FINISH)
                return@launch
            }

            var isError = false
            try {
                val packetPath = SystemMethods.getSaveFolderDictionary(activity)
                val folderPacket = File(packetPath)
                if (!folderPacket.exists()) {
                    folderPacket.mkdirs()
                }
                // Sending 0 of 100 before changeProcessVisibility lets the refreshed views show an
                // empty progress bar right away.
                setDownloadState(packetDictionary, EnumDownloadDictionaryState.EXTRACTING, totalProgress = 100)
                changeProcessVisibility()
                val br = BufferedInputStream(inputStream)
                val zis = ZipInputStream(br)
                var entry: ZipEntry?
                var total = 0L
                while (zis.nextEntry.also { entry = it } != null) {
                    entry?.let {
                        val entryName = it.name
                        if (it.isDirectory) {
                            // directory entries end with a trailing separator
                            val pathDir = folderPacket.path + File.separator + entryName.substring(0, entryName.length - 1)
                            val dir = File(pathDir)
                            dir.mkdirs()
                        } else {
                            // Progress is measured per file entry, so it restarts from zero for
                            // each file in the archive.
                            total = it.size
                            val outputPath = folderPacket.path + File.separator + entryName
                            val outputFile = File(outputPath)
                            // Any existing file is replaced, so extracting again overwrites
                            // earlier dictionary files.
                            if(outputFile.exists()) {
                                outputFile.delete()
                            }
                            outputFile.createNewFile()
                            val fos = FileOutputStream(outputFile)
                            val data = ByteArray(4096 * 2)
                            var count: Int
                            var sum = 0
                            var preProgress = 0
                            while (zis.read(data).also { count = it } != -1) {
                                sum += count

                                fos.write(data, 0, count)

                                // For example, with a 40960-byte entry and a first read of 8192
                                // bytes, sum is 8192 and progress is 8192 / 40960 * 100 = 20.
                                val progress = (sum.toDouble() / total * 100).toInt()
                                // State is posted only when the whole percent changes, which
                                // limits UI updates to about one hundred per entry however many
                                // reads it takes.
                                if (progress != preProgress) {
                                    setDownloadState(packetDictionary, EnumDownloadDictionaryState.EXTRACTING, valueProgress = progress, totalProgress = 100)
                                    preProgress = progress
                                }
                                fos.flush()
                            }
                            fos.close()
                        }
                    }
                }
            }
            catch (e: Exception) {
                // Every exception during extraction is shown as the insufficient-memory message,
                // and the dictionary goes back to NEED_INSTALL so it can be installed again.
                e.printStackTrace()
                val msg =
                    activity.getString(R.string.dictionary_download_insufficient_memory)

                showSnakeBar(msg)

                setDownloadState(packetDictionary,
                    EnumDownloadDictionaryState.NEED_INSTALL)

                LogController.printLog("ControllerPlayBase extractDictionary extract ${packetDictionary.referenceName} failed")
                isError = true
            }

            // The module is removed only after the files have been written out completely.
            if (!isError) {
                setDownloadState(packetDictionary, EnumDownloadDictionaryState.EXTRACT_FINISH)
                uninstallModule(packetDictionary)
                LogController.printLog("ControllerPlayBase extractDictionary extract ${packetDictionary.referenceName} done")
            }

            LogController.printLog("ControllerPlayBase extractDictionary extract ${packetDictionary.referenceName} finish")
        }
    }

    /**
     * Copies an asset into the cache directory on first use; when the cached file already exists
     * it is returned unchanged, even if the asset differs.
     */
    private fun getFileFromAssets(context: Context, fileName: String): File =
        File(context.cacheDir, fileName)
            .also {
                if (!it.exists()) {
                    it.outputStream().use { cache ->
                        context.assets.open(fileName).use { inputStream ->
                            inputStream.copyTo(cache)
                        }
                    }
                }
            }

    /**
     * Finds the status record by referenceName and adjusts its download id for the new state; when
     * no record exists it still sends the progress update to the main page.
     */
    protected fun setDownloadState(packetDictionary: PacketDictionaryData,
                       enumDownloadDictionaryState: EnumDownloadDictionaryState,
                       mySessionId: Int = -1,
                       valueProgress: Int = 0,
                       totalProgress: Int = 1) {

        val activity = this.activity ?: return

        val dictStatusInfoDataAll = DictStatusInfoController.getInstance(activity).dictStatusInfoAll
        val dictStatusInfoData = dictStatusInfoDataAll?.getTargetDictStatusInfoData(packetDictionary.referenceName)

        when (enumDownloadDictionaryState) {

            EnumDownloadDictionaryState.NEED_INSTALL -> {
                dictStatusInfoData?.resetDownloadID()
            }

            EnumDownloadDictionaryState.DOWNLOADING -> {
                // Only DOWNLOADING uses mySessionId, so the default of -1 matters only when a
                // caller omits it for that state.
                dictStatusInfoData?.setDownloadIdAndRefresh(mySessionId.toLong())
            }

            EnumDownloadDictionaryState.EXTRACTING -> {
                dictStatusInfoData?.resetDownloadID()
            }

            EnumDownloadDictionaryState.EXTRACT_FINISH -> {
                // Completion stores the real file path and the dictionary version, so the status
                // reflects the files just extracted.
                dictStatusInfoData?.setDownloadFinishData(packetDictionary.getRealFilePath(activity), packetDictionary.version)
                dictStatusInfoData?.resetDownloadID()
            }

            else -> { }
        }
        // Set after the download id: DOWNLOADING is dropped while the id is still unset.
        dictStatusInfoData?.setNowDownloadState(enumDownloadDictionaryState)

        // The main page receives the enum ordinal, so reordering EnumDownloadDictionaryState
        // changes what it shows.
        activity.runOnUiThread {
            WWatchFragmentController.getMainPage(activity)?.updateProgress(packetDictionary.referenceName,
                enumDownloadDictionaryState.ordinal, valueProgress, totalProgress)
        }
    }

    /**
     * Subclasses call this only after a successful extraction, to release the delivered module
     * that held the zip.
     */
    abstract fun uninstallModule(packetDictionary: PacketDictionaryData)

    /**
     * Does nothing when there is no main page or popup controller.
     */
    protected fun showSnakeBar(text: String) {
        WWatchFragmentController.getMainPage(activity)
            ?.fragPopContentController?.showSnakeBarShort(text)
    }

    /**
     * Asks both the video home and the popup controller to re-check their download views on the UI
     * thread.
     */
    protected fun changeProcessVisibility() {
        val activity = this.activity ?: return

        activity.runOnUiThread {
            WWatchFragmentController.getMainPage(activity)?.pageVideo?.videosHome?.checkDownloadViewVisibility()
            WWatchFragmentController.getMainPage(activity)?.fragPopContentController?.actionCheckDownloadViewVisibility()
        }
    }
}
