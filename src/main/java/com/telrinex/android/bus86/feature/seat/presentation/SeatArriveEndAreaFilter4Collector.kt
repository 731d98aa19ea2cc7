/*
 * Passes each upstream Unit on only while the fragment's current seat checkType is 0 or 1.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.flow.FlowCollector

class SeatArriveEndAreaFilter4Collector(private val collector: FlowCollector<Unit>, private val fragment: SeatArriveEndAreaFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val cts = arrayOf(0, 1)
        // A null anywhere along this chain drops the value.
        if (fragment.seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.checkType in cts) collector.emit(value)
    }

}
