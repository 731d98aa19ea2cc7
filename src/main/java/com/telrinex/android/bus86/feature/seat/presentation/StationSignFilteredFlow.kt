/*
 * Mirrors the seat filter for station sign states: each collection subscribes to the upstream flow
 * anew and passes on, in order, only states whose requestState is no longer init.
 * filteredStationSign chains the wrapper onto a flow.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StationSignFilteredFlow(
    private val upstream: Flow<DriverServiceProvider.StationSignState>
) : Flow<DriverServiceProvider.StationSignState> {
    override suspend fun collect(collector: FlowCollector<DriverServiceProvider.StationSignState>) {
        upstream.collect {
            if (it.requestState.isInit) {
                // Skips just this value; upstream collection continues.
                return@collect
            } else {
                collector.emit(it)
            }
        }
    }
}

fun Flow<DriverServiceProvider.StationSignState>.filteredStationSign(): Flow<DriverServiceProvider.StationSignState> = StationSignFilteredFlow(this)
