/*
 * Shows two wrapping grids of flash card categories, one for word cards and one for video cards,
 * and opens a download screen for whichever category is tapped. Adapters are made in onCreate and
 * attached to Flexbox-laid RecyclerViews in onCreateView. onViewCreated then fetches the category
 * list over HTTP on a background thread and posts parsing and list filling back to the main
 * thread. The click listeners index the two lists by adapter position, so they depend on those
 * lists matching what was passed to the adapters.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.DownloadCardsItem
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.FlashCardAddFromWoodpeckerBinding
import com.weltalin.wwatch.packets.PacketFlashCardCategories
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.WWatchFragmentController

import java.io.IOException
import java.util.concurrent.Executors

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

class FlashCardAddFromWoodpecker : VFragment() {

    companion object {
        const val TagFlashCardAddFromWoodpecker = "TagFlashCardAddFromWoodpecker"
    }

    private lateinit var flashCardAddFromWoodpeckerBinding: FlashCardAddFromWoodpeckerBinding
    /**
     * Filled only inside the main-thread post, and read by the word card click listener by
     * position.
     */
    private val listWordCards = ArrayList<DownloadCardsItem>()
    /**
     * Holds the categories parsed from the response's videoCards, which are shown in the list the
     * binding calls image cards.
     */
    private val listVideoCards = ArrayList<DownloadCardsItem>()
    private var adapterDownloadCardsItemWordCards: AdapterDownloadCardsItem? = null
    private var adapterDownloadCardsItemVideoCards: AdapterDownloadCardsItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here, before any view exists, so onCreateView can attach them; mActivity!!
        // throws if the fragment has no activity at this point.
        adapterDownloadCardsItemWordCards = AdapterDownloadCardsItem(mActivity!!)
        adapterDownloadCardsItemVideoCards = AdapterDownloadCardsItem(mActivity!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without a parent container, and uses the fragment's own layoutInflater rather
        // than the inflater parameter.
        flashCardAddFromWoodpeckerBinding = FlashCardAddFromWoodpeckerBinding.inflate(layoutInflater)
        // fcafw == flashCardAddFromWoodpecker

        flashCardAddFromWoodpeckerBinding.fcafwTitleBack.setOnClickListener {
            // Back closes this screen by removing the topmost child of the pop content controller;
            // nothing happens if no main page is found.
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
        }

        // ROW with WRAP and FLEX_START lays items left to right, starts a new line when the row is
        // full, and packs each line at its start.
        val flexBoxLayoutManagerWordCards = FlexboxLayoutManager(mActivity)
        flexBoxLayoutManagerWordCards.flexDirection = FlexDirection.ROW
        flexBoxLayoutManagerWordCards.flexWrap = FlexWrap.WRAP
        flexBoxLayoutManagerWordCards.justifyContent = JustifyContent.FLEX_START
        flashCardAddFromWoodpeckerBinding.fcafwContentWordCardsList.layoutManager =
            flexBoxLayoutManagerWordCards
        // Turning off the item animator stops animations when setItems changes the contents.
        flashCardAddFromWoodpeckerBinding.fcafwContentWordCardsList.itemAnimator = null
        flashCardAddFromWoodpeckerBinding.fcafwContentWordCardsList.adapter =
            adapterDownloadCardsItemWordCards
        ItemClickSupport.addTo(flashCardAddFromWoodpeckerBinding.fcafwContentWordCardsList)
            .onItemClickListener = object : ItemClickSupport.OnItemClickListener {
            override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                // The position ItemClickSupport reports indexes listWordCards directly, so a tap
                // on the third item opens listWordCards[2] using its existsName and id.
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openFlashCardDownload(
                    listWordCards[position].packetFlashCardCategory.existsName,
                    listWordCards[position].packetFlashCardCategory.id
                )
            }

        }

        val flexBoxLayoutManagerVideoCards = FlexboxLayoutManager(mActivity)
        flexBoxLayoutManagerVideoCards.flexDirection = FlexDirection.ROW
        flexBoxLayoutManagerVideoCards.flexWrap = FlexWrap.WRAP
        flexBoxLayoutManagerVideoCards.justifyContent = JustifyContent.FLEX_START
        // This list shows the video card categories; its click listener below reads
        // listVideoCards.
        flashCardAddFromWoodpeckerBinding.fcafwContentImageCardsList.layoutManager =
            flexBoxLayoutManagerVideoCards
        flashCardAddFromWoodpeckerBinding.fcafwContentImageCardsList.itemAnimator = null
        flashCardAddFromWoodpeckerBinding.fcafwContentImageCardsList.adapter =
            adapterDownloadCardsItemVideoCards
        ItemClickSupport.addTo(flashCardAddFromWoodpeckerBinding.fcafwContentImageCardsList)
            .onItemClickListener = object : ItemClickSupport.OnItemClickListener {
            override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.openFlashCardDownload(
                    listVideoCards[position].packetFlashCardCategory.existsName,
                    listVideoCards[position].packetFlashCardCategory.id
                )
            }

        }

        return flashCardAddFromWoodpeckerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each time a view is created, a new single-thread executor is made to run the blocking
        // HTTP call off the main thread.
        val backgroundExecutor = Executors.newSingleThreadExecutor()
        // Bound to the main looper, so the posted block can touch the adapters and lists safely
        // from the UI thread.
        val handler = Handler(Looper.getMainLooper())
        backgroundExecutor.execute {

            //get set cards by packet
            val wordCardsPacketClient =
                "https://api.woodpeckerlearning.com/v4/watch/wordCards/sets/categories?" +
                        "language=" +
                        LocalUserInfo.getSharedPreferences(
                            mActivity!!,
                            LocalUserInfo.EnumSaveName.LangLearningLanguage
                        ) +
                        "&assistiveLanguage=" +
                        LocalUserInfo.getSharedPreferences(
                            mActivity!!,
                            LocalUserInfo.EnumSaveName.LangKnownLanguage
                        )
            val wordCardsPacketHttpBuilder = OkHttpClient().newBuilder()
            val wordCardsPacketHttpUrlBuilder =
                wordCardsPacketClient.toHttpUrlOrNull()!!.newBuilder()
            val wordCardsPacketUrl = wordCardsPacketHttpUrlBuilder.build().toString()
            // The request comes from AndroidMethods with the app context and a true flag, and is
            // built before the client.
            val wordCardsPacketRequest =
                AndroidMethods.getRequestWithCustomHeader(mActivity!!.applicationContext,
                    wordCardsPacketUrl,
                    true).build()
            val wordCardsPacketClientBuild = wordCardsPacketHttpBuilder.build()
            var strWordCardsPacket = ""
            try {
                // execute() blocks until the response arrives, which is why this runs on the
                // executor rather than the main thread.
                val wordCardsPacketRunInThread =
                    wordCardsPacketClientBuild.newCall(wordCardsPacketRequest).execute()
                strWordCardsPacket =
                    wordCardsPacketRunInThread.body!!.string()
                wordCardsPacketRunInThread.close()
            } catch (e: IOException) {
                // After an IOException the string keeps its initial value and the main-thread
                // parsing below still runs.
                e.printStackTrace()
            }
            // Gives the posted lambda a read-only copy of the response text.
            val finalStrWordCardsPacket = strWordCardsPacket // get data outside

            handler.post {
                // One response supplies both lists: wordCards fill the word grid and videoCards
                // fill the video grid.
                val packetFlashCardCategories = PacketFlashCardCategories(finalStrWordCardsPacket)
                // Every word card category gets the same popular idioms drawable, whatever its
                // content.
                for (packetFlashCardCategory in packetFlashCardCategories.wordCards) {
                    listWordCards.add(
                        DownloadCardsItem(
                            packetFlashCardCategory,
                            R.drawable.flash_card_category_popular_idioms
                        )
                    )
                }
                // The adapters are passed the fragment's own lists, the same ones the click
                // listeners index into.
                adapterDownloadCardsItemWordCards?.setItems(listWordCards)

                // Every video card category gets the difficult words drawable.
                for (packetFlashCardCategory in packetFlashCardCategories.videoCards) {
                    listVideoCards.add(
                        DownloadCardsItem(
                            packetFlashCardCategory,
                            R.drawable.flash_card_category_difficult_words
                        )
                    )
                }
                adapterDownloadCardsItemVideoCards?.setItems(listVideoCards)
            }
        }
    }
}
