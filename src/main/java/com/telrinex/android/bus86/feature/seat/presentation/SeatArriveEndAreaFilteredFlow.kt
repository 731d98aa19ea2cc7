/*
 * A Flow<Unit> that, on each collect, collects the upstream through
 * SeatArriveEndAreaFilteredCollector, so collectors only see emissions that pass its requestState
 * check.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SeatArriveEndAreaFilteredFlow  (private val upstream: Flow<Unit>, private val fragment: SeatArriveEndAreaFragment) : Flow<Unit> {
  override suspend fun collect(collector: FlowCollector<Unit>) {
    upstream.collect(SeatArriveEndAreaFilteredCollector(collector, fragment))
  }
}
