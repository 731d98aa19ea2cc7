package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.flow.FlowCollector

// Passes values on only while the seat request is in its initial or completed state.
class GoingToSiteLightNaviSeatFlowFilter<T>(
    private val unsafeFlow: FlowCollector<T>,
    private val fragment: GoingToSiteLightNaviFragment,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values that arrive in any other state, or while seatFlow or requestState is null, are
        // dropped, not held back.
        if (fragment.seatDetailVM.seatFlow?.value?.requestState?.isInit == true ||
            fragment.seatDetailVM.seatFlow?.value?.requestState?.isComplete == true
        ) {
            unsafeFlow.emit(value)
        }
    }
}
