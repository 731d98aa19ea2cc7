/*
 * Forwards each seat-cancel-sign state to the wrapped collector only when its request state is not
 * initial, and drops the initial ones.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider

import kotlinx.coroutines.flow.FlowCollector

class SeatCancelSignStateFilterCollector<T>(private val unsafeFlow: FlowCollector<T>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws if an emitted value is any other type.
        val dispatchState = (value as DriverServiceProvider.SeatCancelSignState)
        if (!dispatchState.requestState.isInit) {
            unsafeFlow.emit(value)
        }
    }
}
