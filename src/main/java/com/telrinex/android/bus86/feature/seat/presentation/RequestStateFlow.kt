/*
 * Flow wrapper that routes upstream Unit signals through RequestStateFilteringCollector, so
 * collectors receive them only while the request state is init or complete.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow实现类 - 替代匿名内部类
class RequestStateFlow(
    private val upstream: Flow<Unit>,
    private val fragment: SeatArriveSiteAreaFragment
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // A new filtering collector is built for each collect call and holds no state between
        // collections.
        upstream.collect(RequestStateFilteringCollector(collector, fragment))
    }
}
