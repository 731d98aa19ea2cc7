/*
 * Passes each upstream Unit on to the wrapped collector only while the fragment's current seat
 * checkType is 2, 3 or 4.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.flow.FlowCollector

class SeatArriveEndAreaFilter2Collector(private val collector: FlowCollector<Unit>, private val fragment: SeatArriveEndAreaFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val cts = arrayOf(2, 3, 4)
        // A null anywhere along this chain drops the value.
        if (fragment.seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.checkType in cts) collector.emit(value)
    }
}
