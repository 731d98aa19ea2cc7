/*
 * Gates Unit emissions for a downstream collector on the seat state, which is read at emit time. A
 * null flow, value or requestState drops the emission.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.flow.FlowCollector

class SeatArriveEndAreaFilteredCollector  (private val downstream: FlowCollector<Unit>, private val fragment: SeatArriveEndAreaFragment) : FlowCollector<Unit> {
  override suspend fun emit(value: Unit) {
    // 仅在初始化或请求完成时向下游转发
    if (fragment.seatDetailVM.seatFlow?.value?.requestState?.isInit == true
        || fragment.seatDetailVM.seatFlow?.value?.requestState?.isComplete == true) {
      downstream.emit(value)
    }
  }
}
