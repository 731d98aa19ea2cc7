/*
 * Wraps a flow of seat-cancel-sign states so that each collection sends values through
 * SeatCancelSignStateFilterCollector, which drops any state whose request state is initial. The
 * extension function lets callers chain it onto a flow.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SeatCancelSignStateFilterFlow(private val unsafeTransform: Flow<DriverServiceProvider.SeatCancelSignState>) :
    Flow<DriverServiceProvider.SeatCancelSignState> {

    override suspend fun collect(collector: FlowCollector<DriverServiceProvider.SeatCancelSignState>) {
        // A new filtering collector is made for each collect call, so each collector gets its own
        // wrapper.
        unsafeTransform.collect(SeatCancelSignStateFilterCollector(collector))
    }
}

fun Flow<DriverServiceProvider.SeatCancelSignState>.filteredSeatCancelSign(): Flow<DriverServiceProvider.SeatCancelSignState> = SeatCancelSignStateFilterFlow(this)
