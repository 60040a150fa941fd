/*
 * Shows Int color values as tappable cards that flip out and back when clicked. setViewHolder
 * inflates a TestAdapterBinding for every view type into ItemViewHolder. onBindData paints the
 * card with its color, turns off clipping on every ancestor, and sets a click listener. The
 * listener plays the flip-in animator, then flip-out when flip-in ends. An isAnimating flag shared
 * by these closures drops taps until flip-out ends.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.testingZone

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.TestAdapterBinding
import com.weltalin.wwatch.service.LogController

class AdapterTest(activity: MainActivity) : GenericAdapter<Int>(activity) {


    /**
     * Keeps the binding so onBindData can reach taMain; the log runs once per inflated view, not
     * once per bind.
     */
    inner class ItemViewHolder(val testAdapterBinding: TestAdapterBinding) :
        RecyclerView.ViewHolder(testAdapterBinding.root) {
        init {
            LogController.printLog("AdapterTest init view")

        }
    }

    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // attachToRoot is false because RecyclerView attaches the returned view itself.
        val binding = TestAdapterBinding.inflate(LayoutInflater.from(activity), parent, false)

        return ItemViewHolder(binding)
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val test = this
        // The cast holds only because setViewHolder builds every holder as an ItemViewHolder.
        val holder1 = (holder as ItemViewHolder)
        // A null item skips all binding below, so the view keeps no new color or listener.
        val item = getItem(position)
        // Local to this bind call, so each rebind gives the new listener a fresh flag set to
        // false.
        var isAnimating = false
        item?.let {
            holder1.testAdapterBinding.taMain.setBackgroundColor(item)
            // Lets the card draw past its parents' bounds while the flip runs.
            setAllParentsClip(holder1.testAdapterBinding.taMain, false);

            // Flip the card in, then back out; clicks are ignored until both finish
            holder1.testAdapterBinding.taMain.setOnClickListener {

                if (isAnimating) {
                    return@setOnClickListener
                }


                isAnimating = true;
                var cardFlipInAnim =
                    AnimatorInflater.loadAnimator(
                        test.activity.applicationContext,
                        R.animator.flash_card_history_flip_in
                    ) as AnimatorSet
                cardFlipInAnim.setTarget(holder1.testAdapterBinding.taMain)
                // The listener is added after start(), in the same synchronous call, so it is in
                // place before the end callback can arrive.
                cardFlipInAnim.start()

                cardFlipInAnim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {

                    }

                    override fun onAnimationEnd(p0: Animator) {

                        // Reuses the variable for flip-out, aimed at the same card, once flip-in
                        // has finished.
                        cardFlipInAnim =
                            AnimatorInflater.loadAnimator(
                                activity.applicationContext,
                                R.animator.flash_card_history_flip_out
                            ) as AnimatorSet
                        cardFlipInAnim.setTarget(holder1.testAdapterBinding.taMain)
                        cardFlipInAnim.start()

                        cardFlipInAnim.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(p0: Animator) {

                            }

                            override fun onAnimationEnd(p0: Animator) {

                                // The only place that re-enables taps, so a tap is accepted again
                                // only after both animations end.
                                isAnimating = false;
                            }

                            override fun onAnimationCancel(p0: Animator) {

                            }

                            override fun onAnimationRepeat(p0: Animator) {

                            }

                        })

                    }

                    override fun onAnimationCancel(p0: Animator) {

                    }

                    override fun onAnimationRepeat(p0: Animator) {

                    }

                })

            }
        }
    }

    /**
     * Climbs the parent chain until a parent is null or not a ViewGroup. At each level it sets
     * clipChildren and clipToPadding to the given value.
     */
    private fun setAllParentsClip(view: View, enabled: Boolean) {
        var mView = view
        while (mView.parent != null && mView.parent is ViewGroup) {
            val viewGroup = mView.parent as ViewGroup
            viewGroup.clipChildren = enabled
            viewGroup.clipToPadding = enabled
            mView = viewGroup
        }
    }


}
