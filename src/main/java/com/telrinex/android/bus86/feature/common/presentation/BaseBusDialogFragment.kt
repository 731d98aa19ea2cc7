/*
 * Reports how long each dialog is visible to TalkingData, naming the page by the concrete
 * subclass, unless a subclass turns allowThirdPartSDK off.
 */
package com.telrinex.android.bus86.feature.common.presentation

import com.tendcloud.tenddata.TalkingDataSDK
import com.telrinex.android.common.base.presentation.dialogs.BaseDialogFragment

abstract class BaseBusDialogFragment : BaseDialogFragment() {

    /**
     * 第三方sdk开关
     * 默认打开
     * TalkingData：行为统计sdk
     */
    protected var allowThirdPartSDK = true

    override fun onResume() {
        super.onResume()
        if (allowThirdPartSDK) {
            //TalkingData行为统计onPageBegin
            TalkingDataSDK.onPageBegin(requireActivity(), javaClass.simpleName)
        }
    }

    override fun onPause() {
        super.onPause()
        //TalkingData行为统计onPageEnd
        if (allowThirdPartSDK) {
            TalkingDataSDK.onPageEnd(requireActivity(), javaClass.simpleName)
        }
    }
}
