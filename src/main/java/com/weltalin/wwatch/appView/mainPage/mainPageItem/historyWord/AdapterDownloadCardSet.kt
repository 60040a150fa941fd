/*
 * Lists downloadable flash-card sets and, when a row's download button is tapped, fetches that set
 * over HTTP on a background thread and saves it locally. The request runs on its own single-thread
 * executor, and the JSON text, or an empty string, is then handed to the main thread through a
 * Handler. There the folder for the set's category is looked up, a new set is created in it, the
 * parsed video items and cards are added, and the dictionary's folder list is reloaded. A failed
 * download only shows a toast.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.MainPageDictionaryDownloadItemBinding
import com.weltalin.wwatch.packets.PacketFlashCardSet
import com.weltalin.wwatch.packets.PacketFlashCardSetList
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.WWatchFragmentController
import java.io.IOException
import java.util.concurrent.Executors
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Response

class AdapterDownloadCardSet(activity: MainActivity) : GenericAdapter<PacketFlashCardSetList.WordCardSet>(activity) {
    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            MainPageDictionaryDownloadItemBinding.inflate(
                LayoutInflater.from(
                    activity
                ), parent, false
            )
        )
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        val item = getItem(position) ?: return
        itemViewHolder.mainPageDictionaryDownloadItemBinding.mpddiTitleText.text = item.title
        itemViewHolder.mainPageDictionaryDownloadItemBinding.mpddiCardNumNumberText.text = item
            .quantity_of_cards.toString()
        // The row shows the category's existsName, while the download uses its title to find the
        // folder.
        itemViewHolder.mainPageDictionaryDownloadItemBinding.mpddiCategoryText.text = item.category.existsName

        //button
        itemViewHolder.mainPageDictionaryDownloadItemBinding.mpddiDownload.setOnClickListener {
            // A new executor is made on every tap, so two taps start two separate downloads.
            val executorService = Executors.newSingleThreadExecutor()
            val mainThreadHandler = Handler(Looper.getMainLooper())
            executorService.execute {
                //download the card set
                val webSiteAddress = "https://api.wordcards.example/v4/watch/wordCards/sets/" + item.id
                LogController.printLog("webSiteAddress = $webSiteAddress")
                val client = OkHttpClient().newBuilder()
                    .build()
                // The !! makes a string that does not parse as an HTTP URL throw here, on the
                // background thread.
                val httpUrl: HttpUrl = webSiteAddress.toHttpUrlOrNull()!!
                // Rebuilding with no changes yields the same URL, and its string form is what the
                // request is made from.
                val modifiedHttpUrl = httpUrl.newBuilder()
                    .build()
                val urlLog = modifiedHttpUrl.toString()
                // The request builder comes from the shared helper, which is given the URL string
                // and true, and is finished with build() here.
                val request = AndroidMethods.getRequestWithCustomHeader(
                    activity.applicationContext,
                    urlLog, true
                )
                    .build()
                val response: Response
                // Stays empty when the response has no content, which later blocks parsing but
                // not the creation of the set.
                var receivedJson = ""
                try {
                    // execute() blocks until the reply arrives, which is why this runs on the
                    // executor and not on the main thread.
                    response = client.newCall(request).execute()
                    receivedJson = response.body!!.string()
                    response.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    mainThreadHandler.post {
                        Toast.makeText(activity, R.string.err_wrong_connection_title, Toast.LENGTH_SHORT).show()
                    }
                    return@execute
                }
                // All database and view work is posted back to the main thread after the download
                // finishes.
                mainThreadHandler.post {
                    val mainPage =
                        WWatchFragmentController.getMainPage(activity)
                    // A null anywhere in this chain becomes -1, the same value the check below
                    // treats as no folder, so in that case nothing is saved.
                    val flashCardFolderId = mainPage?.pageDictionary
                        ?.controllerSqliteFlashCard?.getDownloadFolderId(
                            item.category.title
                        ) ?: -1L
                    if (-1L != flashCardFolderId) {
                        //create set
                        val mainPage1 =
                            WWatchFragmentController.getMainPage(activity)
                        // The set is created before the JSON is checked, so an empty response
                        // still leaves an empty set with this title.
                        val flashCardSetId = mainPage1?.pageDictionary
                            ?.controllerSqliteFlashCard?.createFlashCardSet(
                                item.title,
                                1, flashCardFolderId
                            ) ?: -1L
                        if (-1L != flashCardSetId && receivedJson.isNotEmpty()) {
                            //parse the json response
                            val packetFlashCardSet = PacketFlashCardSet()
                            // init parses the text, and the two lists read below are what gets
                            // stored.
                            packetFlashCardSet.init(receivedJson)

                            //add items
                            for (itemIt in packetFlashCardSet.itemsVideo) {
                                val mainPageX =
                                    WWatchFragmentController.getMainPage(activity)
                                mainPageX?.pageDictionary
                                    ?.controllerSqliteFlashCard
                                    ?.createFlashCardItem(flashCardSetId, itemIt)
                            }

                            //add cards
                            for (cardIt in packetFlashCardSet.itemsCards) {
                                val mainPageX =
                                    WWatchFragmentController.getMainPage(activity)
                                mainPageX?.pageDictionary
                                    ?.controllerSqliteFlashCard
                                    ?.createFlashCardItem(flashCardSetId, cardIt)
                            }
                            //reset list data
                            val mainPage2 =
                                WWatchFragmentController.getMainPage(activity)
                            // The folder list is reloaded only when items were added, so an empty
                            // set made after an empty response is not shown until the next
                            // refresh.
                            mainPage2?.pageDictionary?.dictionaryCards
                                ?.setListFolderData()
                        }
                    }
                }
            }
        }
    }

    inner class ItemViewHolder(val mainPageDictionaryDownloadItemBinding: MainPageDictionaryDownloadItemBinding) :
        RecyclerView.ViewHolder(
            mainPageDictionaryDownloadItemBinding.root
        )
}
