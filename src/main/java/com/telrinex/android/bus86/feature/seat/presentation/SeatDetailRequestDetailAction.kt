/*
 * Callback that sends RequestDetail(false) to the seat detail view model.
 */
package com.telrinex.android.bus86.feature.seat.presentation

internal class SeatDetailRequestDetailAction(private val activity: SeatDetailActivity): () -> Unit {
    override fun invoke() = activity.seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
}
