/*
 * Installs dictionary modules through Play Feature Delivery and turns each install session update
 * into a per-dictionary download state. A single listener is registered at construction and
 * removed by destroy. For every update it maps the session's module names back to dictionary data,
 * then updates the state or, on INSTALLED, extracts the module. sessionId tracks the one active
 * session: downloadDictionary refuses to start while it is set, DOWNLOADING records it, INSTALLED,
 * FAILED and CANCELED reset it to -1, and removeDictionary uses it to cancel.
 */
package com.weltalin.wwatch.service

import android.widget.Toast
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.packets.PacketDictionary

class ControllerPlayFeatureDelivery(activity: MainActivity) : ControllerPlayBase(activity) {
    private val splitInstallManager: SplitInstallManager = SplitInstallManagerFactory.create(activity)
    /**
     * Each branch resolves module names through packetDictionary; if packetController or
     * packetDictionary is null, or a name has no matching data, that module is skipped without any
     * state change.
     */
    private val splitInstallStateUpdatedListener: SplitInstallStateUpdatedListener = SplitInstallStateUpdatedListener { state ->
        when (state.status()) {
            SplitInstallSessionStatus.UNKNOWN -> LogController.printLog("SplitInstallSessionStatus.UNKNOWN")
            SplitInstallSessionStatus.PENDING -> {
                for (name in state.moduleNames()) {
                    activity.packetController?.packetDictionary?.let {
                        it.getDictionaryDataByModuleName(activity, name)?.let { data->
                            setDownloadState( data, DictStatusInfoController.EnumDownloadDictionaryState.DOWNLOADING, state.sessionId())
                        }
                    }
                }
                // Called once after the loop, not once per module.
                changeProcessVisibility()
            }
            SplitInstallSessionStatus.DOWNLOADING -> {
                // Recording the id here makes usingSessionId true and gives removeDictionary a
                // session to cancel.
                setSessionID(state.sessionId())

                // Both counts cover the whole session, so every module in it is given the same
                // progress pair.
                val totalBytes = state.totalBytesToDownload()
                val progress = state.bytesDownloaded()
                // Update progress bar.
                for (name in state.moduleNames()) {
                    activity.packetController?.packetDictionary?.let {pd->
                        pd.getDictionaryDataByModuleName(activity, name)?.let { data->
                            setDownloadState(data, DictStatusInfoController.EnumDownloadDictionaryState.DOWNLOADING, state.sessionId(), progress.toInt(), totalBytes.toInt())
                        }
                    }
                }
            }
            SplitInstallSessionStatus.INSTALLED -> {
                for (name in state.moduleNames()) {
                    activity.packetController?.packetDictionary?.let {
                        it.getDictionaryDataByModuleName(activity, name)?.let { data->
                            setDownloadState(data, DictStatusInfoController.EnumDownloadDictionaryState.DOWNLOAD_FINISH)
                            // Extraction runs right after each module is marked DOWNLOAD_FINISH.
                            extractDictionary(data, 5)
                        }
                    }
                }

                // Cleared after every module is handled, so downloadDictionary accepts a new
                // request again.
                resetSessionID()
            }
            SplitInstallSessionStatus.FAILED -> {
                LogController.printLog("SplitInstallSessionStatus.FAILED")
                state.errorCode()
                for (name in state.moduleNames()) {
                    activity.packetController?.packetDictionary?.let {
                        it.getDictionaryDataByModuleName(activity, name)?.let { data->
                            setDownloadState(data, DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL)
                        }
                    }
                }
                resetSessionID()
            }
            // No state change here; the CANCELED update that follows resets the modules.
            SplitInstallSessionStatus.CANCELING -> { }
            SplitInstallSessionStatus.CANCELED -> {
                for (name in state.moduleNames()) {
                    activity.packetController?.packetDictionary?.let {
                        it.getDictionaryDataByModuleName(activity, name)?.let { data->
                            setDownloadState(data, DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL)
                        }
                    }
                }
                resetSessionID()
            }
            SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                // The dialog is started for the session in this state, and the install carries on
                // only after the user answers; later statuses reach this same listener.
                splitInstallManager.startConfirmationDialogForResult(state, activity, 3)
            }
        }
    }
    /**
     * -1 means no active session; any other value is the id taken from a DOWNLOADING update.
     */
    private var sessionId = -1

    /**
     * Paired with destroy; without that call the manager keeps this listener and, through it, the
     * activity.
     */
    init {
        splitInstallManager.registerListener(splitInstallStateUpdatedListener)
    }

    /**
     * Called when the activity is destroyed. The listener holds that activity, so it is taken off
     * the manager; a recreated activity's own controller handles the updates from then on.
     */
    fun destroy() {
        splitInstallManager.unregisterListener(splitInstallStateUpdatedListener)
    }

    /**
     * Returns false when a session is active, the list is empty or the activity is gone, and true
     * otherwise, even if the install request later fails. For three dictionaries with one already
     * installed, that one is extracted at once and a single request is sent for the other two.
     */
    fun downloadDictionary(listPacketDictionary: ArrayList<PacketDictionary.PacketDictionaryData>): Boolean {
        if(usingSessionId())
            return false

        if(listPacketDictionary.isEmpty())
            return false

        val activity = this.activity ?: return false

        val listInstalledModule = ArrayList<PacketDictionary.PacketDictionaryData>()
        val listNeedInstatllModule = ArrayList<PacketDictionary.PacketDictionaryData>()

        for(data in listPacketDictionary) {
            val moduleName = data.getModuleName(activity)
            // Splits the input by what the manager reports as already installed.
            if(splitInstallManager.installedModules.contains( moduleName )){
                listInstalledModule.add(data)
                continue
            }
            listNeedInstatllModule.add(data)
        }
        for(data in listInstalledModule) {
            extractDictionary(data)
        }

        // Everything was already installed, so no request is sent.
        if (listNeedInstatllModule.isEmpty()) {
            return true
        }

        val request = SplitInstallRequest.newBuilder()
        for(data in listNeedInstatllModule) {
            request.addModule(data.getModuleName(activity))
        }
        val newRequest = request.build()

        // The task callbacks are empty; progress and results arrive only through the state
        // listener.
        splitInstallManager.startInstall(newRequest)
            .addOnCompleteListener { }
            .addOnSuccessListener { }
            .addOnFailureListener { }
        return true
    }

    /**
     * Acts only on DOWNLOADING and EXTRACT_FINISH; it does nothing if the dictionary has no status
     * record or is in any other state.
     */
    fun removeDictionary(packetDictionary: PacketDictionary.PacketDictionaryData){
        val activity = this.activity ?: return
        val dictInfoCtrl = DictStatusInfoController.getInstance(activity)
        dictInfoCtrl.dictStatusInfoAll?.let {
            val dictInfo = it.getTargetDictStatusInfoData(packetDictionary.referenceName) ?: return
            when (dictInfo.nowState) {
                DictStatusInfoController.EnumDownloadDictionaryState.DOWNLOADING-> {
                    // Cancels the whole stored session, so other modules downloading in the same
                    // session are cancelled too.
                    splitInstallManager.cancelInstall(sessionId)
                }
                DictStatusInfoController.EnumDownloadDictionaryState.EXTRACT_FINISH-> {
                    uninstallModule(packetDictionary)
                }
                else->{
                }
            }
        }
    }

    fun extractDictionaryIfInstalled(dictionaryData : PacketDictionary.PacketDictionaryData) {
        val moduleName = dictionaryData.getModuleName(this.activity)
        if(splitInstallManager.installedModules.contains( moduleName )) {
            extractDictionary(dictionaryData)
        }
    }

    override fun uninstallModule(packetDictionary: PacketDictionary.PacketDictionaryData) {
        val activity = this.activity ?: return

        removeModule(packetDictionary.getModuleName(activity))
    }

    /**
     * Empty or uninstalled names are ignored; deferredUninstall lets Play remove the module later
     * rather than at once.
     */
    private fun removeModule(moduleName: String) {
        if(moduleName.isNotEmpty() && splitInstallManager.installedModules.contains(moduleName)) {
            splitInstallManager.deferredUninstall(listOf(moduleName))
        }
    }

    /**
     * Posts the toast to the UI thread; nothing is shown if the activity is gone.
     */
    private fun showLog(log: String){
        this.activity?.runOnUiThread(Runnable {
            Toast.makeText(this.activity, log, Toast.LENGTH_LONG).show()
        })
    }

    private fun resetSessionID(){
        setSessionID(-1)
    }
    private fun setSessionID(sessionId:Int){
        if(sessionId == this.sessionId)
            return
        this.sessionId = sessionId
    }

    private fun usingSessionId() : Boolean{
        return -1 != sessionId
    }

}
