/*
 * Filtering flow that wraps the downstream collector in CheckType234Collector, letting through
 * only upstream signals emitted while checkType is 2, 3 or 4.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 带过滤的Flow实现
class CheckType234Flow(
    private val upstream: Flow<Unit>,
    private val fragment: SeatArriveSiteAreaFragment
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Upstream is collected anew on each collect call.
        upstream.collect(CheckType234Collector(collector, fragment))
    }
}
