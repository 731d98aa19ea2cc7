package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect builds a fresh CheckType01AltCollector around the downstream collector, so no state
 * is kept between collections.
 */
internal class FilteredFlow(
    private val flow: Flow<Unit>,
    private val fragment: SeatArriveSiteAreaFragment
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(CheckType01AltCollector(collector, fragment))
    }
}
