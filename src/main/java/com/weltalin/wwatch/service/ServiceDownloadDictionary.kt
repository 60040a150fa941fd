/*
 * Tracks dictionary downloads that have already been queued with the system DownloadManager, keyed
 * by each dictionary's reference name. A bound client calls setDownloadID for each queued job. An
 * optional ContentObserver then relays progress as SERVICE_DOWNLOAD_REQUEST broadcasts. When the
 * DownloadManager reports completion, the receiver either marks the dictionary for reinstall or
 * gunzips the archive on a worker thread, then updates the DictStatusInfoController records.
 * downloadStatusData is shared by the receiver, the observers and the worker threads, so writes
 * and snapshot copies take its lock. stopDownloadService ends the foreground service once no
 * tracked entry has a live download id.
 */
package com.weltalin.wwatch.service

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.graphics.Color
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.weltalin.wwatch.R
import com.weltalin.wwatch.service.DictStatusInfoController.EnumDownloadDictionaryState

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.HashMap

/**
 * Runs in the foreground so that downloads and extraction can finish while no UI is bound; clients
 * reach it through DownloadDictionaryBinder.
 */
class ServiceDownloadDictionary : Service() {
    /**
     * One tracked download: the DownloadManager id plus the progress observer, which is only
     * present when progress display was requested.
     */
    inner class DownloadObserverData{
        var downloadID: Long? = null
        var downloadObserver: DownloadObserver? = null
    }

    /**
     * Lets an in-process client that binds reach the service instance and call setDownloadID,
     * removeDownload or stopDownloadService directly.
     */
    inner class DownloadDictionaryBinder : Binder() {
        fun getService(): ServiceDownloadDictionary = this@ServiceDownloadDictionary
    }

