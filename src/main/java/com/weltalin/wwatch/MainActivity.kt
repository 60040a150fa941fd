/*
 * Builds the app's shared controllers in onCreate, then runs a small startup state machine that
 * restores dictionary status, extracts dictionaries that are ready, cleans up data from earlier
 * installs and shows the loading and main page fragments. Account, promotion and partner requests
 * all go through sendDataIfConnect, which runs one OkHttp call on a worker thread and posts the
 * answer back to the main thread. There, error codes become snackbar messages and successful
 * answers reach sendEvent. sendEvent updates the login data kept in LocalUserInfo and may start a
 * follow-up request. Dictionary install, removal and update send each item either to asset
 * delivery or to feature delivery.
 */
package com.weltalin.wwatch

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weltalin.wwatch.appView.mainPage.MainPage
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings.MainPageSettings
import com.weltalin.wwatch.appView.openAppLoading.OpenAppLoading
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.OnActivityTouchListener
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.datas.DataUserRegisterInfo
import com.weltalin.wwatch.events.EventAsyncPacket
import com.weltalin.wwatch.events.EventAsyncPacket.EnumPacketState
import com.weltalin.wwatch.packets.PacketDictionary
import com.weltalin.wwatch.packets.PacketDictionary.PacketDictionaryData
import com.weltalin.wwatch.packets.PacketFlashCardSet
import com.weltalin.wwatch.packets.PacketLanguage
import com.weltalin.wwatch.packets.PacketPhoneticSystem
import com.weltalin.wwatch.packets.PacketSection
import com.weltalin.wwatch.packets.PacketUserInfo
import com.weltalin.wwatch.packets.PacketWebDataList
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.ControllerInAppPurchase
import com.weltalin.wwatch.service.ControllerPlayAssetDelivery
import com.weltalin.wwatch.service.ControllerPlayFeatureDelivery
import com.weltalin.wwatch.service.ControllerPromotionCode
import com.weltalin.wwatch.service.ControllerUserInfo
import com.weltalin.wwatch.service.DateReverser
import com.weltalin.wwatch.service.DictStatusInfoController
import com.weltalin.wwatch.service.DictStatusInfoController.DictStatusInfoAll
import com.weltalin.wwatch.service.DictStatusInfoController.DictStatusInfoData
import com.weltalin.wwatch.service.FirebaseAnalyticsController
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LocalUserInfo.EnumSaveName
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SavedRegisterInfo
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.ToDoListController
import com.weltalin.wwatch.service.WWatchFragmentController
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Also acts as a Thread.UncaughtExceptionHandler, whose uncaughtException below only writes to the
 * log.
 */
class MainActivity : FragmentActivity(), Thread.UncaughtExceptionHandler {
    /**
     * Both delivery controllers are created in onCreate and called with ?. everywhere, so
     * dictionary work while one of them is null is skipped instead of throwing.
     */
    var controllerPlayFeatureDelivery: ControllerPlayFeatureDelivery? = null
    var controllerPlayAssetDelivery: ControllerPlayAssetDelivery? = null

    /**
     * Holds the language, dictionary, phonetic, section and flash card packets. It is set once in
     * onCreate, before the posted startup state runs, and is read with !! throughout, so nothing
     * may use it before onCreate.
     */
    var packetController: PacketController? = null
        private set
    /**
     * Created in onCreate and destroyed in onDestroy. The buy and check methods near the end
     * delegate to it and fall back to false or to doing nothing while it is null.
     */
    private var controllerInAppPurchase: ControllerInAppPurchase? = null

    /**
     * Created in onCreate just before initToDoList fills it, and initToDoList's !! accesses depend
     * on that order.
     */
    var toDoListController:ToDoListController? = null
        private set

    /**
     * Receives every touch event the activity dispatches, before the text field focus handling in
     * dispatchTouchEvent runs.
     */
    var onActivityTouchListener: OnActivityTouchListener? = null

    /**
     * Both containers are looked up in onCreate. Posting to the loading container starts the state
     * machine, and its visibility decides in CheckIfFirstUse whether the main page still has to be
     * added.
     */
    private var fragmentContainerLoadingPage: FrameLayout? = null
    private var fragmentContainerMainPage: FrameLayout? = null
    /**
     * Starts true and is only ever set to true in this class, so checkCanOpenWebView returns true
     * at once and removeDictionary skips the feature delivery removal while it holds.
     */
    private var hasOpenWebView = true
    /**
     * Reports a connection only when the active network has Wi-Fi or cellular transport. No active
     * network, missing capabilities or another transport such as Ethernet all give false.
     * sendDataIfConnect uses the result to decide whether to show its retry dialog.
     */
    private fun isOnline(): Boolean {
        val connectivityManager: ConnectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network: Network = connectivityManager.activeNetwork ?: return false
        val activeNetwork: NetworkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // Wi-Fi or cellular transport
        return activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    /**
     * Copies an asset into the cache directory under the same name on first use and returns that
     * file. If a file with that name already exists, it is returned without copying, so a changed
     * asset is not picked up. Opening an asset that does not exist throws IOException to the
     * caller.
     */
    fun getFileFromAssets(context : Context, fileName: String): File {
        val file = File(context.cacheDir, fileName)
        if (!file.exists()) {
            FileOutputStream(file).use { output ->
                context.assets
                        .open(fileName)
                        .use { input -> input.copyTo(output) }
            }
        }
        return file
    }

    /**
     * Queues startup tasks taken from saved settings and from the launching intent. A language
     * choice prompt is queued when either language is unset, followed by the shortcut extra, the
     * shared text and the path segments of the intent's data URI. The path segments are null when
     * the intent carries no data. Null extras are handed to the controller as they are.
     */
    private fun initToDoList(){
        val getKnownLanguage = LocalUserInfo.getSharedPreferences(this,
                EnumSaveName.LangKnownLanguage)
        val getLearningLanguage = LocalUserInfo.getSharedPreferences(this,
                EnumSaveName.LangLearningLanguage)
        if(getKnownLanguage.isEmpty()|| getLearningLanguage.isEmpty()){
            toDoListController!!.addDataShowChangeLanguage()
        }
        toDoListController!!.addDataShortCut(intent.getStringExtra("Shortcut"))
        toDoListController!!.addDataSharedUrl(intent.getStringExtra(Intent.EXTRA_TEXT))
        val listLinks = intent!!.data?.pathSegments
        toDoListController!!.addDataChannelAndVideo(listLinks)
    }

    /**
     * The order of setup matters. The window feature must be requested before setContentView, the
     * to-do list controller must exist before initToDoList, and the packet controller must exist
     * before the startup state runs. setNowState is posted to the loading container, so it runs on
     * the main thread after onCreate returns and after the native library below has been loaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createConfigurationContext(resources.configuration)
        // hide the title bar and enable hardware acceleration
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        setContentView(R.layout.activity_main)

        fragmentContainerLoadingPage = findViewById(R.id.fragment_container_loading_page)
        fragmentContainerMainPage = findViewById(R.id.fragment_container_main_page)

        toDoListController = ToDoListController()
        initToDoList()
        packetController = PacketController()
        controllerInAppPurchase = ControllerInAppPurchase(this)

        // Installs the platform HTTP response cache through reflection, sized 10 * 1024 * 1024 =
        // 10,485,760 bytes, under cache/http. Any failure is swallowed and the app continues
        // without a cache. onStop flushes whatever cache was installed.
        try {
            val httpCacheDir = File(cacheDir, "http")
            val httpCacheSize: Long = 10 * 1024 * 1024 // 10 MiB
            val cacheClass = Class.forName("android.net.http.HttpResponseCache")
            val install = cacheClass.getMethod("install", File::class.java, java.lang.Long.TYPE)
            install.invoke(null as Any?, httpCacheDir, httpCacheSize)
        } catch (httpResponseCacheNotAvailable: Exception) {
        }

        // initiate the dynamic feature module manager
        controllerPlayFeatureDelivery = ControllerPlayFeatureDelivery(this)
        controllerPlayAssetDelivery = ControllerPlayAssetDelivery(this)
        fragmentContainerLoadingPage!!.post {
            setNowState(EnumProgramState.OpenAppLoading)
        }

        // Loads the native library named sqliteX. If it cannot be found, the UnsatisfiedLinkError
        // propagates out of onCreate.
        System.loadLibrary("sqliteX");
    }

    /**
     * shouldShowRequestPermissionRationale is true only after an earlier denial without
     * don't-ask-again, and in that case the system prompt is requested again. Otherwise, which
     * includes before the very first request, a dialog sends the user to the app's settings page
     * instead. The analytics call records the ask in both cases.
     */
    private fun requestPermission() {
        FirebaseAnalyticsController.askStoragePermission(this)
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            askForPermission()
        } else {
            MaterialAlertDialogBuilder(this, R.style.WoodpeckerMaterialAlertDialog)
                    .setTitle(R.string.storage_permission_heading)
                    .setMessage(R.string.storage_permission_dont_ask_again_two)
                    .setPositiveButton(R.string.storage_permission_open_settings) { dialog, which ->
                        openSettingsPermissionMenu()
                    }
                    .show()
        }
    }


