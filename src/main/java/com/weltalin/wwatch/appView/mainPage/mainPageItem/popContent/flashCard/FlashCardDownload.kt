/*
 * Shows a titled list of flash card sets fetched from a server. newInstance puts the title and
 * downloadID into the arguments, onCreate reads them back and creates the adapter, and
 * onCreateView binds the header, the list and the row click handler. onViewCreated then fetches
 * the sets on a background thread, using the saved learning and known languages plus downloadID as
 * query values, and posts the response text to the main thread. There it goes to
 * packetFlashCardSetList.init, and the resulting wordCardSets go to the adapter. Tapping a row
 * opens the set at that index.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.AdapterDownloadCardSet
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.FlashCardDownloadBinding
import com.weltalin.wwatch.packets.PacketFlashCardSetList
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.Executors
import kotlin.properties.Delegates

class FlashCardDownload : VFragment() {

    /**
     * Delegates.notNull throws IllegalStateException if this is read before onCreate assigns it
     * from the arguments.
     */
    private var downloadID by Delegates.notNull<Int>()
    /**
     * Only assigned when the arguments carry a title; newInstance always puts one there, and
     * onCreateView reads it.
     */
    private lateinit var title: String
    private lateinit var adapterDownloadCardSet: AdapterDownloadCardSet
    private lateinit var flashCardDownloadBinding: FlashCardDownloadBinding
    /**
     * Shared by the main-thread fill in onViewCreated and the click handler; its wordCardSets list
     * is the same one handed to the adapter, so row positions index it directly.
     */
    private val packetFlashCardSetList: PacketFlashCardSetList = PacketFlashCardSetList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(BundleTitle)?.let { title = it }
        arguments?.let { downloadID = it.getInt(BundleDownloadID) }
        adapterDownloadCardSet = AdapterDownloadCardSet(mActivity!!)
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        flashCardDownloadBinding = FlashCardDownloadBinding.inflate(layoutInflater).apply {
            fcdTitleText.text = title
            fcdTitleBack.setOnClickListener {
                // The back button pops this page off the pop-content stack rather than finishing
                // anything itself.
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
            }
            fcdList.apply {
                layoutManager = WrapContentLinearLayoutManager(mActivity!!, LinearLayoutManager.VERTICAL, false)
                adapter = adapterDownloadCardSet
            }
        }
        ItemClickSupport.addTo(flashCardDownloadBinding.fcdList).setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
                override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                    // Maps the tapped row to its set through the same wordCardSets list the
                    // adapter shows, so position 0 opens wordCardSets[0].id.
                    WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openFlashCard(1, packetFlashCardSetList.wordCardSets[position].id.toLong())
                }
        })
        return flashCardDownloadBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The network call must leave the main thread, and the handler brings the result back to
        // it.
        val singleThreadExecutor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        // Load the card sets in the background, then fill the list on the main thread
        singleThreadExecutor.execute{
            // If the request throws IOException, this stays as initialised and is still posted
            // below.
            var stringBuilder = ""
            var webSiteAddress = "https://api.flashcards.example/v4/watch/wordCards/sets?page=0&language=" +
                    LocalUserInfo.getSharedPreferences(context, LocalUserInfo.EnumSaveName.LangLearningLanguage) + "&assistiveLanguage=" +
                    LocalUserInfo.getSharedPreferences(context, LocalUserInfo.EnumSaveName.LangKnownLanguage) +
                    "&wcds_category_id=" + downloadID
            LogController.printLog("webSiteAddress = $webSiteAddress")
            val builder: OkHttpClient.Builder = OkHttpClient().newBuilder()
            // Parsing and rebuilding yields OkHttp's encoded form of the query string assembled
            // above.
            webSiteAddress = webSiteAddress.toHttpUrlOrNull()!!.newBuilder().build().toString()
            val request: Request = AndroidMethods.getRequestWithCustomHeader(mActivity!!.applicationContext, webSiteAddress, true).build()
            val client: OkHttpClient = builder.build()
            try {
                val response: Response = client.newCall(request).execute()
                stringBuilder = response.body!!.string()
                response.close()
            }
            catch (e: IOException) {
                e.printStackTrace()
            }
            // Adapter and view updates must run on the main thread, so the parse and setItems are
            // posted to the main looper; this happens whether or not the request succeeded.
            handler.post{
                packetFlashCardSetList.init(stringBuilder)
                adapterDownloadCardSet.setItems(packetFlashCardSetList.wordCardSets)
            }
        }
    }

    companion object {
        private const val BundleTitle = "BundleTitle"
        private const val BundleDownloadID = "BundleDownloadID"

        const val TagFlashCardDownload = "TagFlashCardDownload"

        /**
         * Creates the fragment with both values in its arguments, so they are available again when
         * onCreate runs.
         */
        fun newInstance(title: String, downloadID: Int): FlashCardDownload {
            return FlashCardDownload().apply {
                arguments = Bundle(2).apply {
                    putString(BundleTitle, title)
                    putInt(BundleDownloadID, downloadID)
                }
            }
        }
    }
}
