/*
 * Writes a newly received location into both the once and scan-span location state flows; a null
 * location is ignored and changes neither.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.baidu.location.BDLocation

import kotlinx.coroutines.flow.update

fun SeatDetailViewModel.updateScanSpanLocation(bdLocation: BDLocation) {
    _onceLocationFlow.update { item -> item.copy(bdLocation) }
    _scanSpanLocationFlow.update { item -> item.copy(bdLocation) }
}

fun scanSpanLocationReceived(bdLocation: BDLocation?, viewModel: SeatDetailViewModel) {
    bdLocation?.let { viewModel.updateScanSpanLocation(it) }
}
