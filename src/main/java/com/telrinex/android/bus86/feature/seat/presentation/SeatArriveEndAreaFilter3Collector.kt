/*
 * Applies the same rule as the Filter2 collector: each Unit passes only while the seat checkType
 * is 2, 3 or 4, and a null anywhere drops it.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.flow.FlowCollector

class SeatArriveEndAreaFilter3Collector(private val collector: FlowCollector<Unit>, private val fragment: SeatArriveEndAreaFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val cts = arrayOf(2, 3, 4)
        if (fragment.seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.checkType in cts) collector.emit(value)
    }
}
