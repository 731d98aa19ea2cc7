/*
 * Links push messages of type "100" to PushMsgType100 by passing MSG_TYPE to PushMessageStrategy
 * and supplying the Moshi adapter that decodes the payload.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.telrinex.android.bus86.feature.common.domain.push.PushMessageStrategy
import com.telrinex.android.common.utils.MoshiUtils

class PushMsgType100Strategy : PushMessageStrategy<PushMsgType100>(MSG_TYPE) {
    /**
     * This is a getter, so every read asks the shared Moshi instance for the adapter again instead
     * of keeping one in a field.
     */
    override val jsonAdapter: JsonAdapter<PushMsgType100>
        get() = MoshiUtils.getMoshi().adapter(PushMsgType100::class.java)

    companion object {
        const val MSG_TYPE = "100"
    }
}
