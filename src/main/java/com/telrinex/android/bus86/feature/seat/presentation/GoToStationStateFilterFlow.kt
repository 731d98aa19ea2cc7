/*
 * Wraps a flow of go-to-station states so that each collection sends values through
 * GoToStationStateFilterCollector, which drops any state whose request state is initial. The
 * extension function lets callers chain it onto a flow.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GoToStationStateFilterFlow(private val unsafeTransform: Flow<DriverServiceProvider.GoToStationState>) :
    Flow<DriverServiceProvider.GoToStationState> {

    override suspend fun collect(collector: FlowCollector<DriverServiceProvider.GoToStationState>) {
        // A new filtering collector is made for each collect call, so each collector gets its own
        // wrapper.
        unsafeTransform.collect(GoToStationStateFilterCollector(collector))
    }
}

fun Flow<DriverServiceProvider.GoToStationState>.filteredGoToStation(): Flow<DriverServiceProvider.GoToStationState> = GoToStationStateFilterFlow(this)
