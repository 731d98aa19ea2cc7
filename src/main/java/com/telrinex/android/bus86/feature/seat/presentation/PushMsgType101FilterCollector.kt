/*
 * Forwards a type-101 push message only when its comma-separated tid list contains the current tid
 * from the activity's view model.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.seat.data.model.PushMsgType101

import kotlinx.coroutines.flow.FlowCollector

internal class PushMsgType101FilterCollector<T>(
    private val unsafeFlow: FlowCollector<T>,
    private val activity: SeatDetailActivity
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null message or null tid gives an empty list, so the message is dropped. For example,
        // "3,7" passes for tid "7", but "3, 7" does not.
        val type101 = (value as PushMsgType101?)
        val idList = type101?.tid?.split(",")
        if (idList.orEmpty().contains(activity.seatDetailVM.tid)) {
            unsafeFlow.emit(value)
        }
    }
}
