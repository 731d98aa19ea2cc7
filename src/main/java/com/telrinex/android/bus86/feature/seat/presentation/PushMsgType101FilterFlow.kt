/*
 * Wraps a flow of type-101 push messages so that each collection sends values through
 * PushMsgType101FilterCollector. Only messages whose tid list names the activity's current tid get
 * through.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.seat.data.model.PushMsgType101

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PushMsgType101FilterFlow(
    private val unsafeTransform: Flow<PushMsgType101>,
    private val activity: SeatDetailActivity
) : Flow<PushMsgType101> {

    override suspend fun collect(collector: FlowCollector<PushMsgType101>) {
        // The activity's tid is read at each emission, so a message is checked against the tid
        // current at that moment.
        unsafeTransform.collect(PushMsgType101FilterCollector(collector, activity))
    }
}

internal fun Flow<PushMsgType101>.filteredPushMsg(activity: SeatDetailActivity): Flow<PushMsgType101> = PushMsgType101FilterFlow(this, activity)
