/*
 * Applies the same rule as the Filter4 collector: each Unit passes only while the seat checkType
 * is 0 or 1, and a null anywhere drops it.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.flow.FlowCollector

class SeatArriveEndAreaFilter5Collector(private val collector: FlowCollector<Unit>, private val fragment: SeatArriveEndAreaFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val cts = arrayOf(0, 1)
        if (fragment.seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.checkType in cts) collector.emit(value)
    }

}
