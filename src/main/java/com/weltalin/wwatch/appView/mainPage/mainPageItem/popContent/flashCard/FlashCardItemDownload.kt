/*
 * Shows one downloaded flash card as a fragment, looking up its word by position in a list view
 * model shared with the parent fragment. newInstance puts the position into the arguments,
 * onCreate resolves it to the card data, and onCreateView fills the views and wires up the flip.
 * Tapping the card runs a flip-in animator and then a flip-out animator, showing or hiding the
 * answer between the two. resetView hides the answer again.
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
import com.bumptech.glide.Glide
import com.weltalin.wwatch.R
import com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard.data.FlashCardItemDataDownload
import com.weltalin.wwatch.databinding.FlashCardItemDownloadBinding
import com.weltalin.wwatch.packets.PacketFlashCardSet
import com.weltalin.wwatch.service.LocalUserInfo
import kotlin.properties.Delegates

class FlashCardItemDownload : FlashCardItem() {

    lateinit var flashCardItemDownloadBinding: FlashCardItemDownloadBinding

    var isAnimating = false
    var downloadWord : PacketFlashCardSet.ItemsCards? = null
    /**
     * Scoped to the parent fragment, so every card page reads the same list instead of getting a
     * view model of its own.
     */
    private val flashCardCardListViewModel: FlashCardCardListViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Reading this before it is assigned throws, so it must be set from the arguments before the
     * lookup below.
     */
    private var posDownloadWord by Delegates.notNull<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            posDownloadWord = it.getInt(BundlePosDownloadWord)
        }

        // A position outside the list leaves downloadWord null, and changeView then shows empty
        // text.
        downloadWord = try {
            val item = flashCardCardListViewModel.getFlashCardItem(posDownloadWord)
            (item as FlashCardItemDataDownload?)?.itemsCards
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        flashCardItemDownloadBinding = FlashCardItemDownloadBinding.inflate(layoutInflater)

        // Large camera distance keeps the 3D flip from clipping
        val scale = context?.resources?.displayMetrics?.density ?: 0f
        // For example, a density of 2 gives a camera distance of 1,600,000; with no context the
        // scale is 0 and so is the distance.
        flashCardItemDownloadBinding.fcidMain.cameraDistance = 800000f * scale


        // Flip the card: flip-in, toggle the answer, then flip-out
        flashCardItemDownloadBinding.fcidMain.setOnClickListener{
            // The flag stays set until the second animator ends, so taps during either half of the
            // flip are ignored.
            if (isAnimating)   return@setOnClickListener

            isAnimating = true

            val animator1 = AnimatorInflater.loadAnimator(mActivity?.applicationContext, R.animator.flash_card_history_flip_in) as AnimatorSet
            animator1.setTarget(flashCardItemDownloadBinding.fcidMain)
            animator1.start()

            animator1.addListener(object : Animator.AnimatorListener{

                override fun onAnimationStart(animation: Animator) {   }

                override fun onAnimationCancel(animation: Animator) {   }

                override fun onAnimationRepeat(animation: Animator) {   }

                // The flip-out starts only once the flip-in has ended, and the answer is toggled
                // at that point, between the two halves of the flip.
                override fun onAnimationEnd(animation: Animator) {
                    val animator2 = AnimatorInflater.loadAnimator(mActivity?.applicationContext, R.animator.flash_card_history_flip_out) as AnimatorSet
                    animator2.setTarget(flashCardItemDownloadBinding.fcidMain)
                    animator2.start()

                    animator2.addListener(object : Animator.AnimatorListener{
                        override fun onAnimationStart(animation: Animator) {   }

                        override fun onAnimationCancel(animation: Animator) {   }

                        override fun onAnimationRepeat(animation: Animator) {   }

                        override fun onAnimationEnd(animation: Animator) {
                            // Clearing the flag here lets the next tap start a new flip.
                            isAnimating = false
                        }
                    })
                    flashCardItemDownloadBinding.fcidTranslationAnswer.apply {
                        visibility = if (flashCardItemDownloadBinding.fcidTranslationAnswer.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
                    }
                }

            })
        }

        changeView()

        return flashCardItemDownloadBinding.root
    }

    private fun changeView(){
        // A missing word or field shows as an empty string, not as the text "null".
        flashCardItemDownloadBinding.fcidTranslationSource1.text = downloadWord?.title ?: ""
        flashCardItemDownloadBinding.fcidTranslationSource2.text = downloadWord?.title2 ?: ""
        // The saved known language chooses which description is shown as the answer.
        val knownLanguage = LocalUserInfo.getSharedPreferences(mActivity!!.applicationContext,LocalUserInfo.EnumSaveName.LangKnownLanguage)
        flashCardItemDownloadBinding.fcidTranslationAnswer.text = downloadWord?.getDescriptionTitle(
            knownLanguage
        )?:""

        val background = downloadWord?.backgroundImageUrl ?: ""
        // Glide still gets an empty string when there is no image URL.
        Glide.with(this).load(background).into(flashCardItemDownloadBinding.fcidBackground)
    }

    override fun resetView() {
        // resetView can be called before onCreateView has created the binding; the catch turns
        // that case into a logged stack trace.
        try {
            flashCardItemDownloadBinding.fcidTranslationAnswer.apply {
                visibility = View.INVISIBLE
            }
        }catch (e:UninitializedPropertyAccessException){e.printStackTrace()}
    }

    companion object {
        private const val BundlePosDownloadWord = "BundlePosDownloadWord"

        /**
         * Keeps the position in the arguments so that onCreate can read it back.
         */
        fun newInstance(posDownload: Int) =
                FlashCardItemDownload().apply {
                    arguments = Bundle(1).apply {
                        putInt(BundlePosDownloadWord, posDownload)
                    }
                }
    }
}
