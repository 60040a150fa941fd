package com.weltalin.wwatch.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.AppCompatImageView
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.TextSpeaker

/**
 * Image view that pulses while its own TextSpeaker is talking; each instance creates and owns a
 * separate speaker.
 */
class ImageViewWithSpeakerAnim : AppCompatImageView {
    private var textSpeaker: TextSpeaker? = null

    private val listenerTTSState: TextSpeaker.ListenerTTSState = object : TextSpeaker.ListenerTTSState {
        override fun onStart() {
            LogController.printLog("ImageViewWithSpeakerAnim listenerTTSState onStart")
            // TTS callbacks may arrive off the UI thread, so animation work is posted to the
            // view's thread.
            post({
                // Scales from 100% to 110% around the view's centre (pivot 0.5, 0.5 relative to
                // itself).
                val scaleAnimation = ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
                scaleAnimation.fillAfter = true
                scaleAnimation.duration = 350
                // Repeats until onDone clears it; onError leaves any running pulse in place.
                scaleAnimation.repeatCount = Animation.INFINITE
                startAnimation(scaleAnimation)
            })
        }

        override fun onDone() {
            LogController.printLog("ImageViewWithSpeakerAnim listenerTTSState onDone")
            post({
                clearAnimation()
            })
        }

        override fun onError() {
            LogController.printLog("ImageViewWithSpeakerAnim listenerTTSState onError")
        }
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        LogController.printLog("ImageViewWithSpeakerAnim listenerTTSState init")
        this.textSpeaker = TextSpeaker(context)
        textSpeaker!!.allow(true)
        textSpeaker!!.setListenerTTSState(listenerTTSState)
    }

    /**
     * A view that is attached again, such as a recycled row, gets a new speaker.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (textSpeaker == null) init(context)
    }

    /**
     * The speaker's engine is shut down when the view leaves the window, so neither it nor the
     * context it holds is kept.
     */
    override fun onDetachedFromWindow() {
        textSpeaker?.shutdown()
        textSpeaker = null
        super.onDetachedFromWindow()
    }

    /**
     * Both constructors run init and an attach makes a new speaker, so textSpeaker is set while
     * the view can be tapped.
     */
    fun speak(language: String, text: String) {
        LogController.printLog("ImageViewWithSpeakerAnim listenerTTSState speak language = " + language + ", text = " + text)
        textSpeaker!!.speak(language, text)
    }
}
