/*
 * Inflates a layout whose first child is a RealtimeBlurView background and whose second is a
 * FrameLayout content, then gives the content a generated id. With blur on, the content is sized
 * from the screen's short and long sides by orientation and by whether the device is a pad, capped
 * at 500 by 900 dp, and resized on each configuration change. With blur off, the background is
 * hidden and the content keeps its inflated size.
 */
package com.weltalin.wwatch.customViews

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.github.mmin18.widget.RealtimeBlurView
import com.weltalin.wwatch.R
import com.weltalin.wwatch.service.SystemMethods

class ResizeWithBlurRelativeLayout(context: Context, private val isUsingBlur: Boolean) : RelativeLayout(context) {
    @get:JvmName("getBackground_2")
    lateinit var background: RealtimeBlurView
    lateinit var content: FrameLayout

    init {
        RelativeLayout.inflate(context, R.layout.custom_resize_with_blur_relativelayout, this)
        // Children are fetched by index, so the inflated layout must keep the blur view first and
        // the frame second or these casts throw.
        background = getChildAt(0) as RealtimeBlurView
        if(!isUsingBlur) {
            background.visibility = GONE
        }
        content = getChildAt(1) as FrameLayout
        // generateViewId gives each instance's content an id no other generated id shares.
        content.id = View.generateViewId()
        if(isUsingBlur) {
            resetSize()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if(isUsingBlur) {
            resetSize()
        }
    }

    private fun resetSize() {
        val wantWidth: Int
        val wantHeight: Int
        // Example for a phone in portrait with a 1080 px short side and 1920 px long side: 864 by
        // 1536 before the caps.
        when(context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if(SystemMethods.isPad(context)) {
                    wantWidth = (SystemMethods.getMonitorShortLength(context) * 0.6).toInt()
                    wantHeight = (SystemMethods.getMonitorLongLength(context) * 0.7).toInt()
                } else {
                    wantWidth = (SystemMethods.getMonitorShortLength(context) * 0.8).toInt()
                    wantHeight = (SystemMethods.getMonitorLongLength(context) * 0.8).toInt()
                }
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                if(SystemMethods.isPad(context)) {
                    wantWidth = (SystemMethods.getMonitorLongLength(context) * 0.6).toInt()
                    wantHeight = (SystemMethods.getMonitorShortLength(context) * 0.8).toInt()
                } else {
                    wantWidth = (SystemMethods.getMonitorLongLength(context) * 0.8).toInt()
                    wantHeight = (SystemMethods.getMonitorShortLength(context) * 0.8).toInt()
                }
            }

            else -> {
                // An undefined orientation leaves the content at zero by zero.
                wantWidth = 0
                wantHeight = 0
            }
        }
        // Caps are compared against pixel sizes; at 3 pixels per dp the width cap is 1500, so the
        // 864 example stays as it is.
        val wantLengthMaxWidth = SystemMethods.convertDpToPixel(context, 500f)
        val wantLengthMaxHeight = SystemMethods.convertDpToPixel(context, 900f)
        var finalWidth = wantWidth
        var finalHeight = wantHeight
        if(wantLengthMaxWidth < finalWidth) {
            finalWidth = wantLengthMaxWidth
        }
        if(wantLengthMaxHeight < finalHeight) {
            finalHeight = wantLengthMaxHeight
        }

        // If the content has no layout params yet, the width and height are not set.
        val params = content.layoutParams as RelativeLayout.LayoutParams?
        params?.width = finalWidth
        params?.height = finalHeight
        content.layoutParams = params
    }
}