    /**
     * Records a positive answer in analytics, then opens the system details page for this package,
     * where the user can grant permissions by hand. FLAG_ACTIVITY_NEW_TASK starts that page
     * outside the activity's task.
     */
    fun openSettingsPermissionMenu(){
        FirebaseAnalyticsController.askStoragePermissionResult(this,true)
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.fromParts("package", this.packageName, null)
        startActivity(intent)
    }

    /**
     * Request code 1 is the one matched in onRequestPermissionsResult.
     */
    private fun askForPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Request code 1 comes from askForPermission, and when write access is granted the dictionary
     * save folder is deleted. Code 2 reruns the add-content-code action on the main page's pop
     * content controller, and does nothing if no main page is found. Other codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // grantResults can be empty when the request is interrupted, which is why its size
                // is checked before index 0 is read.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can use local drive .")
                    SystemMethods.removeFolder(SystemMethods.getSaveFolderDictionary(this))
                }
            }
            2 -> {
                val fragPopContentController = WWatchFragmentController.getMainPage(this)?.fragPopContentController
                fragPopContentController?.actionClickAddContentCode()
            }
        }
    }

    /**
     * The back press is offered first to the settings page and then to the main page, and each
     * returns true when it consumes the press. backPressMainPageV2 returns true when no main page
     * is found. So the activity only reaches super, and finishes, when a main page exists and its
     * checkIfCanGoBack returns false.
     */
    override fun onBackPressed() {
        if(backPressMainPageSettings()){
            return
        }
        if(backPressMainPageV2()){
            return
        }
        super.onBackPressed()
    }
    override fun onStop() {
        // Flushes the installed HTTP cache so its buffered entries reach disk when the activity
        // stops. getInstalled returns null if the reflective install in onCreate failed, hence the
        // ?.
        val response: HttpResponseCache? = HttpResponseCache.getInstalled()
        response?.flush()
        super.onStop()
    }



    override fun onDestroy() {
        // controllerInAppPurchase is always set in onCreate, so the !! holds for any activity that
        // got past onCreate. The feature delivery controller is released next, before the
        // superclass call.
        controllerInAppPurchase!!.destroy()
        controllerPlayFeatureDelivery?.destroy()
        LogController.printLog("MainActivity state onDestroy")
        super.onDestroy()
    }

    /**
     * Only writes the throwable to the log at wtf level under the tag vshowerror. The thread is
     * neither stopped nor restarted here.
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.wtf("vshowerror", "uncaughtException   $throwable")
    }

    // clear the focus of a text field and hide the keyboard when touching outside of it,
    // unless the touch hits a clickable view next to it
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Every event goes to the listener first, whatever its action.
        onActivityTouchListener?.getTouchCoordinates(event)
        // Only a press on the screen while an EditText has focus can lead to that focus being
        // cleared.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is EditText) {
                var group: ViewGroup? = null
                // Walks up from the field's parent, one ancestor per pass, checking each
                // ancestor's direct children for a view with a click listener whose hit rectangle
                // contains the raw touch point. Finding one passes the event through untouched, so
                // that view gets the click while the field keeps focus and the keyboard stays up.
                // The walk ends when the next parent is not a ViewGroup, or when a cast fails at
                // the top of the hierarchy.
                do {
                    try {
                        group = if (group == null) {
                            focusedView.parent as ViewGroup
                        } else {
                            group.parent as ViewGroup
                        }
                        for (i in 0 until group.childCount) {
                            val childAt = group.getChildAt(i)
                            val rect = Rect()
                            childAt.getHitRect(rect)
                            if (rect.contains(event.rawX.toInt(), event.rawY.toInt()) && childAt.hasOnClickListeners()) {
                                return super.dispatchTouchEvent(event)
                            }
                        }
                    } catch (e: ClassCastException) {
                        break
                    }
                } while (group?.parent is ViewGroup)
                // Focus is cleared only for a touch outside the field's on-screen rectangle. The
                // parent is made focusable in touch mode first, so that focus leaving the field
                // can rest on the parent rather than move to another field and keep the keyboard
                // open.
                val rect = Rect()
                focusedView.getGlobalVisibleRect(rect)
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    if (focusedView.parent is ViewGroup) {
                        val parentGroup = focusedView.parent as ViewGroup
                        parentGroup.setFocusableInTouchMode(true)
                        parentGroup.setFocusable(true)
                    }
                    focusedView.clearFocus()
                    SystemMethods.hideKeyboard(focusedView)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    fun askPermissionIfNotHave() :Boolean{
            return false
    }
    fun setOpenWebView() {
        hasOpenWebView = true
    }

    /**
     * Picks the dictionaries whose status is anything other than NEED_INSTALL, NEED_UPDATE or
     * EXTRACT_FINISH, and extracts them. Bilingual entries are collected first and monolingual
     * ones are appended after them, so extraction runs in that order. Entries with no status
     * record are skipped. If the controller holds no status info at all, nothing is extracted.
     */
    private fun extractDictionaryIfNeed() {
        var listDownloadDataBilingual: MutableList<PacketDictionaryData > = ArrayList<PacketDictionaryData >()
        var listDownloadDataMonolingual: MutableList<PacketDictionaryData > = ArrayList<PacketDictionaryData >()
        var tempDictStatusInfoData : DictStatusInfoData? = null
        var tempStatueInfoAll : DictStatusInfoAll? = null
        var tarState : DictStatusInfoController.EnumDownloadDictionaryState
        // check the bilingual dictionaries
        for (data in packetController!!.packetDictionary.bilingualDictionary) {
            tempStatueInfoAll = DictStatusInfoController.getInstance(this).dictStatusInfoAll
            if (tempStatueInfoAll != null) {
                tempDictStatusInfoData = tempStatueInfoAll.getTargetDictStatusInfoData(data.referenceName)
                if(tempDictStatusInfoData == null) continue
                tarState = tempDictStatusInfoData!!.nowState
                if (tarState == DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL ||
                        tarState == DictStatusInfoController.EnumDownloadDictionaryState.NEED_UPDATE ||
                        tarState == DictStatusInfoController.EnumDownloadDictionaryState.EXTRACT_FINISH) {

                } else {
                    listDownloadDataBilingual.add(data)
                }

            }
        }
        // check the monolingual dictionaries
        for (data in packetController!!.packetDictionary.monolingualDictionary) {
            tempStatueInfoAll = DictStatusInfoController.getInstance(this).dictStatusInfoAll
            if (tempStatueInfoAll != null) {
                tempDictStatusInfoData = tempStatueInfoAll.getTargetDictStatusInfoData(data.referenceName)
                if(tempDictStatusInfoData == null) continue
                tarState = tempDictStatusInfoData!!.nowState
                if (tarState == DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL ||
                        tarState == DictStatusInfoController.EnumDownloadDictionaryState.NEED_UPDATE
                                || tarState == DictStatusInfoController.EnumDownloadDictionaryState.EXTRACT_FINISH) {
                } else {
                    listDownloadDataMonolingual.add(data)
                }
            }
        }
        listDownloadDataBilingual.addAll(listDownloadDataMonolingual)
        // Asset-delivered dictionaries are extracted from the app's asset packs. All others are
        // passed to extractDictionaryIfInstalled on the feature delivery controller.
        for (data in listDownloadDataBilingual) {
            if ( data.isPlayAssetDelivery ) {
                controllerPlayAssetDelivery?.extractDictionaryFromAsset(data)
            }else{
                controllerPlayFeatureDelivery?.extractDictionaryIfInstalled(data)
            }
        }
    }
    /**
     * Returns true when hasOpenWebView is set, or when the status controller reports every
     * dictionary as either extracted or not installed. The flag is checked first, so the
     * dictionary status is only consulted while the flag is false.
     */
    fun checkCanOpenWebView () : Boolean{
        if(hasOpenWebView){
            return true
        }
        if (DictStatusInfoController.getInstance(this).checkIsDictionaryExtractedOrNotInstall()) {
            return true
        }
        return false
    }

    /**
     * Moves on from the loading screen to CheckAndDownLoadData, which itself goes straight on to
     * CheckIfFirstUse.
     */
    fun finishOpenAppLoading() {
        setNowState(EnumProgramState.CheckAndDownLoadData)
    }

    /**
     * MainPage has no branch of its own in setNowState, so this call only logs the new state.
     */
    fun finishDownloadDictionary() {
        setNowState(EnumProgramState.MainPage)
    }

    /**
     * Runs the startup steps for one state. A state hands over by calling setNowState again,
     * either directly, as CheckAndDownLoadData does, or through finishOpenAppLoading and
     * finishDownloadDictionary.
     */
    private fun setNowState(newProgramState: EnumProgramState) {
        LogController.printLog("MainActivity setNowState $newProgramState")
        when (newProgramState) {
            EnumProgramState.OpenAppLoading -> {
                // Status info saved earlier is reloaded and then adjusted to what is on the device
                // now; on first run it is created instead. This has to happen before
                // extractDictionaryIfNeed, which reads those states.
                if (DictStatusInfoController.getInstance(this).isHaveDictStatusInfo()) {
                    DictStatusInfoController.getInstance(this).dictStatusInfoAll?.initFromSharedPreferences()
                    DictStatusInfoController.getInstance(this).dictStatusInfoAll?.changeStatusByDeviceState()
                } else {
                    DictStatusInfoController.getInstance(this).initDictStatusInfoFirstTime()
                }
                // extract the dictionary if need
                extractDictionaryIfNeed()
                // clean up data left by older versions
                val szCheckIsNeedRemoveData = LocalUserInfo.getSharedPreferences(this,
                        EnumSaveName.RemoveDataVersion)
                // RemoveDataVersion is empty on a first install, which gives 0, and 0 skips every
                // cleanup below. A stored value of 200 runs the blocks with limits 276, 379 and
                // 403, but not those with 88 and 136. The value 662 written afterwards is above
                // every limit, so these cleanups run at most once for each stored value. A stored
                // value that is not a number makes Integer.valueOf throw NumberFormatException.
                val nRemoveDataVersion =
                        if (szCheckIsNeedRemoveData.isEmpty()) 0 else Integer.valueOf(szCheckIsNeedRemoveData)
                // Folder removals need write permission and are skipped without it. The version is
                // still advanced below in that case, so they are not tried again on a later start.
                if ( 88 > nRemoveDataVersion && nRemoveDataVersion != 0) {
                    if (AndroidMethods.checkIsHaveWritePermission(this)) {
                        SystemMethods.removeFolder(SystemMethods.getSaveFolderDictionary(this))
                    }
                }

                if ( 136 > nRemoveDataVersion && nRemoveDataVersion != 0) {
                    LocalUserInfo.removeSharedPreferences(this,
                            EnumSaveName.ProgramVersionLanguage)
                    LocalUserInfo.removeSharedPreferences(this,
                            EnumSaveName.ProgramVersionPhoneticSystems)
                    LocalUserInfo.removeSharedPreferences(this,
                            EnumSaveName.ProgramVersionDict)
                }

                if ( 136 > nRemoveDataVersion && nRemoveDataVersion != 0) {
                    LocalUserInfo.removeSharedPreferences(this,
                            EnumSaveName.IsExportable)
                    LocalUserInfo.removeSharedPreferences(this,
                            EnumSaveName.IsExportableWithCode)
                    LocalUserInfo.removeSharedPreferences(this,
                            EnumSaveName.IsExportableWebSite)
                }

                if ( 136 > nRemoveDataVersion && nRemoveDataVersion != 0) {
                    LocalUserInfo.removeSharedPreferences(this,
                            EnumSaveName.UserLoginInfo)
                }
                // Removes the two listed bilingual dictionaries, when the dictionary packet knows
                // them, through removeTargetDictionary. That call also resets their status to
                // NEED_INSTALL and may remove their monolingual dependency.
                if ( 379 > nRemoveDataVersion && nRemoveDataVersion != 0) {
                    var tempTarBilingual = packetController!!.packetDictionary.getTarBilingualDictionary("de","de")
                    if(tempTarBilingual != null) {
                        removeTargetDictionary(tempTarBilingual)
                    }
                    tempTarBilingual = packetController!!.packetDictionary.getTarBilingualDictionary("de","en")
                    if(tempTarBilingual != null) {
                        removeTargetDictionary(tempTarBilingual)
                    }
                }
                if ( 276 > nRemoveDataVersion && nRemoveDataVersion != 0) {
                    if (AndroidMethods.checkIsHaveWritePermission(this)) {
                        SystemMethods.removeFolder(Environment.getExternalStorageDirectory().toString()+File.separator+"woodpecker")
                    }
                }

                // The English monolingual dictionary is removed only when it is not already
                // waiting to be installed. It is then marked for download again through
                // setMonolingualDictionaryDownload.
                if ( 403 > nRemoveDataVersion && nRemoveDataVersion != 0) {
                    if (AndroidMethods.checkIsHaveWritePermission(this)) {
                        val enDic = packetController!!.packetDictionary.getTarMonolingualDictionary("en")
                        if(enDic != null && !DictStatusInfoController.getInstance(this).checkIsDictionaryNeedInstall(enDic)){
                            removeTargetDictionary(enDic)
                            DictStatusInfoController.getInstance(this).setMonolingualDictionaryDownload(this,enDic)
                        }
                    }
                }
                // Stores 662 so the next start skips every cleanup above. The catch only covers
                // NameNotFoundException; any other exception propagates.
                try {
                    LocalUserInfo.setSharedPreferences(this,
                            EnumSaveName.RemoveDataVersion,
                            "662")
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                // A saved login whose didAlias flag is false is refreshed through goLogin with the
                // stored email and password. When there is no connection, goLogin shows the
                // offline dialog.
                val theLoginPacketUserInfo = ControllerUserInfo.
                    getPacketUserInfo(this)
                if(theLoginPacketUserInfo != null){
                    if(!theLoginPacketUserInfo.didAlias ) {
                        goLogin(
                            LocalUserInfo.getSharedPreferences(this,
                                EnumSaveName.UserLoginEmail),
                            LocalUserInfo.getSharedPreferences(this,
                                EnumSaveName.UserLoginPass))
                    }
                }

                // Creates a random UUID once and keeps it in preferences; later starts find it and
                // leave it unchanged.
                if(LocalUserInfo.getSharedPreferences(this,
                                EnumSaveName.UserUUID).isEmpty()) {
                    val saveUUID = UUID.randomUUID().toString()
                    LocalUserInfo.setSharedPreferences(this,
                        EnumSaveName.UserUUID,saveUUID)
                }

                // The loading fragment is shown last, after all the synchronous startup work above
                // has finished.
                val openAppLoading = OpenAppLoading()
                VFragment.replaceFragment(this.supportFragmentManager,
                        R.id.fragment_container_loading_page, openAppLoading, "TagOpenAppLoading")
            }
            // Asks the partner endpoint about each saved web entry that has an id. The connection
            // check is switched off, so no dialog appears, and an offline request ends with
            // response code 0 and the handling for that code in sendDataIfConnect. The answers
            // arrive later through sendEvent, while the state moves on to CheckIfFirstUse at once
            // without waiting for them.
            EnumProgramState.CheckAndDownLoadData -> {
                val listStartData = LocalUserInfo.getSharedPreferencesList(this,EnumSaveName.IsExportableWebSite)
                val listPacketWebDataList: PacketWebDataList = PacketWebDataList(listStartData)
                listPacketWebDataList.listWeb.forEach {
                    if(it.isHavingId()){
                        sendDataIfConnect(EnumPacketState.GetPromotionWithAffiliatedPartner,"","","" +it.id,false)
                    }
                }
                setNowState(EnumProgramState.CheckIfFirstUse)
            }
            // The main page fragment is added only while the loading container is still visible,
            // and the container is hidden in the same step. A repeated CheckIfFirstUse therefore
            // does not add a second main page.
            EnumProgramState.CheckIfFirstUse -> {
                if (fragmentContainerLoadingPage!!.visibility == View.VISIBLE) {
                    fragmentContainerLoadingPage!!.visibility = View.GONE
                    val mainPageNew = MainPage()
                    VFragment.replaceFragment(this.supportFragmentManager,
                            R.id.fragment_container_main_page, mainPageNew, "TagMainPage")
                }
                val getKnownLanguage = LocalUserInfo.getSharedPreferences(this,
                        EnumSaveName.LangKnownLanguage)
                val getLearningLanguage = LocalUserInfo.getSharedPreferences(this,
                        EnumSaveName.LangLearningLanguage)
                // When neither language has been chosen yet, the saved dictionary folder is
                // deleted, provided write permission is held.
                if (getKnownLanguage.isEmpty() && getLearningLanguage.isEmpty()) {
                    if (AndroidMethods.checkIsHaveWritePermission(this)) {
                        SystemMethods.removeFolder(SystemMethods.getSaveFolderDictionary(this))
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Groups the data packets shared by the app's pages. As an inner class it keeps a reference to
     * the activity, and the language and dictionary packets are built with the activity as their
     * context. The section and flash card packets start empty and are filled from JSON through the
     * two setters.
     */
    inner class PacketController {
        val packetLanguage: PacketLanguage = PacketLanguage(this@MainActivity)
        val packetDictionary: PacketDictionary = PacketDictionary(this@MainActivity)
        val phoneticSystem: PacketPhoneticSystem = PacketPhoneticSystem()
        val packetSection: PacketSection = PacketSection()
        val packetFlashCardSet = PacketFlashCardSet()

        fun setPacketSection(json: String) {
            packetSection.init(json)
        }

        fun setPacketFlashCardSet(json: String) {
            packetFlashCardSet.init(json)
        }
    }

    /**
     * Builds the registration JSON. Email, password, country and both languages are always
     * included; birthday, gender and the two names only when they are non-empty. A non-empty
     * third-party id switches to the matching register state, and the first id checked wins when
     * both are set. Email and password are saved before sending, so that sendEvent can log in with
     * them once AccountRegister succeeds.
     */
    private fun sendRegisterJsonAndGetAnswer(theUserRegisterInfo: DataUserRegisterInfo) {
        try {
            val mJsonParam = JSONObject()
            mJsonParam.put("email", theUserRegisterInfo.email)
            mJsonParam.put("password", theUserRegisterInfo.password)
            if (theUserRegisterInfo.birthday.isNotEmpty()) {
                mJsonParam.put("birthday", theUserRegisterInfo.birthday)
            }
            // The locale field holds the country code of the device's default Locale, not a
            // language tag.
            mJsonParam.put("locale", Locale.getDefault().country)
            if (theUserRegisterInfo.sexType.isNotEmpty()) {
                mJsonParam.put("gender", theUserRegisterInfo.sexType)
            }
            if (theUserRegisterInfo.firstName.isNotEmpty()) {
                mJsonParam.put("firstName", theUserRegisterInfo.firstName)
            }
            if (theUserRegisterInfo.lastName.isNotEmpty()) {
                mJsonParam.put("lastName", theUserRegisterInfo.lastName)
            }
            mJsonParam.put("language", LocalUserInfo.getSharedPreferences(this,
                    EnumSaveName.LangKnownLanguage))
            mJsonParam.put("learnLanguage", LocalUserInfo.getSharedPreferences(this,
                    EnumSaveName.LangLearningLanguage))
            var mUserRegisterType : EnumPacketState = EnumPacketState.AccountRegister
            if(theUserRegisterInfo.facebookId.isNotEmpty()){
                mJsonParam.put("facebookId", theUserRegisterInfo.facebookId)
                mUserRegisterType = EnumPacketState.AccountRegisterFacebook
            }else if(theUserRegisterInfo.googleId.isNotEmpty()){
                mJsonParam.put("googleId", theUserRegisterInfo.googleId)
                mUserRegisterType = EnumPacketState.AccountRegisterGoogle
            }
            LocalUserInfo.setSharedPreferences(this,
                    EnumSaveName.UserLoginEmail,
                    mJsonParam.getString("email"))
            LocalUserInfo.setSharedPreferences(this,
                    EnumSaveName.UserLoginPass,
                    mJsonParam.getString("password"))
            sendDataIfConnect(mUserRegisterType,"","",mJsonParam.toString(),true)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    /**
     * The account id travels in the DELETE body. The email and password are sent as basic
     * credentials, and the email also becomes a path segment. On success, sendEvent clears every
     * stored login value.
     */
    fun goAccountDelete(szEmail: String, szPass: String, nId: Int ) {
        try {
            val mJsonParam = JSONObject()
            mJsonParam.put("id", nId)
            sendDataIfConnect(EnumPacketState.AccountDelete,szEmail,szPass,mJsonParam.toString(),true)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The address is stored under the key Email with a capital E, because sendDataIfConnect reads
     * exactly that key to put the address into the URL path.
     */
    private fun sendResetPassword(szUserEmail: String, szUserPassword: String, szEmail: String) {
        try {
            val mJsonParam = JSONObject()
            mJsonParam.put("Email", szEmail)
            sendDataIfConnect(EnumPacketState.AccountResetPassword,szUserEmail,szUserPassword,mJsonParam.toString(),true)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    /**
     * Shares, as plain text through the system chooser, a link built from the API's share path and
     * szShareLink, with title as the subject.
     */
    fun sendShare(title:String,szShareLink: String) {
        val webpage = "https://api.langapp.example/v4/assets/share/$szShareLink"

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, webpage)

        startActivity(Intent.createChooser(intent, getString(R.string.woodpecker_learning)))
    }
    /**
     * Compares the edited info with the stored login JSON, whose password is filled in from the
     * separately stored password. Nothing is sent when isSame holds and didAlias is unchanged.
     * Otherwise a PATCH goes out, authenticated with the old email and password. It carries the
     * changed name, gender and birthday fields, and always the id, email, password, didAlias,
     * country and both languages.
     */
    fun sendChangedUserInfo(changedPacketUserInfo: PacketUserInfo) {
        val getOldPacketUserInfo = PacketUserInfo(LocalUserInfo.getSharedPreferences(this,
                EnumSaveName.UserLoginInfo))
        getOldPacketUserInfo.password =
                LocalUserInfo.getSharedPreferences(this,
                EnumSaveName.UserLoginPass)
        if (changedPacketUserInfo.isSame(getOldPacketUserInfo)) {
            // nothing changed and the alias state is the same
            if (changedPacketUserInfo.didAlias == getOldPacketUserInfo.didAlias) {
                return
            }
        }
        try {
            val mJsonParam = JSONObject()
            mJsonParam.put("id", getOldPacketUserInfo.id)
            mJsonParam.put("email", getOldPacketUserInfo.email)
            val newPassword: String
            // An empty password in the edit means the old one is kept. The chosen value is stored
            // before the request goes out, whatever the request's result.
            newPassword = if (changedPacketUserInfo.password.isEmpty()) {
                getOldPacketUserInfo.password
            } else {
                changedPacketUserInfo.password
            }
            mJsonParam.put("password", newPassword)
            LocalUserInfo.setSharedPreferences(this,
                    EnumSaveName.UserLoginPass,
                    newPassword)

            // The edited birthday is read as yyyy-MM-dd, turned back into a string by
            // DateReverser.revDateToStr, and sent only when it differs from the stored
            // birthdayDate. If parsing fails, no birthday is sent and the rest of the update still
            // proceeds.
            val mDateFormat = SimpleDateFormat("yyyy-MM-dd",
                    Locale.getDefault())
            try {
                val d = mDateFormat.parse(changedPacketUserInfo.birthdayDate)
                val newBirthdayStr = DateReverser.revDateToStr(d!!)
                if (newBirthdayStr != getOldPacketUserInfo.birthdayDate) {
                    mJsonParam.put("birthday", newBirthdayStr)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            mJsonParam.put("locale", Locale.getDefault().country)
            if (changedPacketUserInfo.gender != getOldPacketUserInfo.gender) {
                mJsonParam.put("gender", changedPacketUserInfo.gender)
            }
            if (changedPacketUserInfo.firstName != getOldPacketUserInfo.firstName
                    ) {
                mJsonParam.put("firstName", changedPacketUserInfo.firstName)
            }
            if (changedPacketUserInfo.lastName != getOldPacketUserInfo.lastName) {
                mJsonParam.put("lastName", changedPacketUserInfo.lastName)
            }

            mJsonParam.put("didAlias", changedPacketUserInfo.didAlias)

            mJsonParam.put("language", LocalUserInfo.getSharedPreferences(this,
                    EnumSaveName.LangKnownLanguage))
            mJsonParam.put("learnLanguage", LocalUserInfo.getSharedPreferences(this,
                    EnumSaveName.LangLearningLanguage))
            var mUserChangeType : EnumPacketState = EnumPacketState.AccountUpdate
            // a changed email is sent as newEmail and stored until the next login
            if (changedPacketUserInfo.email != getOldPacketUserInfo.email) {
                mJsonParam.put("newEmail", changedPacketUserInfo.email)
                LocalUserInfo.setSharedPreferences(this,
                        EnumSaveName.UserLoginEmailUpdate,
                        changedPacketUserInfo.email)
                // A new email makes the request use AccountUpdateNotLogin. Both update states go
                // to the same URL with the same method; only sendEvent treats them differently,
                // since AccountUpdate is followed by a new login and AccountUpdateNotLogin is not.
                mUserChangeType = EnumPacketState.AccountUpdateNotLogin
            }
            sendDataIfConnect(mUserChangeType,getOldPacketUserInfo.email,getOldPacketUserInfo.password,mJsonParam.toString(),true)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun goAccountRegister(theUserRegisterInfo: DataUserRegisterInfo) {
        sendRegisterJsonAndGetAnswer(theUserRegisterInfo)
    }

    /**
     * Sends one API request for the given state. With bCheckConnection set and no Wi-Fi or
     * cellular network, it shows a dialog that cannot be dismissed, and its OK button calls this
     * method again with the same arguments, so the dialog keeps returning until a connection
     * exists. Otherwise a new single-thread executor runs the blocking OkHttp call, and the result
     * is posted to the main looper, where all UI and preference updates happen.
     */
    private fun sendDataIfConnect(packetState: EnumPacketState, username: String, password: String, szCommand: String, bCheckConnection :Boolean) {
        if (!isOnline() && bCheckConnection) {
            val builder = AlertDialog.Builder(this)

            //set title for alert dialog
            builder.setTitle(getString(R.string.no_internet))

            //set message for alert dialog
            builder.setMessage(getString(R.string.no_internet_available))
            builder.setCancelable(false)

            //performing positive action: retry
            builder.setPositiveButton(getString(R.string.global_ok)) { dialogInterface, which ->
                sendDataIfConnect(packetState, username, password, szCommand,bCheckConnection )
            }

            // Create the AlertDialog
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()
        } else {
            val executor = Executors.newSingleThreadExecutor()
            val handler = Handler(Looper.getMainLooper())
            // Everything inside this block runs off the main thread; views are touched only inside
            // the handler.post below.
            executor.execute {
                var szReceiveString = ""
                // reponseCode stays 0 when the call throws IOException, and the main-thread
                // handler treats 0 as a connection failure.
                var reponseCode = 0
                var credential = ""
                var szUrl = ""
                // The three bases are the same string. File.separator is / on Android, so each
                // base ends in v4/.
                val szPathBaseV4Command = "https://api.langapp.example" + File.separator + "v4" + File.separator
                val szPathBaseV4Account = "https://api.langapp.example" + File.separator + "v4" + File.separator
                val szPathBaseV4PromotionCode = "https://api.langapp.example" + File.separator + "v4" + File.separator
                // Picks the resource path. States that are not listed keep szUrl empty.
                when (packetState) {
                    EnumPacketState.GetCategories -> {
                        szUrl = szPathBaseV4Command + "categories"
                    }
                    EnumPacketState.AccountRegister, EnumPacketState.AccountLogin, EnumPacketState.AccountLoginSilent -> szUrl = szPathBaseV4Account + "account"
                    EnumPacketState.AccountRegisterFacebook -> szUrl = szPathBaseV4Account + "account" + File.separator + "loginWithFacebook"
                    EnumPacketState.AccountRegisterGoogle -> szUrl = szPathBaseV4Account + "account" + File.separator + "loginWithGoogle"
                    EnumPacketState.AccountUpdate, EnumPacketState.AccountUpdateNotLogin -> szUrl = szPathBaseV4Account + "account"
                    EnumPacketState.AccountResetPassword -> szUrl = szPathBaseV4Account + "account" + File.separator + "requestNewPassword"
                    EnumPacketState.AccountDelete -> szUrl = szPathBaseV4Account + "account"
                    EnumPacketState.RetrievePromotionVerify -> szUrl = szPathBaseV4PromotionCode + "promotionCode" + File.separator + "verify"
                    EnumPacketState.GetPromotionWithAffiliatedPartner -> szUrl = szPathBaseV4PromotionCode  + "contentPartner"
                    else -> szUrl
                }
                val mOkHttpClientBuilder = OkHttpClient().newBuilder()
                // Adds the end of the path. For example, AccountLogin with username user1 gives
                // the base plus account/user1/, RetrievePromotionVerify with code X1 gives
                // promotionCode/verify/X1/, and registration only adds a trailing slash. The reset
                // state takes the address from the Email key of szCommand; if that JSON fails to
                // parse, the URL is left without it.
                when (packetState) {
                    EnumPacketState.AccountRegister, EnumPacketState.AccountRegisterFacebook, EnumPacketState.AccountRegisterGoogle -> {
                        szUrl += File.separator
                    }
                    EnumPacketState.AccountLogin, EnumPacketState.AccountUpdate, EnumPacketState.AccountUpdateNotLogin,EnumPacketState.AccountDelete->
                        szUrl += File.separator + username + File.separator
                    EnumPacketState.AccountResetPassword -> try {
                        val mPacketUserInfo = JSONObject(szCommand)
                        val getEmail = mPacketUserInfo.optString("Email")
                        szUrl += File.separator + getEmail + File.separator
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    EnumPacketState.RetrievePromotionVerify, EnumPacketState.GetPromotionWithAffiliatedPartner ->
                        szUrl += File.separator + szCommand + File.separator
                    else -> {
                        szUrl += File.separator
                    }
                }
                // Parsing through HttpUrl normalises the string and may percent-encode characters
                // such as spaces in a path segment. szUrl must parse as an HTTP URL, because !!
                // throws on a null result.
                val urlBuilder = szUrl.toHttpUrlOrNull()!!.newBuilder()

                szUrl = urlBuilder.build().toString()
                // Credentials are built only for the listed states. Every other state leaves basic
                // empty, so a request below that adds the Authorization header sends it with an
                // empty value.
                when (packetState) {
                    EnumPacketState.AccountLogin, EnumPacketState.RetrievePromotionVerify, EnumPacketState.AccountRegisterFacebook, EnumPacketState.AccountRegisterGoogle, EnumPacketState.AccountUpdate, EnumPacketState.AccountUpdateNotLogin, EnumPacketState.AccountResetPassword, EnumPacketState.AccountDelete -> credential = "$username:$password"
                    else -> {}
                }

                var basic = ""
                // The header value is Basic followed by the Base64 encoding, without line breaks,
                // of username:password in UTF-8. For user1 and pw1, the encoded text is that of
                // user1:pw1.
                if (credential.isNotEmpty()) {
                    val textBytes = credential.toByteArray(Charsets.UTF_8)
                    val encodedCredentialString = String(Base64.encode(textBytes, Base64.NO_WRAP), Charsets.UTF_8)
                    basic = "Basic $encodedCredentialString"
                }
                var request: Request? = null
                // Uses GET for categories, promotion verify, partner lookup and both logins; POST
                // with the JSON body for registrations; PATCH for updates; and DELETE with a body
                // for account deletion. The reset request is built without a method call, so
                // OkHttp sends it as a GET, and it carries no Authorization header. Callers must
                // use one of the listed states, since the !! below requires a request.
                request =  when (packetState) {
                    EnumPacketState.GetCategories, EnumPacketState.RetrievePromotionVerify, EnumPacketState.GetPromotionWithAffiliatedPartner ->
                        AndroidMethods.getRequestWithCustomHeader(this@MainActivity,szUrl,true).header("Authorization",basic)
                                .get().build()
                    EnumPacketState.AccountRegister, EnumPacketState.AccountRegisterFacebook, EnumPacketState.AccountRegisterGoogle ->{
                        val body = RequestBody.create(AsyncPacketManager.JSON, szCommand)
                        AndroidMethods.getRequestWithCustomHeader(this@MainActivity,szUrl,true).post(body).build()
                    }
                    EnumPacketState.AccountLogin, EnumPacketState.AccountLoginSilent ->
                        AndroidMethods.getRequestWithCustomHeader(this@MainActivity,szUrl,true).header("Authorization",basic)
                                .get().build()
                    EnumPacketState.AccountUpdate,EnumPacketState.AccountUpdateNotLogin -> {
                        val body = RequestBody.create(AsyncPacketManager.JSON, szCommand)
                        AndroidMethods.getRequestWithCustomHeader(this@MainActivity,szUrl,true).header("Authorization",basic).patch(body).build()
                    }
                    EnumPacketState.AccountResetPassword ->
                        AndroidMethods.getRequestWithCustomHeader(this@MainActivity,szUrl,true)
                                .build()
                    EnumPacketState.AccountDelete ->{
                        val body = RequestBody.create(AsyncPacketManager.JSON, szCommand)
                        AndroidMethods.getRequestWithCustomHeader(this@MainActivity,szUrl,true).header("Authorization",basic).delete(body).build()
                    }
                    else -> null
                }
                // The body is read fully into a string before the response is closed. On
                // IOException, szReceiveString stays empty and reponseCode stays 0.
                val mOkHttpClient = mOkHttpClientBuilder.build()
                try {
                    val reponse = mOkHttpClient.newCall(request!!).execute()
                    szReceiveString = reponse.body!!.string()
                    reponseCode = reponse.code
                    reponse.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // Turns the status code into a snackbar message, where an empty message means
                // success. A 401 to a login shows the invalid credentials text, while a 401 to
                // GetCategories leaves the message empty and so still takes the success path
                // below. 201 and 304 also leave the message empty.
                handler.post {
                    var showSnakeBarMessage = ""
                    var canSendEvent = true
                    when (reponseCode) {
                        // 0 means no response was received. The loading page, if it is shown, then
                        // offers a retry.
                        0 -> {
                            showSnakeBarMessage = resources.getString(R.string.err_wrong_connection_title)
                            WWatchFragmentController.getOpenAppLoading(this@MainActivity)?.showTryAgain()
                        }
                        304 -> {}
                        201 -> {}
                        401 -> {
                            when (packetState) {
                                EnumPacketState.AccountLogin, EnumPacketState.AccountLoginSilent, EnumPacketState.AccountUpdate, EnumPacketState.AccountUpdateNotLogin, EnumPacketState.AccountDelete, EnumPacketState.AccountResetPassword -> {
                                    showSnakeBarMessage = getString(R.string.account_invalid_credentials_title)
                                }
                                else -> {}
                            }
                            // Any 401 also logs the user out when logged in, and removes the
                            // add-content-code state from the main page.
                            if (CommonMethods.checkIsLogin(this@MainActivity)) {
                                val mFragPopContentController = WWatchFragmentController.getMainPage(this@MainActivity)?.fragPopContentController
                                mFragPopContentController?.actionClickLogout()
                            }
                            val currentFragment: MainPage? =
                                    WWatchFragmentController.getMainPage(this@MainActivity)
                            currentFragment?.fragPopContentController?.actionRemoveAddContentCode()
                        }
                        500 ->
                            showSnakeBarMessage = getString(R.string.err_unexpect_title)
                        // An empty or non-JSON body makes the JSONObject constructor throw, so the
                        // catch shows the generic error. Only the error text email already in use
                        // gets a message of its own.
                        400 -> try {
                            val errorMessages = JSONObject(szReceiveString)
                            showSnakeBarMessage = if (szReceiveString.length > 0) {
                                when (errorMessages.optString("error")) {
                                    "email already in use" -> getString(R.string.account_email_already_registered_title)
                                    else -> getString(R.string.err_unexpect_title)
                                }
                            } else {
                                ""
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            showSnakeBarMessage = getString(R.string.err_unexpect_title)
                        }
                        // The message Invalid credentials. gets its own text. For any other
                        // message, promotion verification leaves the text empty and so reaches the
                        // success path with the server body, while other states get the generic
                        // error. A login whose password is one of the two fixed third-party
                        // markers suppresses both the event and the snackbar.
                        403 -> {
                            try {
                                val mErr = JSONObject(szReceiveString)
                                if (szReceiveString.length != 0) {
                                    val errorCode = mErr.optString("message")
                                    when (errorCode) {
                                        "Invalid credentials." ->
                                            showSnakeBarMessage = getString(R.string.account_invalid_credentials_title)
                                        else -> if (packetState != EnumPacketState.RetrievePromotionVerify) showSnakeBarMessage = getString(R.string.err_unexpect_title)
                                    }
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            if (packetState == EnumPacketState.AccountLogin) {
                                if (password == "facebook" || password == "google") {
                                    // third-party logins show no error here
                                    canSendEvent = false
                                }
                            }
                        }
                        // A 200 body that holds an Error object with a Code is mapped as follows:
                        // 10 shows nothing; 101 shows the connection error, except for the two
                        // third-party registrations; 102 to 104 have texts of their own; any other
                        // code shows the server's Message.
                        200 -> {
                            // an OK answer may still carry an API error
                            try {
                                val mErr = JSONObject(szReceiveString)
                                if (szReceiveString.length > 0) {
                                    val mErrOBJ = mErr.optJSONObject("Error")
                                    if (mErrOBJ != null) {
                                        val errorCode = mErrOBJ.getInt("Code")
                                        when (errorCode) {
                                            10 -> {}
                                            101 ->
                                                when (packetState) {
                                                    EnumPacketState.AccountRegisterFacebook, EnumPacketState.AccountRegisterGoogle -> {}
                                                    else -> showSnakeBarMessage = resources
                                                            .getString(R.string.err_wrong_connection_title)
                                                }
                                            102 -> showSnakeBarMessage = resources
                                                        .getString(R.string.account_user_does_not_exist_title)
                                            103 -> showSnakeBarMessage = resources
                                                    .getString(R.string.account_invalid_credentials_title)
                                            104 -> showSnakeBarMessage = resources
                                                    .getString(R.string.account_not_registered_with_facebook_message)
                                            else ->
                                                showSnakeBarMessage = mErrOBJ.getString("Message")
                                        }
                                    }
                                } else if (szReceiveString == "EnumError") {
                                    showSnakeBarMessage = getString(R.string.err_wrong_enum_title)
                                }
                            } catch (e: JSONException) {
                                // not a JSON answer, no message to show
                            }
                        }
                        else -> {
                            // Any other status, such as 404, shows the generic error.
                            showSnakeBarMessage = getString(R.string.err_unexpect_title)
                        }
                    }
                    // On the success path, state-specific bookkeeping runs first, then a result
                    // snackbar for account actions, and finally sendEvent with the raw body.
                    if (showSnakeBarMessage.isEmpty()) {
                        when (packetState) {
                            //store email
                            EnumPacketState.AccountLogin, EnumPacketState.AccountLoginSilent -> {
                                val getLoginEmail = LocalUserInfo.getSharedPreferences(this@MainActivity,
                                        EnumSaveName.UserLoginEmail)
                                val getLoginEmailUpdate = LocalUserInfo.getSharedPreferences(this@MainActivity,
                                        EnumSaveName.UserLoginEmailUpdate)
                                if (username != getLoginEmail) {
                                    if (username == getLoginEmailUpdate) {
                                        LocalUserInfo.removeSharedPreferences(this@MainActivity,
                                                EnumSaveName.UserLoginEmailUpdate)
                                    } else {
                                        LocalUserInfo.removeSharedPreferences(this@MainActivity,
                                                EnumSaveName.UserLoginEmailUpdate)
                                    }
                                }
                                LocalUserInfo.setSharedPreferences(this@MainActivity,
                                        EnumSaveName.UserLoginEmail,
                                        username)
                                LocalUserInfo.setSharedPreferences(this@MainActivity,
                                        EnumSaveName.UserLoginPass,
                                        password)
                            }
                            // A successful update closes the account settings page.
                            EnumPacketState.AccountUpdate, EnumPacketState.AccountUpdateNotLogin -> {
                                val mainPage: MainPage? = WWatchFragmentController.getMainPage(this@MainActivity)
                                mainPage?.fragPopContentController?.actionRemoveAccountSettingsPage()
                            }
                            else -> {}
                        }
                        // Account actions report success unless the body fails to parse as JSON or
                        // contains an errors key. A non-JSON body, including an empty one, shows
                        // the error text, although the event is still sent.
                        when (packetState) {
                            EnumPacketState.AccountLogin, EnumPacketState.AccountRegisterFacebook, EnumPacketState.AccountRegisterGoogle, EnumPacketState.AccountUpdate, EnumPacketState.AccountUpdateNotLogin, EnumPacketState.AccountResetPassword,EnumPacketState.AccountDelete -> {
                                var mError: JSONObject? = null
                                try {
                                    mError = JSONObject(szReceiveString)
                                } catch (e: JSONException) {
                                }
                                if (mError != null && !mError.has("errors")) WWatchFragmentController.getMainPage(this@MainActivity)?.fragPopContentController?.showSnakeBar(getString(R.string.global_success)) else WWatchFragmentController.getMainPage(this@MainActivity)?.fragPopContentController?.showSnakeBar(getString(R.string.global_error))
                            }
                            else -> {}
                        }
                        val asyncPacketEvent = EventAsyncPacket(packetState, szReceiveString)
                        this@MainActivity.sendEvent(asyncPacketEvent)
                    } else if (canSendEvent) {
                        when (packetState) {
                            EnumPacketState.RetrievePromotionVerify -> this@MainActivity.sendEvent(EventAsyncPacket(packetState, ""))
                            else -> {
                                WWatchFragmentController.getMainPage(this@MainActivity)?.fragPopContentController?.showSnakeBar(showSnakeBarMessage)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only non-asset dictionaries can be removed through feature delivery, and only while
     * hasOpenWebView is false.
     */
    private fun removeDictionary(packetDictionaryData: PacketDictionaryData) {
        if (!hasOpenWebView && !packetDictionaryData.isPlayAssetDelivery) {
            controllerPlayFeatureDelivery?.removeDictionary(packetDictionaryData)
        }
    }

    /**
     * Deletes the files of a bilingual dictionary, marks it NEED_INSTALL, and then looks at its
     * dependency monolingual dictionary. For each source language code listed there for which
     * checkIfDictionaryAllNeedInstall returns true, that language's monolingual dictionary is also
     * deleted and marked NEED_INSTALL. The download indicators on the video home and the pop
     * content are refreshed at the end.
     */
    fun removeTargetDictionary(packetBilingualDictionaryData: PacketDictionaryData) {
        DictStatusInfoController.getInstance(this).removeFileByReferenceName(
                packetBilingualDictionaryData)
        val tempDictStatusInfoAll = DictStatusInfoController.getInstance(this).dictStatusInfoAll
        val getTempDistStatusInfoData: DictStatusInfoData? = tempDictStatusInfoAll
                ?.getTargetDictStatusInfoData(packetBilingualDictionaryData.referenceName)
        removeDictionary(packetBilingualDictionaryData)
        getTempDistStatusInfoData?.setNowDownloadState(DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL)
        LogController.printLog("DictStatusInfoController removeTargetDictionary name = ${packetBilingualDictionaryData.referenceName}")
        val packetSingleDictionaryData = packetController!!.packetDictionary
                .getTarMonolingualDictionaryByName(packetBilingualDictionaryData.dependencyDictionary)
        packetSingleDictionaryData?.apply {
            // For example, if the check is true for the first listed code and false for the
            // second, only the first code's monolingual dictionary is removed. A code for which
            // the packet has no monolingual dictionary is skipped.
            for (fromLanguages in packetSingleDictionaryData.fromLanguagesCodes) {
                if (DictStatusInfoController.getInstance(this@MainActivity)
                                .checkIfDictionaryAllNeedInstall(this@MainActivity,fromLanguages.languageCode)) {
                    val mongolingualDictionary = packetController!!.packetDictionary.getTarMonolingualDictionary(fromLanguages.languageCode)
                    if (mongolingualDictionary == null) {
                        continue
                    }
                    removeDictionary(mongolingualDictionary)
                    DictStatusInfoController.getInstance(this@MainActivity)
                            .removeFileByReferenceName(mongolingualDictionary)
                    val innerTempDictStatusInfoData = DictStatusInfoController.getInstance(this@MainActivity).dictStatusInfoAll
                            ?.getTargetDictStatusInfoData(mongolingualDictionary.referenceName)
                    innerTempDictStatusInfoData?.setNowDownloadState(
                            DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL)
                    LogController.printLog("DictStatusInfoController removeTargetDictionary name = ${mongolingualDictionary.referenceName}")
                }
            }
        }
        WWatchFragmentController.getMainPage(this)?.pageVideo?.videosHome?.checkDownloadViewVisibility()
        WWatchFragmentController.getMainPage(this)?.fragPopContentController?.actionCheckDownloadViewVisibility()
    }

    /**
     * Collects the requested dictionaries that are in NEED_INSTALL or NEED_UPDATE state. For each
     * one, its dependency monolingual dictionary is added when that also needs install or update,
     * and the contains check stops an equal entry from being added twice. Entries in other states,
     * or without a status record, are skipped. Asset-delivered ones are extracted at once; the
     * rest go to feature delivery in a single batch, which is called even when the batch is empty.
     */
    fun downloadDictionary(listPacketDictionary: ArrayList<PacketDictionaryData>) {
        var cancelTargetMonolingualDictionary: PacketDictionaryData? = null
        val listDownloadData: MutableList<PacketDictionaryData> = ArrayList<PacketDictionaryData>()
        for (data in listPacketDictionary) {
            val tempDictStatusInfoAll = DictStatusInfoController.getInstance(this@MainActivity).dictStatusInfoAll
            val getTempDistStatusInfoData: DictStatusInfoData? = tempDictStatusInfoAll?.getTargetDictStatusInfoData(
                    data.referenceName)
            val targetState = getTempDistStatusInfoData?.nowState
            if (targetState == DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL ||
                    targetState == DictStatusInfoController.EnumDownloadDictionaryState.NEED_UPDATE) {
                listDownloadData.add(data)
                if (packetController != null) {
                    val mongolingualDictionary = packetController!!.packetDictionary.getTarMonolingualDictionaryByName(
                            data.dependencyDictionary
                    )
                    if (mongolingualDictionary != null) {
                        var  getTempDistStatusInfoData2 = DictStatusInfoController.getInstance(this).dictStatusInfoAll
                                ?.getTargetDictStatusInfoData(mongolingualDictionary.referenceName)
                        val monolingualTargetState = getTempDistStatusInfoData2?.nowState
                        if (monolingualTargetState == DictStatusInfoController.EnumDownloadDictionaryState.NEED_INSTALL ||
                                monolingualTargetState == DictStatusInfoController.EnumDownloadDictionaryState.NEED_UPDATE) {
                            cancelTargetMonolingualDictionary = mongolingualDictionary
                            if (!listDownloadData.contains(
                                            cancelTargetMonolingualDictionary)) {
                                listDownloadData.add(mongolingualDictionary)
                            }
                        }
                    }
                }
            }
        }
        val extractPacketDictionaryData: ArrayList<PacketDictionaryData> = ArrayList<PacketDictionaryData>()
        for (data in listDownloadData) {
            if ( data.isPlayAssetDelivery ) {
                controllerPlayAssetDelivery?.extractDictionaryFromAsset(data)
            }else{
                extractPacketDictionaryData.add(data)
            }
        }
        controllerPlayFeatureDelivery?.downloadDictionary(extractPacketDictionaryData)
        WWatchFragmentController.getMainPage(this)?.pageVideo?.videosHome?.checkDownloadViewVisibility()
        WWatchFragmentController.getMainPage(this)?.fragPopContentController?.actionCheckDownloadViewVisibility()
    }
    /**
     * Every dictionary in NEED_UPDATE state has its files deleted and is then installed again:
     * asset-delivered ones by extraction, the rest in one feature delivery batch. Dictionaries
     * without a status record are skipped by the ?: continue.
     */
    fun updateDictionaries() {
        val iterator =
                packetController!!.packetDictionary.getAllPacketDictionaries().iterator()
        val listRemoveData: MutableList<PacketDictionaryData> = ArrayList()
        var tempDictStatusData : DictStatusInfoData? = null
        var tempDictStatusAll : DictStatusInfoAll? = null
        var tarPacketDictionaryData : PacketDictionaryData
        while (iterator.hasNext()) {
            tarPacketDictionaryData = iterator.next()
            tempDictStatusAll = DictStatusInfoController.getInstance(this@MainActivity).dictStatusInfoAll
            tempDictStatusData =  tempDictStatusAll?.getTargetDictStatusInfoData(tarPacketDictionaryData.referenceName) ?: continue
            if (tempDictStatusData!!.nowState ==
                    DictStatusInfoController.EnumDownloadDictionaryState.NEED_UPDATE
            ) {
                DictStatusInfoController.getInstance(this).removeFileByReferenceName(
                        tarPacketDictionaryData)
                removeDictionary(tarPacketDictionaryData)
                listRemoveData.add(tarPacketDictionaryData)
            }
        }
        val extractPacketDictionaryData: ArrayList<PacketDictionaryData> = ArrayList<PacketDictionaryData>()
        for (data in listRemoveData) {
            if ( data.isPlayAssetDelivery ) {
                controllerPlayAssetDelivery?.extractDictionaryFromAsset(data)
            }else{
                extractPacketDictionaryData.add(data)
            }
        }
        controllerPlayFeatureDelivery?.downloadDictionary(extractPacketDictionaryData)
        WWatchFragmentController.getMainPage(this)?.pageVideo?.videosHome?.checkDownloadViewVisibility()
        WWatchFragmentController.getMainPage(this)?.fragPopContentController?.actionCheckDownloadViewVisibility()
    }

    /**
     * Applies a finished request to the app state on the main thread; sendDataIfConnect calls it
     * from its handler. Several branches start another request, so one user action can chain two
     * calls, for example registration followed by login.
     */
    fun sendEvent(event: EventAsyncPacket) {
        LogController.printLog("packet state = " + event.M_PacketState)
        LogController.printLog( "packet data = " + event.M_szReceivedJson)
        when (event.M_PacketState) {
             // A successful registration logs in with the email and password that
             // sendRegisterJsonAndGetAnswer stored before sending.
             EnumPacketState.AccountRegister -> {
                updateChangedByLoginView()
                resetLoginTypeView()
                SavedRegisterInfo.removeAll(this@MainActivity)
                val getLoginEmail = LocalUserInfo.getSharedPreferences(this@MainActivity,
                        EnumSaveName.UserLoginEmail)
                val getLoginPass = LocalUserInfo.getSharedPreferences(this@MainActivity,
                        EnumSaveName.UserLoginPass)
                sendDataIfConnect(EnumPacketState.AccountLogin, getLoginEmail, getLoginPass, "", true)
            }
             // An empty body, or one with an errors key, leaves the stored login untouched. A body
             // that is not JSON is logged and is still stored as the login info.
             EnumPacketState.AccountLogin,EnumPacketState.AccountLoginSilent,EnumPacketState.AccountRegisterFacebook,EnumPacketState.AccountRegisterGoogle -> {
                 if(event.M_szReceivedJson.isEmpty()){
                     return
                 }
                try {
                    val tempJsonObject = JSONObject(event.M_szReceivedJson)
                    if(tempJsonObject.has("errors")){
                        return
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                 LocalUserInfo.setSharedPreferences(this@MainActivity,
                     EnumSaveName.UserLoginInfo, event.M_szReceivedJson)
                 updateChangedByLoginView()
                 resetLoginTypeView()
                 SavedRegisterInfo.removeAll(this@MainActivity)
                 PacketUserInfo(event.M_szReceivedJson).password = LocalUserInfo.getSharedPreferences(this@MainActivity,
                         EnumSaveName.UserLoginPass)

            }
            // An update made while logged in is followed by a fresh login, so the stored login
            // info reflects the changes. AccountUpdateNotLogin has no branch here.
            EnumPacketState.AccountUpdate -> {
                val getLoginEmail = LocalUserInfo.getSharedPreferences(this@MainActivity,
                        EnumSaveName.UserLoginEmail)
                val getLoginPass = LocalUserInfo.getSharedPreferences(this@MainActivity,
                        EnumSaveName.UserLoginPass)
                sendDataIfConnect(EnumPacketState.AccountLogin,getLoginEmail, getLoginPass, "",true)
            }
            EnumPacketState.AccountDelete -> {
                updateChangedByLoginView()
                resetAllUserInfo(true)
            }
            // An unusable code shows an error dialog and stops. Otherwise the success dialog is
            // shown. A web browser code, checked first, stores the JSON and unlocks both export
            // and web translation; failing that, an export code stores it and unlocks export only.
            EnumPacketState.RetrievePromotionVerify -> {
                val isUnusable : Boolean = ControllerPromotionCode.checkIsUnusable(event.M_szReceivedJson)
               if(isUnusable) {
                   MaterialAlertDialogBuilder(this,R.style.WoodpeckerMaterialAlertDialog)
                           .setTitle(R.string.settings_about_wrong_promotion_code_title)
                           .setMessage(R.string.settings_about_wrong_promotion_code_message)
                           .setPositiveButton(R.string.global_ok) { dialog, which ->
                               // Do nothing
                           }
                           .show()
                   return
               }
                MaterialAlertDialogBuilder(this,R.style.WoodpeckerMaterialAlertDialog)
                        .setTitle(R.string.settings_about_promotion_code_title)
                        .setMessage(R.string.settings_about_promotion_code_success_message)
                        .setPositiveButton(R.string.global_ok) { dialog, which ->
                            // Do nothing
                        }
                        .show()

                // a web browser code unlocks export and web translation at the same time
                val isWebBrowser : Boolean = ControllerPromotionCode.checkIsWebBrowser(event.M_szReceivedJson)
                if(isWebBrowser){
                    LocalUserInfo.setSharedPreferences(this@MainActivity,
                        EnumSaveName.IsExportableWithCode, event.M_szReceivedJson)
                    controllerInAppPurchase?.updateExportHistoryUIBuy()
                    controllerInAppPurchase?.updateWebTranslationUIBuy()
                    FirebaseAnalyticsController.promotionCodeWebBrowser(this)
                    return
                }

                val isExport : Boolean = ControllerPromotionCode.checkIsExport(event.M_szReceivedJson)
                if(isExport){
                    LocalUserInfo.setSharedPreferences(this@MainActivity,
                            EnumSaveName.IsExportableWithCode, event.M_szReceivedJson)
                    controllerInAppPurchase?.updateExportHistoryUIBuy()
                    FirebaseAnalyticsController.promotionCodeExport(this)
                }
            }
            // Merges the partner answer into the stored web list, and writes the list back only
            // when updateAndCheckData reports a change.
            EnumPacketState.GetPromotionWithAffiliatedPartner -> {
                if(event.M_szReceivedJson.isNotEmpty()){
                    val listStartData = LocalUserInfo.getSharedPreferencesList(this,EnumSaveName.IsExportableWebSite)
                    val listPacketWebDataList: PacketWebDataList = PacketWebDataList(listStartData)
                    // save only if something was updated
                    if (listPacketWebDataList.updateAndCheckData(event.M_szReceivedJson)) {
                        LocalUserInfo.setSharedPreferencesList(this,EnumSaveName.IsExportableWebSite,listPacketWebDataList.getListWebData())
                    }
                }

            }
            // A LoginFailure marker clears the same four values that resetAllUserInfo(true)
            // clears.
            EnumPacketState.Failure -> {
                if (event.M_szReceivedJson == "LoginFailure") {
                    LocalUserInfo.removeSharedPreferences(this@MainActivity,
                            EnumSaveName.UserLoginEmail)
                    LocalUserInfo.removeSharedPreferences(this@MainActivity,
                            EnumSaveName.UserLoginEmailUpdate)
                    LocalUserInfo.removeSharedPreferences(this@MainActivity,
                            EnumSaveName.UserLoginInfo)
                    LocalUserInfo.removeSharedPreferences(this@MainActivity,
                            EnumSaveName.UserLoginPass)
                }
            }
            else -> {}
        }
    }

    /**
     * Refreshes the login text, closes the top pop content page and resets its title to the
     * settings title.
     */
    private fun resetLoginTypeView() {
        updateChangedByLoginView()
        val mFragPopContentController = WWatchFragmentController.getMainPage(this)?.fragPopContentController
        mFragPopContentController?.removeTopChild(true)
        mFragPopContentController?.actionChangeTitleSettings()
    }

    /**
     * The code travels as a URL path segment, with the stored login as basic credentials.
     * Analytics records the code right after the send is started, whether or not the offline
     * dialog holds the request back.
     */
    fun sendVerifyPromotionCode(szPromotionCode: String) {
        val getSavedUserName = LocalUserInfo.getSharedPreferences(this,
                EnumSaveName.UserLoginEmail)
        val getSavedUserPass = LocalUserInfo.getSharedPreferences(this,
                EnumSaveName.UserLoginPass)
        sendDataIfConnect(EnumPacketState.RetrievePromotionVerify,getSavedUserName,getSavedUserPass,szPromotionCode,true)
        FirebaseAnalyticsController.promotionCode(this,szPromotionCode)
    }

    /**
     * The login result goes through sendEvent, which stores the returned user JSON.
     */
    fun goLogin(szUserName: String, szPass: String) {
        sendDataIfConnect(EnumPacketState.AccountLogin,szUserName,szPass,"",true)
    }

    /**
     * A password reset needs no credentials, so empty ones are passed.
     */
    fun goForgetPassword(szEmail: String) {
        sendResetPassword("", "", szEmail)
    }

    /**
     * These buy state checks return false whenever the purchase controller is null.
     */
    fun checkNowBuyStateBoughtExportHistory() : Boolean {
        return controllerInAppPurchase?.checkNowBuyStateBoughtExportHistory()?:false
    }
    fun checkNowBuyStateBoughtFlashUnlimited() : Boolean {
        return controllerInAppPurchase?.checkNowBuyStateBoughtUnlimitedFlashcards()?:false
    }
    fun checkNowBuyStateNotGetExportHistory() : Boolean {
        return controllerInAppPurchase?.checkNowBuyStateNotGetExportHistory()?:false
    }
    fun updateBuyButtonExportHistory() {
        controllerInAppPurchase?.updateBuyButtonExportHistory()
    }

    /**
     * Buying is delegated to the purchase controller, and nothing happens while it is null.
     */
    fun buyExportHistoryWord() {
        controllerInAppPurchase?.buyExportHistoryWord()
    }

    fun checkNowBuyStateBoughtWebTranslation() : Boolean {
        return controllerInAppPurchase?.checkNowBuyStateBoughtWebTranslation()?:false
    }

    fun checkNowBuyStateNotGetWebTranslation() : Boolean {
        return controllerInAppPurchase?.checkNowBuyStateNotGetWebTranslation()?:false
    }
    fun updateBuyButtonWebTranslation() {
        controllerInAppPurchase?.updateBuyButtonWebTranslation()
    }

    fun buyWebTranslation() {
        controllerInAppPurchase?.buyWebTranslation()
    }

    fun buyUnlimitedFlashcards() {
        controllerInAppPurchase?.buyUnlimitedFlashcards()
    }

    fun updateBuyButtonUnlimitedFlashcards() {
        controllerInAppPurchase?.updateBuyButtonUnlimitedFlashcards()
    }

    /**
     * With bIsRemoveAll set, the email and any pending updated email are cleared as well; the user
     * info JSON and the password are removed in every case.
     */
    fun resetAllUserInfo(bIsRemoveAll: Boolean) {
        if (bIsRemoveAll) {
            LocalUserInfo.removeSharedPreferences(this,
                    EnumSaveName.UserLoginEmail)
            LocalUserInfo.removeSharedPreferences(this,
                    EnumSaveName.UserLoginEmailUpdate)
        }
        LocalUserInfo.removeSharedPreferences(this,
                EnumSaveName.UserLoginInfo)

        LocalUserInfo.removeSharedPreferences(this,
                EnumSaveName.UserLoginPass
        )
    }

    /**
     * Passes 0 to the settings page's backPressed and returns its answer. Without a settings page,
     * the press is not consumed here.
     */
    private fun backPressMainPageSettings():Boolean {
        val mainPageSettings: MainPageSettings? = WWatchFragmentController.getMainPageSettings(this)
        if(mainPageSettings != null){
            return mainPageSettings.backPressed(0)
        }
        return false
    }

    private fun backPressMainPageV2():Boolean{
        val mainPage: MainPage? = WWatchFragmentController.getMainPage(this)
        if(mainPage != null)
        {
            return mainPage.checkIfCanGoBack()
        }
        return true
    }
    /**
     * Called after login, registration and deletion, directly or through resetLoginTypeView, so
     * that the main page's login text matches the stored state.
     */
    fun updateChangedByLoginView() {
        val mFragPopContentController = WWatchFragmentController.getMainPage(this)?.fragPopContentController
        mFragPopContentController?.actionUpdateLoginText()
    }

}