    override fun onCreate() {
        super.onCreate()
        // The map and the manager must exist before the receiver is registered, because onReceive
        // uses both.
        downloadStatusData = HashMap()
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        registerReceiver(broadcastReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    /**
     * The intent is not read, so a restart under START_STICKY with a null intent goes through the
     * same path and simply re-enters the foreground with notification id 101.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel("my_service", "My Background Service", NotificationManager.IMPORTANCE_LOW)
            channel.lightColor = Color.BLUE
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            service.createNotificationChannel(channel)
        }
        val builder = NotificationCompat.Builder(this, "my_service")
        startForeground(101, builder.build())

        return START_STICKY
    }

    override fun onDestroy() {
        LogController.printLog("ServiceDownloadDictionary onDestroy")
        unregisterReceiver(broadcastReceiver)

        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Maps reference name to tracked download. Every write and every iteration copy is made under
     * synchronized(downloadStatusData), because the receiver, the observers and the extraction
     * threads all touch it.
     */
    internal lateinit var downloadStatusData: HashMap<String, DownloadObserverData>

    internal lateinit var downloadManager: DownloadManager

    /**
     * Ignores a second call for a name that is already tracked, so an observer is never registered
     * twice for one dictionary. nIsShow equal to 1 (DOWNLOAD_STATUS_SHOW) turns on progress
     * broadcasts.
     */
    fun setDownloadID(szReferenceName: String, lDownloadID: Long, nIsShow: Int) {
        if(downloadStatusData[szReferenceName] != null) return

        val data = DownloadObserverData()

        if(1 == nIsShow) {
            val observer = DownloadObserver(lDownloadID)
            // The observer watches the whole my_downloads tree including descendants. Any download
            // change therefore wakes every registered observer, and each one re-queries only its
            // own id.
            contentResolver.registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, observer)
            data.downloadObserver = observer
        }
        data.downloadID = lDownloadID

        synchronized(downloadStatusData) { downloadStatusData[szReferenceName] = data }

        // After tracking starts, the persisted record for the name is switched to DOWNLOADING and
        // given the id, so later removal or reset can find the DownloadManager job.
        val tarDictStatusInfoData = DictStatusInfoController.getInstance(applicationContext).dictStatusInfoAll.getTargetDictStatusInfoData(szReferenceName)
        if(tarDictStatusInfoData != null) {
            tarDictStatusInfoData.setNowDownloadState(EnumDownloadDictionaryState.DOWNLOADING)
            tarDictStatusInfoData.setDownloadIdAndRefresh(lDownloadID)
        }
    }

    /**
     * Iterates a snapshot so a concurrent remove cannot disturb the loop. It returns true only
     * when the map is empty or every entry's id is -1. For example, {"en": id 42} gives false and
     * an empty map gives true.
     */
    private fun isStopService() : Boolean {
        for ((_, value) in synchronized(downloadStatusData) { HashMap(downloadStatusData) }){
            if(value.downloadID == null || -1L != value.downloadID){
                return false
            }
        }

        return true
    }

    /**
     * Called after each failure, extraction or removal. The service keeps running as long as any
     * live entry remains, so it stops only after the last one is cleared.
     */
    fun stopDownloadService(){
        if(isStopService()) {
            LogController.printLog("ServiceDownloadDictionary stopped")
            stopForeground(true)
            stopSelf()
        }
    }

    private val binder = DownloadDictionaryBinder()

    /**
     * Handles ACTION_DOWNLOAD_COMPLETE for any download in the app, including ones this service
     * never tracked; those match no entry and only the cursor work is done.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(ctxt: Context, intent: Intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE != intent.action) return

            // A missing extra yields id 0, which is queried like any other id.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
            var query = DownloadManager.Query()
            query.setFilterById(downloadId)
            val c = downloadManager.query(query)

            var downloadReferenceName:String? = null
            var downloadObserverData:DownloadObserverData? = null
            // Successful and failed statuses are handled; unknown ids leave the entry and its
            // observer registered, and the cursor is still closed below.
            val nStatus = if (c.moveToFirst()) c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) else -1
            if (nStatus == DownloadManager.STATUS_SUCCESSFUL || nStatus == DownloadManager.STATUS_FAILED) {
                // Find the entry registered for this download and stop observing its progress
                for((referenceName, observerData) in synchronized(downloadStatusData) { HashMap(downloadStatusData) }){
                    if(observerData.downloadID == null || observerData.downloadID != downloadId) {
                        continue
                    }
                    downloadReferenceName = referenceName
                    downloadObserverData = observerData
                }
                
                // Progress observation ends on both success and failure, because no further
                // RUNNING updates matter once the job is finished.
                if(downloadObserverData?.downloadObserver != null){
                    contentResolver.unregisterContentObserver(downloadObserverData.downloadObserver!!)
                }

                // On failure the entry is dropped before stopDownloadService, so isStopService no
                // longer sees it. Listeners get NEED_INSTALL with 0 of 1 bytes, the same
                // placeholder sizes used for every non-progress state.
                if(downloadReferenceName != null && nStatus == DownloadManager.STATUS_FAILED) {
                    synchronized(downloadStatusData) { downloadStatusData.remove(downloadReferenceName) }
                    sendIntentData(downloadReferenceName, EnumDownloadDictionaryState.NEED_INSTALL.ordinal, downloadId, 0, 1)
                    val failedInfoData = DictStatusInfoController.getInstance(applicationContext).dictStatusInfoAll.getTargetDictStatusInfoData(downloadReferenceName)
                    if(failedInfoData != null) {
                        failedInfoData.setNowDownloadState(EnumDownloadDictionaryState.NEED_INSTALL)
                        failedInfoData.resetDownloadID()
                    }
                    stopDownloadService()
                } else if(downloadReferenceName != null) {
                    sendIntentData(downloadReferenceName, EnumDownloadDictionaryState.DOWNLOAD_FINISH.ordinal, downloadId, 0, 1)

                    // The records are reloaded from SharedPreferences before the target record is
                    // looked up. The record used afterwards is therefore the freshly loaded
                    // object.
                    DictStatusInfoController.getInstance(applicationContext).dictStatusInfoAll.initFromSharedPreferences()
                    val tarInfoData = DictStatusInfoController.getInstance(applicationContext).dictStatusInfoAll.getTargetDictStatusInfoData(downloadReferenceName)
                    if(tarInfoData != null) tarInfoData.setNowDownloadState(EnumDownloadDictionaryState.DOWNLOAD_FINISH)

                    // Extraction only runs when both the status record and the dictionary
                    // descriptor exist. Otherwise the entry stays in the map, which keeps
                    // isStopService returning false.
                    val dictData = DictStatusInfoController.getInstance(applicationContext).getDownloadTarDictionary(downloadReferenceName)

//                  Extract file
                    if(tarInfoData != null && dictData != null) {
                        // The title is read here on the receiver thread because the cursor is
                        // closed right after the worker thread starts.
                        val fileName = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE))
                        Thread(object : Runnable {
                            override fun run() {
                                // Only FileNotFoundException becomes false; decompressGzipFile's
                                // own Boolean result covers the other outcomes it reports.
                                val uncompressResult = try {
//                                  Decompress dictionary
                                    val downloadFilePath = SystemMethods.getDownloadFolder(applicationContext) + "/" + fileName

                                    val stream = FileInputStream(downloadFilePath)

                                    VCompressionController.decompressGzipFile(stream, dictData.getRealFilePath(this@ServiceDownloadDictionary))
                                } catch (e : FileNotFoundException){
                                    e.printStackTrace()
                                    false
                                }
                                if(uncompressResult) {
                                    sendIntentData(dictData.referenceName, EnumDownloadDictionaryState.EXTRACT_FINISH.ordinal, tarInfoData.downloadId, 0, 1)
                                    tarInfoData.setNowDownloadState(EnumDownloadDictionaryState.EXTRACT_FINISH)
                                    tarInfoData.setDownloadFinishData(dictData.getRealFilePath(this@ServiceDownloadDictionary), dictData.version)

                                    // The finish notification (id 102, channel wp_status_bar) is
                                    // posted only when no other dictionary is still downloading,
                                    // so several parallel downloads produce a single notice.
                                    if(!DictStatusInfoController.getInstance(applicationContext).checkIsAnyDictionaryDownloading()) {
                                        // Create the NotificationChannel, but only on API 26+
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            val name: CharSequence = "DownloadFinish"
                                            val importance = NotificationManager.IMPORTANCE_LOW
                                            val channel =
                                                NotificationChannel("wp_status_bar", name, importance)
                                            val notificationManager =
                                                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                            notificationManager.createNotificationChannel(channel)
                                        }

                                        val builder = NotificationCompat.Builder(applicationContext, "wp_status_bar")
                                            .setSmallIcon(R.drawable.woodpecker_icon)
                                            .setContentTitle(getString(R.string.dictionary_downloading_finished_notification_title))
                                            .setStyle(NotificationCompat.BigTextStyle().bigText(getString(R.string.dictionary_finished_downloading_notification_body)))
                                        val notification = builder.build()

                                        val notificationManager =
                                            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                        val NOTIFICATION_ID = 102
                                        notificationManager.notify(NOTIFICATION_ID, notification)
                                    }
                                }
                                else{
                                    // A failed extraction sends the dictionary back to
                                    // NEED_INSTALL, the same state used for a failed download.
                                    sendIntentData(dictData.referenceName, EnumDownloadDictionaryState.NEED_INSTALL.ordinal, tarInfoData.downloadId, 0, 1)
                                    tarInfoData.setNowDownloadState(EnumDownloadDictionaryState.NEED_INSTALL)
                                }

                                // The entry is removed before stopDownloadService runs, so the
                                // finished dictionary no longer keeps the service alive. The map
                                // entry stays present for the whole extraction, which holds the
                                // service in the foreground until then.
                                synchronized(downloadStatusData) { downloadStatusData.remove(dictData.referenceName) }
                                try {
                                    // This deletes the DownloadManager job record using the id
                                    // still stored in the status record; resetDownloadID is only
                                    // called after this step.
                                    downloadManager.remove(tarInfoData.downloadId)
                                } catch (e : UnsupportedOperationException) {
                                    // Removing the finished download is best effort
                                }
                                tarInfoData.resetDownloadID()
                                stopDownloadService()
                            }
                        }).start()
                    }
                }
            }
            // The cursor is closed on every path through onReceive, including unknown ids and
            // unhandled statuses.
            c.close()
        }
    }

    /**
     * No Handler is given to the ContentObserver. downloadID is always non-null here, because
     * setDownloadID constructs the observer with a Long.
     */
    inner class DownloadObserver(private val downloadID: Long?) : ContentObserver(null) {

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            var query = DownloadManager.Query()
            query.setFilterById(downloadID!!)
            val c = downloadManager.query(query)
            if (c.moveToFirst()) {

                val downloadStatus = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                LogController.printLog("ServiceDownloadDictionary = $downloadStatus")

                // Only STATUS_RUNNING is forwarded. Completion and failure are left to the
                // broadcast receiver, which also unregisters this observer.
                when (downloadStatus) {
                    DownloadManager.STATUS_RUNNING -> {
                        for ((shortname, observerData) in synchronized(downloadStatusData) { HashMap(downloadStatusData) }){
                            if(observerData.downloadID == downloadID){
                                // Sizes are read as Int, so a job at 3,000,000 of 10,000,000 bytes
                                // is broadcast as so-far 3000000 and total 10000000. The loop
                                // stops at the first name holding this id.
                                sendIntentData(shortname, EnumDownloadDictionaryState.DOWNLOADING.ordinal, downloadID,
                                        c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)),
                                        c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)))
                                break
                            }
                        }
                    }
                }
            }
            c.close()
        }
    }

    companion object {
        const val SERVICE_DOWNLOAD_REQUEST = "com.villix.service_download_request"
        const val DOWNLOAD_STATUS_SHOW = 1
    }

    /**
     * Every state change reaches listeners through this one broadcast action. DOWNLOADING carries
     * real byte counts; the other states pass 0 and 1.
     */
    internal fun sendIntentData(szReferenceName: String, nStatus: Int, lDownloadID: Long?, nByteSoFar: Int, nByteTotal: Int){
        val nowIntent = Intent()
        nowIntent.action = SERVICE_DOWNLOAD_REQUEST
        nowIntent.putExtra("reference_name", szReferenceName)
        nowIntent.putExtra("download_state", nStatus)
        nowIntent.putExtra("download_id", lDownloadID)
        nowIntent.putExtra("download_byte_so_far", nByteSoFar)
        nowIntent.putExtra("download_byte_total", nByteTotal)
        sendBroadcast(nowIntent)
    }

    /**
     * removeFile runs first so the entry and its observer are gone before the record is reset. The
     * result is always true.
     */
    fun removeDownload(szReferenceName: String) : Boolean{
        LogController.printLog("ServiceDownloadDictionary removeDownload szReferenceName = $szReferenceName")
        removeFile(szReferenceName)

        val tarDictStatusInfo = DictStatusInfoController.getInstance(applicationContext).dictStatusInfoAll.getTargetDictStatusInfoData(szReferenceName)
        if(tarDictStatusInfo != null) {
//            Delete from download manager
            LogController.printLog("ServiceDownloadDictionary removeDownload tarDictStatusInfoData.getM_ldownloadID() = " + tarDictStatusInfo.downloadId)
            // An id of -1 means no DownloadManager job is on record, so there is nothing to remove
            // from the manager.
            if(-1L != tarDictStatusInfo.downloadId)
                downloadManager.remove(tarDictStatusInfo.downloadId)
            LogController.printLog("ServiceDownloadDictionary removeDownload tarDictStatusInfoData.getM_nNowState() = " + tarDictStatusInfo.nowState)
            tarDictStatusInfo.setNowDownloadState(EnumDownloadDictionaryState.NEED_INSTALL)
            LogController.printLog("ServiceDownloadDictionary removeDownload tarDictStatusInfoData.getM_nNowState() = " + tarDictStatusInfo.nowState)

            LogController.printLog("ServiceDownloadDictionary removeDownload tarDictStatusInfoData.getM_ldownloadID() = " + tarDictStatusInfo.downloadId)
            tarDictStatusInfo.resetDownloadID()
            LogController.printLog("ServiceDownloadDictionary removeDownload tarDictStatusInfoData.getM_ldownloadID() = " + tarDictStatusInfo.downloadId)
        }

        // Dropping the entry above lets the service stop when this was its last tracked download.
        stopDownloadService()
        return true
    }

    /**
     * When no path is passed, it deletes both the downloaded archive in the download folder and
     * the extracted dictionary file; otherwise it deletes only the given path. The descriptor
     * lookup must succeed for either deletion to happen.
     */
    private fun removeFile(szReferenceName: String, removeSavedPath : String = "") {
        if(downloadStatusData[szReferenceName] != null) {
            // The observer comes from the value returned by remove under the lock. If another
            // thread removed the entry after the check, nothing is unregistered here.
            synchronized(downloadStatusData) { downloadStatusData.remove(szReferenceName) }?.downloadObserver?.let { contentResolver.unregisterContentObserver(it) }
        }

        val dictData = DictStatusInfoController.getInstance(applicationContext).getDownloadTarDictionary(szReferenceName)
        if(dictData != null) {
            if(removeSavedPath.isEmpty()) {
                SystemMethods.removeFile(SystemMethods.getDownloadFolder(applicationContext) + File.separator + dictData.downloadFileName)
                SystemMethods.removeFile(dictData.getRealFilePath(this))
            }
            else
                SystemMethods.removeFile(removeSavedPath)
        }
    }
}
