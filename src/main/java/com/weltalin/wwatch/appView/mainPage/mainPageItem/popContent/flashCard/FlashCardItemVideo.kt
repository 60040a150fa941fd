/*
 * Shows one video item as a flash card, with its title on the front and its translation revealed
 * by a flip. newInstance stores a position in the arguments, and onCreate uses it to fetch the
 * item from a view model scoped to the parent fragment. onCreateView inflates the binding, wires
 * the flip click handler and fills both texts through changeView. isAnimating blocks new clicks
 * until both halves of a flip finish, and resetView hides the answer again.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemDataVideo
import com.weltalin.wwatch.databinding.FlashCardItemVideoBinding
import com.weltalin.wwatch.packets.PacketFlashCardSet
import com.weltalin.wwatch.service.LogController
import kotlin.properties.Delegates

class FlashCardItemVideo : FlashCardItem() {

    companion object {
        private val BundlePosVideoWord = "BundlePosVideoWord"
        /**
         * The position is the index onCreate passes to the parent view model's getFlashCardItem.
         */
        fun newInstance(posVideo: Int): FlashCardItemVideo {
            val popupFragment = FlashCardItemVideo()
            val bundle = Bundle(1)
            // 传参
            bundle.putInt(BundlePosVideoWord, posVideo)
            popupFragment.arguments = bundle
            return popupFragment
        }
    }

    lateinit var flashCardItemVideoBinding: FlashCardItemVideoBinding
    var videoWord: PacketFlashCardSet.ItemsVideo? = null
    var isAnimating = false

    //使用requireParentFragment()的viewModels()来传递父Fragment作用域
    private val flashCardCardListViewModel: FlashCardCardListViewModel by viewModels(
        ownerProducer = {
            this.requireParentFragment()
        }
    )
    /**
     * The notNull delegate throws IllegalStateException if this is read before onCreate assigns it
     * from the arguments.
     */
    private var posDownloadWord: Int by Delegates.notNull<Int>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            posDownloadWord = it.getInt(BundlePosVideoWord)
        }
        val flashCardItemData: FlashCardItemDataVideo?
        try {
            // The nullable cast lets a missing item through as null. An out-of-range position is
            // caught below, so the card then shows empty texts.
            flashCardItemData = flashCardCardListViewModel.getFlashCardItem(posDownloadWord) as FlashCardItemDataVideo?
            videoWord = flashCardItemData?.itemsVideo
        } catch (e: IndexOutOfBoundsException) {
            videoWord = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and does not attach to container; the
        // returned root is attached by the fragment system.
        flashCardItemVideoBinding = FlashCardItemVideoBinding.inflate(layoutInflater)
        flashCardItemVideoBinding.fcivMain.setOnClickListener {
            if (isAnimating) {
                return@setOnClickListener
            }
            // 相机距离
            val scale: Float = context?.resources?.displayMetrics?.density ?: 0f
            val distance: Float = 800000 * scale
            flashCardItemVideoBinding.fcivMain.cameraDistance = distance
            // 动画结束后才允许再次点击
            isAnimating = true
            // The flip-in half turns the card edge-on. The answer is toggled only in its end
            // callback, so the change is hidden while the card is edge-on.
            val animator =
                AnimatorInflater.loadAnimator(mActivity?.applicationContext, R.animator.flash_card_history_flip_in) as AnimatorSet
            // 需要设置下它的目标，一个组合动画集，会为每个对象都单独加载一个
            animator.setTarget(flashCardItemVideoBinding.fcivMain)
            animator.start()
            // The listener is added after start(), but it still gets the end callback because the
            // animation runs over later frames.
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Toggling, rather than always showing, lets repeated taps alternate between
                    // the front and the answer.
                    if (flashCardItemVideoBinding.fcivTranslationAnswer.visibility == View.VISIBLE) {
                        flashCardItemVideoBinding.fcivTranslationAnswer.visibility = View.INVISIBLE
                    } else {
                        flashCardItemVideoBinding.fcivTranslationAnswer.visibility = View.VISIBLE
                    }
                    // The flip-out half turns the card back into view with the new answer state.
                    val animator2 =
                        AnimatorInflater.loadAnimator(mActivity?.applicationContext, R.animator.flash_card_history_flip_out) as AnimatorSet
                    // 需要设置下它的目标，一个组合动画集，会为每个对象都单独加载一个
                    animator2.setTarget(flashCardItemVideoBinding.fcivMain)
                    animator2.start()
                    animator2.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Clicks are re-enabled only when the second half ends, not after the
                            // first.
                            isAnimating = false
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        changeView()
        return flashCardItemVideoBinding.root
    }



    private fun changeView() {
        // A null item or null fields become empty strings, so the views are blanked.
        val title: String = videoWord?.title ?: ""
        val title2: String = videoWord?.translation ?: ""

        flashCardItemVideoBinding.fcivTranslationSource.text = title
        flashCardItemVideoBinding.fcivTranslationAnswer.text = title2

        LogController.printLog("FlashCardItemVideo changeView title = " + title + ", translation = " + title2)
    }

    /**
     * Returns the card to the front side without any animation.
     */
    override fun resetView() {
        try {
            flashCardItemVideoBinding.fcivTranslationAnswer.visibility = View.INVISIBLE
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
    }
}
