/*
 * Wraps an upstream flow of seat sign states and re-emits its values in order, skipping states
 * still in init; filteredSeatSign chains the wrapper onto any such flow.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 只传递请求状态已离开初始状态的座位签到状态。
 */
class SeatSignFilteredFlow(
    private val upstream: Flow<DriverServiceProvider.SeatSignState>
) : Flow<DriverServiceProvider.SeatSignState> {
    override suspend fun collect(collector: FlowCollector<DriverServiceProvider.SeatSignState>) {
        upstream.collect {
            if (it.requestState.isInit) {
                // Returns from this lambda call only, so the skipped value is dropped and
                // collection goes on.
                return@collect
            } else {
                collector.emit(it)
            }
        }
    }
}

fun Flow<DriverServiceProvider.SeatSignState>.filteredSeatSign(): Flow<DriverServiceProvider.SeatSignState> = SeatSignFilteredFlow(this)
