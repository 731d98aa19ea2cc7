/*
 * Builds a suspend action for type-101 push messages. After a 100 ms pause it asks the
 * PushServiceProvider to drop the push message flow value held under the given id.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider
import com.telrinex.android.bus86.feature.seat.data.model.PushMsgType101

import kotlinx.coroutines.delay

private class PushMsgType101FlowAction(
    private val commonServiceProvider: PushServiceProvider,
    private val id: String
) {

    suspend fun handle(pushMsgType101: PushMsgType101?) {
        // A null message returns at once, so nothing is dropped.
        pushMsgType101 ?: return
        delay(100)
        commonServiceProvider.dropPushMessageFlowValue(id)
    }
}

fun pushMsgType101Action(pushServiceProvider: PushServiceProvider, id: String): suspend (PushMsgType101) -> Unit =
    PushMsgType101FlowAction(pushServiceProvider, id)::handle
