/*
 * Sends push-related attributes to TalkingData under one fixed event name.
 */
package com.telrinex.sdk.statistic

import com.blankj.utilcode.util.Utils
import com.tendcloud.tenddata.TalkingDataSDK

object StatisticTools {

    fun pushOnEvent(map: Map<String, Any?>) {
        TalkingDataSDK.onEvent(Utils.getApp().baseContext, "pushEventStatistic", map)
    }
}
