/*
 * Wraps the source flow so that each collection sends its values through
 * SeatArriveEndAreaFilter4Collector, which keeps only checkType 0 or 1.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SeatArriveEndAreaFilter4Flow(private val flow: Flow<Unit>, private val fragment: SeatArriveEndAreaFragment) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) = flow.collect(
        SeatArriveEndAreaFilter4Collector(
            collector,
            fragment
        )
    )
}
