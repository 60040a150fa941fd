/*
 * Shows subtitle lines in a list and lets the user act on them. Each row shows its position
 * number, its start time text and its content with line breaks turned into spaces. The row whose
 * position equals the portrait subtitle fragment's lastSubtitlePos is highlighted. onBindData
 * stores fixedStartTime in the time view's tag, and both listeners read it back from there:
 * tapping the time seeks the video. Touching the subtitle text stops the video, and a tap that
 * moves little sends the text, the row number parsed back from its label and the touch point to
 * the main watch view.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.videoView.youtube

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.MainPageSubtitleViewBinding
import com.weltalin.wwatch.datas.DataSubtitleInfo
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.DictSqliteController
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.WWatchFragmentController

import kotlin.math.abs

class AdapterSubtitle(activity: MainActivity) :
    GenericAdapter<DataSubtitleInfo>(activity) {

    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemViewHolder = MainPageSubtitleViewBinding.inflate(
            LayoutInflater.from(activity), parent, false
        )
        return ItemViewHolder(itemViewHolder)
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {

        val itemViewHolder = holder as AdapterSubtitle.ItemViewHolder
        val thisItem: DataSubtitleInfo? = getItem(position)
        if (thisItem == null)
            return

        val mainPageWatchYoutubeSubtitle = WWatchFragmentController.getMainPageWatchYoutubeSubtitlePortrait(activity!!)
        if (mainPageWatchYoutubeSubtitle != null) {
            // The cast assumes the row background is a ColorDrawable; its current color is
            // compared so the color is only set, and logged, when it actually changes.
            val backgroundColor = (itemViewHolder.mainPageSubtitleViewBinding.mpsvBg.background as ColorDrawable).color
            if (mainPageWatchYoutubeSubtitle.lastSubtitlePos == position) {

                val needColor = AndroidMethods.getColor(activity as Context, R.color.subtitle_bg_choose_yes)
                if (backgroundColor != needColor) {
                    itemViewHolder.mainPageSubtitleViewBinding.mpsvBg.setBackgroundColor(needColor)
                    LogController.printLog("AdapterRecyclerSubtitle change color yes $position")
                }


            } else {

                val needColor = AndroidMethods.getColor(activity as Context, R.color.subtitle_bg_choose_no)
                if (backgroundColor != needColor) {
                    itemViewHolder.mainPageSubtitleViewBinding.mpsvBg.setBackgroundColor(needColor)
                    LogController.printLog("AdapterRecyclerSubtitle change color no $position")
                }

            }
        }

        // The label is the adapter position, not a value from the item; touchSubtitle parses it
        // back with toInt, so it must stay a plain integer.
        val needNumberText = "$position"
        if (itemViewHolder.mainPageSubtitleViewBinding.mpsvNumber.text.toString() != needNumberText) {
            LogController.printLog("AdapterRecyclerSubtitle change number = $needNumberText")

            itemViewHolder.mainPageSubtitleViewBinding.mpsvNumber.text = needNumberText
        }

        if (itemViewHolder.mainPageSubtitleViewBinding.mpsvTime.text.toString() != thisItem.startTimeText) {
            LogController.printLog("AdapterRecyclerSubtitle change time = ${thisItem.startTimeText}")

            itemViewHolder.mainPageSubtitleViewBinding.mpsvTime.text = thisItem.startTimeText
            // The tag is written together with the time text; clickTime and touchSubtitle cast it
            // back to Double.
            itemViewHolder.mainPageSubtitleViewBinding.mpsvTime.tag = thisItem.fixedStartTime
        }

        // The flattened text is also what gets compared, so a row whose text is already shown is
        // not reset.
        val needSubtitleText = thisItem.content.replace("\n", " ")
        if (itemViewHolder.mainPageSubtitleViewBinding.mpsvSubtitle.text.toString() != needSubtitleText) {
            LogController.printLog("AdapterRecyclerSubtitle change subtitle = ${thisItem.content}")

            itemViewHolder.mainPageSubtitleViewBinding.mpsvSubtitle.text = needSubtitleText
        }

    }

    /**
     * One listener instance is shared by every row; it learns which line was tapped only from the
     * tapped view's tag.
     */
    private val clickTime = View.OnClickListener {
        val thisFixedStartTime = it.tag as Double
        val mainPageWatchYoutube = WWatchFragmentController.getMainPageWatchYoutube(activity)
        mainPageWatchYoutube?.gotoTargetSecond(thisFixedStartTime)

    }


    // Touching a subtitle stops the video; a tap without movement sends the touched line to the main view
    private val touchSubtitle = object : View.OnTouchListener {
        // These coordinates live in the one shared listener, so each ACTION_DOWN overwrites them
        // for every row.
        var savedTouchX = 0f
        var savedTouchY = 0f
        // Movement limit in pixels on each axis: down at (100, 50) and up at (108, 55) gives 8 and
        // 5, so it counts as a tap; an up at (115, 50) gives 15 and nothing is sent.
        val NEED_MOVE_DIST = 10f
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {

            event?.let { motionEvent ->
                when (motionEvent.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        savedTouchX = motionEvent.x
                        savedTouchY = motionEvent.y

                        val mainPageWatchYoutube = WWatchFragmentController.getMainPageWatchYoutubeMain(activity)
                        mainPageWatchYoutube?.stopVideo()
                    }

                    MotionEvent.ACTION_UP -> {
                        val xPressTimes = abs(savedTouchX-motionEvent.x)
                        if (xPressTimes > NEED_MOVE_DIST)
                            return false

                        val yPressTimes = abs(savedTouchY-motionEvent.y)
                        if (yPressTimes > NEED_MOVE_DIST)
                            return false

                        // Walks two parents up from the subtitle view to reach the row layout, so
                        // this depends on that nesting in the row layout.
                        val constraintLayout = (v?.parent?.parent) as ConstraintLayout
                        val textViewNumber = constraintLayout.findViewById<TextView>(R.id.mpsv_number)!!
                        val textViewTime  = constraintLayout.findViewById<TextView>(R.id.mpsv_time)!!
                        val subtitleFixedTime = textViewTime.tag as Double
                        val textViewSubtitle = constraintLayout.findViewById<TextView>(R.id.mpsv_subtitle)!!
                        // MotionEvent x and y are relative to the touched view, so the main view
                        // gets a position inside the subtitle text.
                        val touchViewX = motionEvent.x.toInt()
                        val touchViewY = motionEvent.y.toInt()

                        val mainPageWatchYoutubeMain = WWatchFragmentController.getMainPageWatchYoutubeMain(activity)
                        mainPageWatchYoutubeMain?.sendDataToMain(
                            DictSqliteController.EnumDatabaseType.Learning,
                            textViewSubtitle,
                            textViewNumber.text.toString().toInt(),
                            touchViewX,
                            touchViewY,
                            subtitleFixedTime,
                            bIsNotRemoveNowSpanColor = false
                        )
                        // Reports the tap as a click so click handling and accessibility also see
                        // it.
                        v.performClick()
                    }
                }
            }

            // Returning false lets the TextView run its own touch handling, including the
            // LinkMovementMethod set in the holder.
            return false
        }
    }

    inner class ItemViewHolder(val mainPageSubtitleViewBinding: MainPageSubtitleViewBinding) :
        RecyclerView.ViewHolder(mainPageSubtitleViewBinding.root) {

        /**
         * Runs once per holder, so listeners and sizing are set up here rather than on every bind.
         */
        init {


            LogController.printLog("AdapterRecyclerSubtitle init view")
            mainPageSubtitleViewBinding.mpsvBg.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            val thisTextView = mainPageSubtitleViewBinding.mpsvTime
            val myPaint = TextPaint()
            myPaint.textSize = mainPageSubtitleViewBinding.mpsvTime.textSize
            val width = myPaint
                .measureText("00:00")
                .toInt()
            // The minimum width of "00:00" in the time view's text size keeps the time column from
            // shrinking for shorter texts.
            mainPageSubtitleViewBinding.mpsvTime.minWidth = width

            mainPageSubtitleViewBinding.mpsvTime.setOnClickListener(clickTime)

            mainPageSubtitleViewBinding.mpsvSubtitle.movementMethod = LinkMovementMethod.getInstance()
            mainPageSubtitleViewBinding.mpsvSubtitle.setOnTouchListener(touchSubtitle)
        }
    }
}
