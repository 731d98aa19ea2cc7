/*
 * Forwards each upstream value downstream only while the current seat detail's checkType is 0 or
 * 1, and silently drops it otherwise.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.flow.FlowCollector

// FlowCollector实现类 - 替代匿名内部类
class CheckType01AltCollector<T>(
    private val collector: FlowCollector<T>,
    private val fragment: SeatArriveSiteAreaFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val checkTypes = arrayOf(0,1)
        // checkType is reread on every emission, and a null anywhere in the chain never matches,
        // so the value is skipped.
        if( checkTypes.contains(fragment.seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.checkType)){
            collector.emit(value)
        }
    }
}
