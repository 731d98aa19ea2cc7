package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BindViewsFilterFlow(
    private val upstream: Flow<Unit>,
    private val fragment: GoingToSiteLightNaviFragment
) : Flow<Unit> {

    /**
     * Each collection wraps its own downstream collector, so every collector of this cold flow
     * gets a separate GoingToSiteLightNaviSeatFlowFilter.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            GoingToSiteLightNaviSeatFlowFilter(
                collector,
                fragment
            )
        )
    }
}
