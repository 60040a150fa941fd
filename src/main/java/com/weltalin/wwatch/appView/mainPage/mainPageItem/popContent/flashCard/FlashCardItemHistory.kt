/*
 * Shows one saved history word as a two-sided flip card: a title face and a translation face.
 * newInstance stores only a list position, and onCreate uses it to look up the word in the view
 * model shared with the parent fragment. onCreateView then fills both faces from that word and
 * wires the flip animations, the source link and the video button. The isAnimation flag is shared
 * by both flip handlers, so only one flip runs at a time. resetView puts the card back on its
 * title face.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.fragment.app.viewModels
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.MainPage
import com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord.sqlite.SqliteHistoryWord
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemDataHistory
import com.weltalin.wwatch.databinding.FlashCardItemBinding
import com.weltalin.wwatch.service.DictionaryTextService
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.WWatchFragmentController
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class FlashCardItemHistory : FlashCardItem() {

    companion object {
        private const val BundlePosHistoryWord = "BundlePosHistoryWord"

        /**
         * Only the position travels in the arguments; the word itself is fetched in onCreate, so
         * the parent's list must still hold an item at that index when the fragment is created.
         */
        fun newInstance(posHistoryWord: Int): FlashCardItemHistory {
            val fragment = FlashCardItemHistory()
            val args = Bundle(1)
            args.putInt(BundlePosHistoryWord, posHistoryWord)
            fragment.arguments = args

            return fragment
        }

    }

    private lateinit var flashCardItemBinding: FlashCardItemBinding
    /**
     * Scoped to requireParentFragment(), so every card reads the same list, and this fragment must
     * be attached as a child of the fragment that owns the list.
     */
    private val flashCardCardListViewModel by viewModels<FlashCardCardListViewModel>({requireParentFragment()})
    /**
     * Reading this before it is assigned throws; if arguments are null it is never set, and the
     * lookup in onCreate fails.
     */
    private var posHistoryWord by Delegates.notNull<Int>()
    /**
     * Stays null when the position is out of range or the item is null; every view below then
     * falls back to an empty string.
     */
    var historyWord: SqliteHistoryWord.HistoryWordSqliteDBData? = null
    /**
     * Set when the first half of a flip starts and cleared only when the second half ends, so taps
     * on either face are ignored while a flip is running.
     */
    private var isAnimation = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            posHistoryWord = it.getInt(BundlePosHistoryWord)
        }

        // An out-of-range position is caught and leaves historyWord null instead of crashing the
        // card.
        historyWord = try {
            (flashCardCardListViewModel.getFlashCardItem(posHistoryWord)
                    as FlashCardItemDataHistory?)?.sqliteHistoryWord
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        flashCardItemBinding = FlashCardItemBinding.inflate(layoutInflater)
        container?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Camera distance grows with screen density so the flip's perspective looks the same on
        // different screens; at density 2 it becomes 1,600,000. If context is null, scale is 0 and
        // the distance becomes 0.
        val scale = context?.resources?.displayMetrics?.density ?: 0.0f
        flashCardItemBinding.fciTranslationMain.cameraDistance = 800000 * scale
        flashCardItemBinding.fciTitle.cameraDistance = 800000 * scale
        // Flips from front to back in two steps: the flip_in animator turns the title away, the
        // faces swap visibility when it ends, and then flip_out turns the translation face in.
        flashCardItemBinding.fciTitle.setOnClickListener {
            if (isAnimation) return@setOnClickListener
            isAnimation = true

            val mAnimOut: AnimatorSet = AnimatorInflater.loadAnimator(context,
                R.animator.flash_card_history_flip_in) as AnimatorSet
            mAnimOut.setTarget(flashCardItemBinding.fciTitle)
            mAnimOut.start()
            mAnimOut.doOnEnd {

                flashCardItemBinding.fciTitle.visibility = View.INVISIBLE
                flashCardItemBinding.fciTranslationMain.visibility = View.VISIBLE


                val mAnimIn: AnimatorSet = AnimatorInflater.loadAnimator(context,
                    R.animator.flash_card_history_flip_out) as AnimatorSet
                mAnimIn.setTarget(flashCardItemBinding.fciTranslationMain)
                mAnimIn.start()
                mAnimIn.doOnEnd {
                    isAnimation = false
                }
            }
        }

        flashCardItemBinding.fciTranslationTitle.text = historyWord?.source ?: ""
        flashCardItemBinding.fciTranslationTranslation.text = historyWord?.trans ?: ""
        // Replaces the plain text set just above with a spannable built from name and trans, using
        // ";" as the separator; mActivity must be non-null here.
        flashCardItemBinding.fciTranslationTranslation.setText(DictionaryTextService.getTransColorBuilder(mActivity!!,
            historyWord?.name ?: "", historyWord?.trans ?: "", ";"), TextView.BufferType.SPANNABLE)
        flashCardItemBinding.fciTranslationTitleSourceFrom.text = historyWord?.name ?: ""
        flashCardItemBinding.fciTranslationTitleSourceFrom.paintFlags =
            flashCardItemBinding.fciTranslationTitleSourceFrom.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // A null or empty transAttr does nothing. For zh.wiktionary links, "/wiki/" becomes
        // "/zh-hans/" if langKnown or lang is "zh_CN", and "/zh-hant/" otherwise. For example,
        // ".../wiki/X" with lang "zh_CN" opens ".../zh-hans/X". Other URLs open unchanged.
        flashCardItemBinding.fciTranslationTitleSourceFrom.setOnClickListener {
            var url = historyWord?.transAttr
            if (!url.isNullOrEmpty()) {
                if (url.startsWith("https://zh.wiktionary.org/")) {
                    url = if (historyWord?.langKnown == "zh_CN") {
                        url.replace("/wiki/", "/zh-hans/")
                    } else if (historyWord?.lang == "zh_CN") {
                        url.replace("/wiki/", "/zh-hans/")
                    } else {
                        url.replace("/wiki/", "/zh-hant/")
                    }
                }

                val page: MainPage? = WWatchFragmentController.getMainPage(mActivity)
                page?.fragPopContentController?.openWebBrowser(url)

            }
        }
        // The back face starts hidden so a new card shows its title side, the same state resetView
        // restores.
        flashCardItemBinding.fciTranslationMain.visibility = View.INVISIBLE


        // The reverse flip, from translation back to title, using the same two-step order and the
        // same flag.
        flashCardItemBinding.fciTranslation.setOnClickListener {
            if (isAnimation) return@setOnClickListener
            isAnimation = true

            val mAnimOut: AnimatorSet = AnimatorInflater.loadAnimator(context,
                R.animator.flash_card_history_flip_in) as AnimatorSet
            mAnimOut.setTarget(flashCardItemBinding.fciTranslationMain)
            mAnimOut.start()
            mAnimOut.doOnEnd {

                flashCardItemBinding.fciTranslationMain.visibility = View.INVISIBLE
                flashCardItemBinding.fciTitle.visibility = View.VISIBLE


                val mAnimIn: AnimatorSet = AnimatorInflater.loadAnimator(context,
                    R.animator.flash_card_history_flip_out) as AnimatorSet
                mAnimIn.setTarget(flashCardItemBinding.fciTitle)
                mAnimIn.start()
                mAnimIn.doOnEnd {
                    isAnimation = false
                }
            }
        }

        flashCardItemBinding.fciTranslationText.text = historyWord?.source ?: ""

        val youtubeID = historyWord?.youtubeID
        // The play button is hidden only when there is no word or youtubeID is exactly the empty
        // string; a null ID still shows it.
        if (historyWord != null && (youtubeID == null || youtubeID != "")) {
            flashCardItemBinding.fciTranslationPlay.visibility = View.VISIBLE
            flashCardItemBinding.fciTranslationPlay.setOnClickListener {
                // Checked again at tap time because historyWord is a public var that can change
                // after the view is built.
                if (historyWord == null) return@setOnClickListener
                LogController.printLog("historyWord!!.youtubeID = " +
                        historyWord!!.youtubeID + ", historyWord!!.contextPos = " +
                        historyWord!!.contextPos)

                val page: MainPage? = WWatchFragmentController.getMainPage(mActivity)
                // videoTime is rounded to the nearest whole number before being passed, so 12.5
                // becomes 13.
                page?.fragPopContentController?.openYoutubeWithVideoID(historyWord!!.youtubeID,
                    historyWord!!.videoTime.roundToInt(), historyWord!!.contextPos)
            }
        } else {
            flashCardItemBinding.fciTranslationPlay.visibility = View.INVISIBLE
        }

        return flashCardItemBinding.root
    }


    /**
     * May be called before onCreateView has set the binding; the resulting
     * UninitializedPropertyAccessException is caught and only printed.
     */
    override fun resetView() {
        try {
            flashCardItemBinding.fciTranslationMain.visibility = View.INVISIBLE
            flashCardItemBinding.fciTitle.visibility = View.VISIBLE
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
    }
}
