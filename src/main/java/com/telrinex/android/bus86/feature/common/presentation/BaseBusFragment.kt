/*
 * Reports page start and end to TalkingData as the fragment resumes and pauses, when
 * allowThirdPartSDK is set. It also keeps a refresh button spinning in a loop, which onPause
 * cancels.
 */
package com.telrinex.android.bus86.feature.common.presentation

import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.tendcloud.tenddata.TalkingDataSDK
import com.telrinex.android.common.base.presentation.fragment.BaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseBusFragment : BaseFragment() {

    /**
     * 第三方sdk开关
     * 默认打开
     * TalkingData：行为统计sdk
     */
    protected var allowThirdPartSDK = true

    /**
     * Used both as the length of each 360° turn and as the loop delay, so each turn starts as the
     * last one ends. For example, 400 ms gives one full turn every 400 ms.
     */
    protected var animateRefreshButtonDuration = 400L
    protected var animateRefreshButtonJob: Job? = null

    override fun onResume() {
        super.onResume()
        // The runtime subclass's simple name is the page name, and onPageEnd uses the same one, so
        // the begin and end events pair up.
        if (allowThirdPartSDK) {
            //TalkingData行为统计onPageBegin
            TalkingDataSDK.onPageBegin(
                requireActivity(),
                this@BaseBusFragment.javaClass.simpleName
            )
        }
    }

    override fun onPause() {
        super.onPause()
        //TalkingData行为统计onPageEnd
        if (this.allowThirdPartSDK) {
            TalkingDataSDK.onPageEnd(requireActivity(), this@BaseBusFragment.javaClass.simpleName)
        }
        // This only stops further turns from being launched.
        animateRefreshButtonJob?.cancel()
    }

    protected fun animateRefreshButton(refreshButton: View) {
        // This prevents a second call from stacking another loop while one is still running.
        if(animateRefreshButtonJob?.isActive == true){
            return
        }
        // This is tied to the view lifecycle, so the loop also ends when the view is destroyed.
        animateRefreshButtonJob = viewLifecycleOwner.lifecycleScope.launch {
            while (true){
                refreshButton
                    .animate()
                    .rotationBy(360f)
                    .setDuration(animateRefreshButtonDuration)
                    .setInterpolator(LinearInterpolator())
                    .start()
                delay(animateRefreshButtonDuration)
            }
        }
    }
}
