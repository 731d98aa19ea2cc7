/*
 * Common base for bottom sheet dialogs: it applies the shared dialog style, reports page start and
 * end to TalkingData around resume and pause, and offers an endless spin animation for a refresh
 * button.
 */
package com.telrinex.android.bus86.feature.common.presentation

import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.tendcloud.tenddata.TalkingDataSDK
import com.telrinex.android.common.base.presentation.dialogs.BaseBottomSheetDialogFragment
import com.telrinex.android.feature.bus86.common.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseBusBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    protected var animateRefreshButtonJob: Job? = null
    /**
     * Checked in both onResume and onPause, so flipping it between them leaves a page begin
     * without an end, or the reverse.
     */
    protected var allowThirdPartSDK = true
    protected var animateRefreshButtonDuration = 400L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Bus86Common_BottomSheetDialog)
    }

    override fun onResume() {
        super.onResume()
        if (allowThirdPartSDK)
            TalkingDataSDK.onPageBegin(requireActivity(), javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        if (allowThirdPartSDK)
            TalkingDataSDK.onPageEnd(requireActivity(), javaClass.simpleName)
    }

    protected fun animateRefreshButton(refreshButton: View) {
        // A second call while the button is spinning is ignored. The job ends with the view's
        // lifecycle scope or when cancelled through animateRefreshButtonJob.
        if (animateRefreshButtonJob?.isActive == true) return
        animateRefreshButtonJob = viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                refreshButton.animate()
                    .rotationBy(360f)
                    .setDuration(animateRefreshButtonDuration)
                    .setInterpolator(LinearInterpolator())
                    .start()
                // Waiting exactly one animation length chains the turns, for example one full 360
                // degree rotation every 400 ms.
                delay(animateRefreshButtonDuration)
            }
        }
    }
}
