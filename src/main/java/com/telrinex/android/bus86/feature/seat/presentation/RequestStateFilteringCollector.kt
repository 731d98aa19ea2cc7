/*
 * Forwards an upstream value only when the seat state's request state is in its init or complete
 * phase, and drops emissions at other times.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.flow.FlowCollector

// FlowCollector实现类 - 替代匿名内部类
class RequestStateFilteringCollector<T>(
    private val collector: FlowCollector<T>,
    private val fragment: SeatArriveSiteAreaFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val requestState = fragment.seatDetailVM.seatFlow?.value?.requestState
        // The second test rereads seatFlow's value, so it may see a newer state than requestState;
        // a null request state fails both tests and drops the value.
        if ((requestState?.isInit == true ||
                    fragment.seatDetailVM.seatFlow?.value?.requestState?.isComplete == true)) {
            collector.emit(value)
        }
    }
}
