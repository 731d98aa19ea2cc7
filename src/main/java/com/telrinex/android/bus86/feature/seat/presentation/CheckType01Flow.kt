/*
 * Wraps an upstream Unit flow so each collection filters its emissions through
 * CheckType01Collector, keeping only those seen while checkType is 0 or 1.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow实现类 - 替代匿名内部类
class CheckType01Flow(
    private val upstream: Flow<Unit>,
    private val fragment: SeatArriveSiteAreaFragment
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Upstream runs again on every collect, and nothing is cached.
        upstream.collect(CheckType01Collector(collector, fragment))
    }
}
