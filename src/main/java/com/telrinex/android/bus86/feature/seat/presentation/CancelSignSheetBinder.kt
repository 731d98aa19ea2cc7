/*
 * Wires the dialog's confirm click to send a CancelSignSeat intent to the view model.
 */
package com.telrinex.android.bus86.feature.seat.presentation

internal class CancelSignSheetBinder (private val fragment: SeatArriveEndAreaFragment) : (ConfirmCancelSignBottomSheetDialog) -> Unit {
  override fun invoke(dialog: ConfirmCancelSignBottomSheetDialog) {
    dialog.onClickConfirm {
      // Nothing is sent if the flow, its value or tid is null.
      fragment.seatDetailVM.seatFlow?.value?.tid?.let {fragment.seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.CancelSignSeat(it) )}
    }
  }
}
