/*
 * Shows an opening splash screen with a sized logo, waits one second, then shows a progress bar
 * and asks the host activity to finish the opening load. onCreateView sizes the logo and hides the
 * progress bar and retry control. onViewCreated starts the state machine in Init, and a delayed
 * runnable on the main-thread handler later moves it to LoadData. showTryAgain is called from
 * outside to reveal the retry control, whose click listener removes itself and calls
 * finishOpenAppLoading again.
 */
package com.weltalin.wwatch.appView.openAppLoading

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.OpenAppLoadingBinding
import com.weltalin.wwatch.service.SystemMethods

class OpenAppLoading : VFragment() {
    private var openAppLoadingBinding: OpenAppLoadingBinding? = null
    /**
     * Bound to the main looper so the delayed state change runs on the UI thread and may touch
     * views.
     */
    private var handler : Handler = Handler(Looper.getMainLooper())

    companion object{
        const val TagOpenAppLoading = "TagOpenAppLoading"
        private const val InitDelayTime = 1000
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        openAppLoadingBinding = OpenAppLoadingBinding.inflate(layoutInflater)
        val windowsHeight = SystemMethods.getMonitorHeight(mActivity)
        val windowsWidth = SystemMethods.getMonitorWidth(mActivity)

        // Logo takes 70% of the shorter screen side, capped at 300dp
        val targetWidth = ((if(windowsHeight>windowsWidth)
            windowsWidth else windowsHeight)*0.7f)

        // Example: on a 1080x1920 screen the shorter side gives 756 px; if 300dp converts to 787
        // px, the logo is 756 px wide.
        val logoWidth = minOf(
                targetWidth,
                SystemMethods.convertDpToPixel(mActivity, 300f).toFloat()
            ).toInt()

        openAppLoadingBinding?.oalWoodpeckerLogo?.layoutParams?.width = logoWidth

        openAppLoadingBinding?.oalProgressBar?.visibility = View.GONE
        openAppLoadingBinding?.oalTryAgain?.visibility = View.GONE
        return openAppLoadingBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNowViewState(EnumfragState.Init)
    }

    private fun setNowViewState(nowState: EnumfragState){
        when(nowState){
            EnumfragState.Init -> {
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        handler.removeCallbacks(this)
                        setNowViewState(EnumfragState.LoadData)
                    }
                }, InitDelayTime.toLong())
            }
            EnumfragState.LoadData -> {
                openAppLoadingBinding?.oalProgressBar?.visibility = View.VISIBLE

                mActivity!!.finishOpenAppLoading()
            }
        }
    }

    private val clickTryAgain = View.OnClickListener {
        // Clearing the listener first makes further taps do nothing until showTryAgain sets it
        // again.
        openAppLoadingBinding?.oalTryAgain?.setOnClickListener(null)


        mActivity?.finishOpenAppLoading()
    }

    fun showTryAgain(){
        openAppLoadingBinding?.oalTryAgain?.setOnClickListener(clickTryAgain)

        openAppLoadingBinding?.oalTryAgain?.visibility = View.VISIBLE
    }
}
