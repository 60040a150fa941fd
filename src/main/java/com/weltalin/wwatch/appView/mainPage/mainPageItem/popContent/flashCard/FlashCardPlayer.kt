/*
 * Runs a flash card set in a ViewPager2 and lets the user mark each card "learn again" or "got
 * it". The card type argument chooses one of three sources for the cards. The card list lives in
 * FlashCardCardListViewModel, and page changes, button taps and observers all reach into it by the
 * pager's current index, so list order and pager positions must stay in step. onCreate reads the
 * arguments and builds the adapter. onCreateView wires the listeners and attaches the adapter, and
 * onViewCreated then loads the list, jumps to the first page and applies the layout for the
 * current orientation. A single MediaPlayer plays the audio of downloaded cards and is released in
 * onDestroy, and the parent-scoped action view model receives the set title and the edit
 * visibility.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard

import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemData
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemDataDownload
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemDataHistory
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemDataVideo
import com.weltalin.wwatch.customViews.ImageViewWithSpeakerAnim
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.FlashCardPlayerBinding
import com.weltalin.wwatch.globalClass.PronunciationData
import com.weltalin.wwatch.service.WWatchFragmentController
import kotlin.math.abs
import kotlin.properties.Delegates

class FlashCardPlayer : VFragment() {

    companion object {

        const val TagFlashCardPlayer = "TagFlashCardPlayer"

        /**
         * Values for the card type argument: onViewCreated picks the list loader by them, and
         * CARD_TYPE_VIDEO also hides the learn again / got it controller in onCreateView.
         */
        const val CARD_TYPE_SQLITE = 0;
        const val CARD_TYPE_DOWNLOAD = 1;
        const val CARD_TYPE_VIDEO = 2;

        private const val BundleSetId = "BundleSetId"
        private const val BundleCardType = "BundleCardType"

        /**
         * Stores the set id and card type in the arguments, which onCreate reads back; Bundle(2)
         * only sizes the bundle for its two entries.
         */
        fun newInstance(setId: Long, cardType:Int) =
            FlashCardPlayer().apply {
                arguments = Bundle(2).apply {
                    putLong(BundleSetId, setId)
                    putInt(BundleCardType, cardType)
                }
            }
    }

    /**
     * Scoped with requireParentFragment, so this fragment must be hosted as a child fragment, and
     * the parent shares the title and edit visibility written here.
     */
    private val flashCardActionViewModel: FlashCardActionViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val flashCardCardListViewModel : FlashCardCardListViewModel by viewModels()

    /**
     * Delegates.notNull throws on any read before assignment, so SetID and type are only usable
     * once onCreate has read non-null arguments.
     */
    private var SetID: Long by Delegates.notNull()
    private var type: Int by Delegates.notNull()

    private lateinit var flashCardPlayerBinding: FlashCardPlayerBinding;
    private lateinit var adapter: AdapterFlashCardItem
    /**
     * Created with the fragment and reused for every audio tap; it is released in onDestroy, not
     * when the view is destroyed.
     */
    private var mediaPlayer = MediaPlayer();

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            SetID = it.getLong(BundleSetId)
        }
        arguments?.let {
            type = it.getInt(BundleCardType)
        }
        // Built once per fragment instance rather than per view, so each view created in
        // onCreateView attaches this same adapter.
        adapter = AdapterFlashCardItem(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        flashCardPlayerBinding = FlashCardPlayerBinding.inflate(layoutInflater)

        // Keeping one neighbour laid out on each side, and turning off clipping on the pager's
        // inner RecyclerView (its child 0), lets the side cards show in the padding where the page
        // transformer scales and fades them.
        flashCardPlayerBinding.fcpContent.offscreenPageLimit = 1
        (flashCardPlayerBinding.fcpContent.getChildAt(0) as RecyclerView).clipToPadding = false
        (flashCardPlayerBinding.fcpContent.getChildAt(0) as RecyclerView).clipChildren = false

        setPageTransformer()

        // The card being left is reset first so it shows its initial face when revisited;
        // ViewPager2 clamps currentItem to the adapter range, so tapping at the first page does
        // not move.
        flashCardPlayerBinding.fcpContentPrevious.setOnClickListener {
            val adapter = flashCardPlayerBinding.fcpContent.adapter!! as AdapterFlashCardItem
            val currentFragment = adapter.getRegisteredFragment(flashCardPlayerBinding.fcpContent.currentItem)
            currentFragment?.resetView()
            flashCardPlayerBinding.fcpContent.currentItem = flashCardPlayerBinding.fcpContent.currentItem - 1
        }

        flashCardPlayerBinding.fcpContentNext.setOnClickListener {
            val adapter = flashCardPlayerBinding.fcpContent.adapter!! as AdapterFlashCardItem
            val currentFragment = adapter.getRegisteredFragment(flashCardPlayerBinding.fcpContent.currentItem)
            currentFragment?.resetView()
            flashCardPlayerBinding.fcpContent.currentItem = flashCardPlayerBinding.fcpContent.currentItem + 1
        }


        // lastIndex holds the page selected before this one. Only a forward move of exactly one
        // page turns a card still TypeNotRead into TypeLearnAgain: going from page 3 to 4 marks
        // card 3 if it was unanswered, while going back from 4 to 3 or resetting to 0 marks
        // nothing. The catch covers a lastIndex that is past the end after the list shrank.
        flashCardPlayerBinding.fcpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var lastIndex = 0
            override fun onPageSelected(position: Int) {
                if (lastIndex == position - 1)
                    try {
                        val flashCardItemData = flashCardCardListViewModel.listFlashCardItem.value?.get(lastIndex)
                        when (flashCardItemData?.flashCardItemType) {
                            FlashCardItemData.FlashCardItemType.TypeNotRead -> flashCardCardListViewModel.changeFlashCardItemType(lastIndex, FlashCardItemData.FlashCardItemType.TypeLearnAgain)
                            else -> {}
                        }
                    } catch (_: IndexOutOfBoundsException) {
                    }

                // Looks up the fragment by lastIndex before it is overwritten below, so the page
                // being left is the one reset.
                val adapter = flashCardPlayerBinding.fcpContent.adapter!! as AdapterFlashCardItem
                val currentFragment = adapter.getRegisteredFragment(lastIndex)
                        currentFragment?.resetView()

                lastIndex = position
                setProgress(position)

                // Chooses the remove button and edit visibility by card kind. Only history cards
                // show the remove button and enable editing. The listener is attached or cleared
                // only when the visibility actually flips, so it is not reassigned on every page.
                val flashCardItemData = flashCardCardListViewModel.listFlashCardItem.value?.get(position)
                when (flashCardItemData?.flashCardItemType) {
                    FlashCardItemData.FlashCardItemType.TypeLast -> {
                        if (flashCardPlayerBinding.fcpRemoveCard.visibility == View.VISIBLE) {
                            flashCardPlayerBinding.fcpRemoveCard.visibility = View.INVISIBLE
                            flashCardPlayerBinding.fcpRemoveCard.setOnClickListener(null)
                        }
                    }
                    else -> when (flashCardItemData) {
                        is FlashCardItemDataHistory -> {
                            flashCardActionViewModel.editVisibility.value = true
                            if (View.INVISIBLE == flashCardPlayerBinding.fcpRemoveCard.visibility) {
                                flashCardPlayerBinding.fcpRemoveCard.visibility = View.VISIBLE
                                flashCardPlayerBinding.fcpRemoveCard.setOnClickListener(removeCard)
                            }
                        }

                        is FlashCardItemDataDownload -> {
                            flashCardActionViewModel.editVisibility.value = false
                            if (flashCardPlayerBinding.fcpRemoveCard.visibility == View.VISIBLE) {
                                flashCardPlayerBinding.fcpRemoveCard.visibility = View.INVISIBLE
                                flashCardPlayerBinding.fcpRemoveCard.setOnClickListener(null)
                            }
                        }

                        is FlashCardItemDataVideo -> {
                            flashCardActionViewModel.editVisibility.value = false
                            if (flashCardPlayerBinding.fcpRemoveCard.visibility == View.VISIBLE) {
                                flashCardPlayerBinding.fcpRemoveCard.visibility = View.INVISIBLE
                                flashCardPlayerBinding.fcpRemoveCard.setOnClickListener(null)
                            }
                        }
                    }
                }

                // The counts are recomputed here because the forward-move rule above may just have
                // changed a card's type; each label is written only when its text differs.
                val learnAgainNumber = flashCardCardListViewModel.listFlashCardItem.value?.count {
                    FlashCardItemData.FlashCardItemType.TypeLearnAgain == it.flashCardItemType
                }
                if (learnAgainNumber.toString()
                    != flashCardPlayerBinding.fcpPlayerControllerLearnAgainNumber.text.toString()
                )
                    flashCardPlayerBinding.fcpPlayerControllerLearnAgainNumber.text =
                        learnAgainNumber.toString();

                val gotItNumber = flashCardCardListViewModel.listFlashCardItem.value?.count {
                    FlashCardItemData.FlashCardItemType.TypeGotIt == it.flashCardItemType
                }
                if (gotItNumber.toString() != flashCardPlayerBinding.fcpPlayerControllerGotItNumber.text.toString())
                    flashCardPlayerBinding.fcpPlayerControllerGotItNumber.text =
                        gotItNumber.toString();

            }
        })


        flashCardPlayerBinding.fcpContent.adapter = adapter

        // The type is set before advancing, so when onPageSelected runs for the move it finds the
        // card no longer TypeNotRead and leaves it alone; that page change also refreshes the
        // counters.
        flashCardPlayerBinding.fcpPlayerControllerLearnAgain.setOnClickListener {
            flashCardCardListViewModel.changeFlashCardItemType(flashCardPlayerBinding.fcpContent.currentItem, FlashCardItemData.FlashCardItemType.TypeLearnAgain)

            val adapter = flashCardPlayerBinding.fcpContent.adapter!! as AdapterFlashCardItem
            val currentFragment = adapter.getRegisteredFragment(flashCardPlayerBinding.fcpContent.currentItem)
                    currentFragment?.resetView()

            flashCardPlayerBinding.fcpContent.currentItem = flashCardPlayerBinding.fcpContent.currentItem + 1

        }

        // Same flow as learn again: mark the current card, reset its view, then advance one page
        // so onPageSelected updates the got-it counter.
        flashCardPlayerBinding.fcpPlayerControllerGotIt.setOnClickListener {
            flashCardCardListViewModel.changeFlashCardItemType(flashCardPlayerBinding.fcpContent.currentItem, FlashCardItemData.FlashCardItemType.TypeGotIt)

            val adapter = flashCardPlayerBinding.fcpContent.adapter!! as AdapterFlashCardItem
            val currentFragment = adapter.getRegisteredFragment(flashCardPlayerBinding.fcpContent.currentItem)
                        currentFragment?.resetView()

            flashCardPlayerBinding.fcpContent.currentItem = flashCardPlayerBinding.fcpContent.currentItem + 1
        }

        // History and video cards are spoken through the speaker view, and a video card uses "en"
        // with its title as the text. Downloaded cards take the MediaPlayer branch and return
        // early, so speak and its animation never run for them. The cast needs this listener to
        // sit on an ImageViewWithSpeakerAnim.
        flashCardPlayerBinding.fcpPlayerSpeaker.setOnClickListener { view->
            val data = flashCardCardListViewModel.getFlashCardItem(flashCardPlayerBinding.fcpContent.currentItem)
            val pronunciationData = when (data) {
                is FlashCardItemDataHistory -> {
                    val itemSqlite = data.sqliteHistoryWord ?: return@setOnClickListener
                    PronunciationData(itemSqlite.lang, itemSqlite.pronunciation, itemSqlite.source)
                }

                is FlashCardItemDataDownload -> {
                    // Downloaded cards play their own audio URL through the shared MediaPlayer.
                    // The player is reset before a new source is set so that taps can repeat. The
                    // prepare call runs in the background and playback starts once it is ready,
                    // and any setup failure is only logged.
                    try {
                        var urlAudio = ""
                        mediaPlayer.setAudioAttributes(AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build())
                        urlAudio = data.itemsCards?.audio_aws_url?: ""
                        // An empty or missing URL does nothing, and the player keeps its previous
                        // state.
                        if (urlAudio.isNotEmpty())
                        {
                            mediaPlayer.reset()
                            mediaPlayer.setDataSource(urlAudio)
                            // The prepared listener is set before prepareAsync so the ready
                            // callback that starts playback is in place before preparation begins.
                            mediaPlayer.setOnPreparedListener { it.start() }
                            mediaPlayer.prepareAsync()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return@setOnClickListener
                }

                is FlashCardItemDataVideo -> {
                    val videoData = data.itemsVideo ?: return@setOnClickListener
                    PronunciationData("en", "", videoData.title)
                }

                else -> return@setOnClickListener
            }

            (view as ImageViewWithSpeakerAnim).speak(pronunciationData.language, pronunciationData.needPronunciation)
         }



        // Opens the dictionary view for the current card through the main page's pop content
        // controller. History words are converted with transferFormat, while download and video
        // items are passed as they are. A null anywhere in the chain ends the tap silently.
        flashCardPlayerBinding.fcpPlayerTranslationShowAll.setOnClickListener {
            val data = flashCardCardListViewModel.getFlashCardItem(flashCardPlayerBinding.fcpContent.currentItem)
            when (data) {
                is FlashCardItemDataHistory -> {
                    val sqliteHistoryWord = data.sqliteHistoryWord ?: return@setOnClickListener
                    val mainPage = WWatchFragmentController.getMainPage(mActivity)
                    mainPage?.fragPopContentController?.openShowDictionaryData(sqliteHistoryWord.transferFormat())
                }

                is FlashCardItemDataDownload -> {
                    val itemCard = data.itemsCards ?: return@setOnClickListener
                    val mainPage = WWatchFragmentController.getMainPage(mActivity)
                    mainPage?.fragPopContentController?.openShowDictionaryData(itemCard)
                }

                is FlashCardItemDataVideo -> {
                    val itemCard = data.itemsVideo ?: return@setOnClickListener
                    val mainPage = WWatchFragmentController.getMainPage(mActivity)
                    mainPage?.fragPopContentController?.openShowDictionaryData(itemCard)
                }

                else -> return@setOnClickListener
            }
        }

        // Video sets cannot be marked, and GONE also frees the controller's space in the layout.
        if (type == CARD_TYPE_VIDEO)
        {
            flashCardPlayerBinding.fcpPlayerController.visibility = View.GONE;
        }


        return flashCardPlayerBinding.root
    }

    private fun setPageTransformer() {
        // Half the item padding in pixels, truncated to an int, is used as the margin between
        // pages.
        val distance =
            (resources.getDimension(R.dimen.flash_card_item_padding).toInt()) / 2

        val transformer = CompositePageTransformer()
        transformer.addTransformer(MarginPageTransformer(distance))
        // r is 1 for the centred page and 0 for a page one width away. At position 0.5, r is 0.5,
        // giving scaleY 0.9 and alpha 0.8; at ±1 the page sits at 0.8 scale and 0.6 alpha.
        transformer.addTransformer { page, position ->
            val r = 1 - abs(position)
            page.scaleY = 0.8f + r * 0.2f
            page.alpha = 0.6f + r * 0.4f
        }
        flashCardPlayerBinding.fcpContent.setPageTransformer(transformer)
    }

    /**
     * Attached only while a history card is shown, which is what lets the cast to
     * FlashCardItemDataHistory hold. The card is removed from the view model's list in place and
     * the adapter is given the list again. Its source is removed through the view model and its
     * row is deleted through the SQLite controller, with 0L used when there is no word.
     */
    private val removeCard = View.OnClickListener {
        val index = flashCardPlayerBinding.fcpContent.currentItem
        val item =
            flashCardCardListViewModel.listFlashCardItem.value!![index] as FlashCardItemDataHistory
        if (FlashCardItemData.FlashCardItemType.TypeLast == item.flashCardItemType) return@OnClickListener

        // Removing from the list in place does not notify LiveData observers, which is why
        // updateUI is called directly below.
        flashCardCardListViewModel.listFlashCardItem.value?.removeAt(index)

        adapter.setItems(flashCardCardListViewModel.listFlashCardItem.value)

        val cardId = item.sqliteHistoryWord?.rowId ?: 0L

        flashCardCardListViewModel.removeFlashCardItemHistoryOrigin(item.sqliteHistoryWord)
        WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.deleteFlashCardItem(cardId)

        updateUI(flashCardCardListViewModel.listFlashCardItem.value)
        // Staying on the same index shows the card that followed the removed one.
        flashCardPlayerBinding.fcpContent.currentItem = index;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title falls back to an empty string when any link in the controller chain is null.
        flashCardActionViewModel.title.value = WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.getSetName(SetID) ?: ""

        flashCardCardListViewModel.listFlashCardItem.observe(viewLifecycleOwner) {
            updateUI(it)
        }

        // A play-again event rebuilds the list with the given flag, returns to page 0 and
        // refreshes the counters.
        flashCardCardListViewModel.cardPlayerPlayAgainResetAll.observe(viewLifecycleOwner) {
            resetList(it)

            updateUI(flashCardCardListViewModel.listFlashCardItem.value)
        }

        // Fills the view model's source list according to the card type; any other type loads
        // nothing, and the download and video branches throw if mActivity is null.
        when(type)
        {
            CARD_TYPE_SQLITE ->  {
                val fcList = (WWatchFragmentController.getMainPage(mActivity)?.pageDictionary?.controllerSqliteFlashCard?.getFlashCardItemList(SetID))
                flashCardCardListViewModel.setListFlashCardItemOrigin(fcList)
            }
            CARD_TYPE_DOWNLOAD -> {
                val fcList = mActivity!!.packetController?.packetFlashCardSet
                flashCardCardListViewModel.setListFlashCardItemDownloadOrigin(fcList)
            }
            CARD_TYPE_VIDEO -> {
                val fcList = mActivity!!.packetController?.packetFlashCardSet
                flashCardCardListViewModel.setListFlashCardItemVideo(fcList)
            }
        }

        // Builds the playable list from the loaded source and jumps to the first page.
        resetList(true)

        setViewByOrientation()
    }

    /**
     * Only called when the activity handles configuration changes itself; otherwise the view is
     * recreated and onViewCreated applies the layout again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setViewByOrientation()
    }

    override fun onDestroy() {
        mediaPlayer.release()
        super.onDestroy()
    }

    /**
     * In portrait the content is a square (H,1:1) with the player constrained under it. In
     * landscape the content stretches down to the player, which is pinned to the parent bottom (0
     * is PARENT_ID and -1 is UNSET). The catch skips the change when the binding has not been
     * initialized yet.
     */
    private fun setViewByOrientation() {
        try {
            val orientation = mActivity?.resources?.configuration?.orientation
            when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    val params = flashCardPlayerBinding.fcpContentMain.layoutParams as ConstraintLayout.LayoutParams
                    params.bottomToTop = -1
                    params.dimensionRatio = "H,1:1"
                    flashCardPlayerBinding.fcpContentMain.layoutParams = params

                    val paramsBottom = flashCardPlayerBinding.fcpPlayer.layoutParams as ConstraintLayout.LayoutParams
                    paramsBottom.topToBottom = flashCardPlayerBinding.fcpContentMain.id
                    paramsBottom.bottomToBottom = -1
                    flashCardPlayerBinding.fcpPlayer.layoutParams = paramsBottom
                }

                Configuration.ORIENTATION_LANDSCAPE -> {
                    val params = flashCardPlayerBinding.fcpContentMain.layoutParams as ConstraintLayout.LayoutParams
                    params.bottomToTop = flashCardPlayerBinding.fcpPlayer.id
                    params.dimensionRatio = ""
                    flashCardPlayerBinding.fcpContentMain.layoutParams = params

                    val paramsBottom = flashCardPlayerBinding.fcpPlayer.layoutParams as ConstraintLayout.LayoutParams
                    paramsBottom.topToBottom = -1
                    paramsBottom.bottomToBottom = 0
                    flashCardPlayerBinding.fcpPlayer.layoutParams = paramsBottom
                }
            }
        } catch (_: UninitializedPropertyAccessException) {
        }
    }

    /**
     * Returns without changes for a null list.
     */
    private fun updateUI(listFlashCardItemData: ArrayList<FlashCardItemData>?) {
        if (listFlashCardItemData == null)
            return

        val notReadNumber = listFlashCardItemData.count {
            FlashCardItemData.FlashCardItemType.TypeNotRead == it.flashCardItemType
        }
        val learnAgainNumber = listFlashCardItemData.count {
            FlashCardItemData.FlashCardItemType.TypeLearnAgain == it.flashCardItemType
        }
        val gotItNumber = listFlashCardItemData.count {
            FlashCardItemData.FlashCardItemType.TypeGotIt == it.flashCardItemType
        }

        // Only the three answer types are summed, so an item of any other type, such as TypeLast,
        // is left out of the page total and the progress maximum.
        val allPage = notReadNumber + learnAgainNumber + gotItNumber

        flashCardPlayerBinding.fcpPlayerControllerLearnAgainNumber.text =
            learnAgainNumber.toString()
        flashCardPlayerBinding.fcpPlayerControllerGotItNumber.text = gotItNumber.toString()
        flashCardPlayerBinding.fcpPlayerPageAllPage.text = allPage.toString()
        flashCardPlayerBinding.fcpPlayerProgress.max = allPage
    }

    /**
     * The order matters: the view model rebuilds the list, the adapter receives it, the card on
     * screen is reset, and only then does the pager return to page 0. The local adapter below
     * refers to the same object as the field.
     */
    private fun resetList(isResetAll: Boolean) {
        flashCardCardListViewModel.setListFlashCardItemHistory(isResetAll)

        adapter.setItems(flashCardCardListViewModel.listFlashCardItem.value)

        val adapter = flashCardPlayerBinding.fcpContent.adapter!! as AdapterFlashCardItem
        val currentFragment = adapter.getRegisteredFragment(flashCardPlayerBinding.fcpContent.currentItem)
                currentFragment?.resetView()

        flashCardPlayerBinding.fcpContent.currentItem = 0;
        setProgress(0)
    }

    private fun setProgress(position: Int) {
        val itemSize = flashCardCardListViewModel.listFlashCardItem.value?.size ?: 0
        // Shows a one-based page number capped at itemSize - 1: with 11 items, position 0 shows 1,
        // position 9 shows 10 and position 10 also shows 10.
        val nowPage = if (position + 1 >= itemSize) itemSize - 1 else position + 1
        flashCardPlayerBinding.fcpPlayerPageNowPage.text = nowPage.toString()
        flashCardPlayerBinding.fcpPlayerProgress.progress = nowPage
    }
}
