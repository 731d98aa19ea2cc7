/*
 * Forwards a value only when the current seat detail's checkType is 2, 3 or 4; otherwise the value
 * is silently dropped.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.flow.FlowCollector

// checkType过滤FlowCollector
class CheckType234Collector<T>(
    private val collector: FlowCollector<T>,
    private val fragment: SeatArriveSiteAreaFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val checkTypeList = arrayOf(2,3,4)
        // checkType is read at every emission, so view-model changes between emissions change
        // which values pass; null never matches.
        if(checkTypeList.contains(fragment.seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.checkType)){
            collector.emit(value)
        }

    }
}
