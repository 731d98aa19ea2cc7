/*
 * Registers PushMsgType101 as the payload model for push type "101". MSG_TYPE goes to
 * PushMessageStrategy, and jsonAdapter provides the parser.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.telrinex.android.bus86.feature.common.domain.push.PushMessageStrategy
import com.telrinex.android.common.utils.MoshiUtils

class PushMsgType101Strategy : PushMessageStrategy<PushMsgType101>(MSG_TYPE) {

    /**
     * Resolved on every access from the Moshi instance returned by MoshiUtils.
     */
    override val jsonAdapter: JsonAdapter<PushMsgType101>
        get() = MoshiUtils.getMoshi().adapter(PushMsgType101::class.java)

    companion object {
        const val MSG_TYPE = "101"
    }
}
