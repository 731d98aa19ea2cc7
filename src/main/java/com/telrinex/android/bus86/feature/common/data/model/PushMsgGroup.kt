/*
 * Holds two string constants whose values are 1 and 100.
 */
package com.telrinex.android.bus86.feature.common.data.model

object PushMsgGroup {
    const val GROUP_1 = "1"

    const val GROUP_100 = "100"
}
