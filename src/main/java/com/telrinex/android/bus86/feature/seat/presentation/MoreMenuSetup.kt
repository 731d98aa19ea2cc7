/*
 * Fills the seat detail screen's "more" bottom-sheet menu from the activity's view model state, so
 * it must run after the activity and its seatDetailVM exist. Each item's block turns a tap into a
 * view-model intent. The early-finish item is the exception: it first opens a confirmation dialog
 * and sends the cancel-sign intent only on confirm. Seat data is read once, when the menu is
 * built, so the counts shown reflect state at that moment.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.common.presentation.MenuBottomSheetDialog
import com.telrinex.android.feature.bus86.common.R

internal class MoreMenuSetup(
    private val activity: SeatDetailActivity
) : (MenuBottomSheetDialog) -> Unit {

    override fun invoke(dialog: MenuBottomSheetDialog) {
        // A missing flow, value or seat detail counts as 0 for both num and count.
        val num =
            activity.seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.num ?: 0
        val count =
            activity.seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.count ?: 0
        // Remaining seats are num minus count, clamped at zero. For example, num 40 and count 38
        // gives 2, while num 5 and count 7 gives -2, which is shown as 0.
        val lastCount = (num - count).let {
            it.takeIf { it >= 0 } ?: 0
        }
        val lastCountText = "剩余 ${lastCount} 个未分配座位"

        dialog.setTitle("更多")
        dialog.setMenuItems(menuItems = buildList {
            // The scan entry and its divider appear only when checkType is 2 or 4; a null
            // checkType matches neither.
            val checkTypes = arrayOf(2, 4)
            val checkType =
                activity.seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.checkType

            if (checkTypes.contains(checkType)) {
                add(
                    MenuBottomSheetDialog.MenuItem(
                        menuText = "扫码检票",
                        iconResId = R.drawable.bus86_common_ic_scan_code_24,
                        block = {
                            activity.seatDetailVM.sendActionIntent(
                                SeatDetailViewModel.Intent.ToggleScanTick(
                                    true
                                )
                            )
                        }
                    )
                )
                add(MenuBottomSheetDialog.MenuDivider())
            }

            add(
                MenuBottomSheetDialog.MenuItem(
                    menuText = "乘客补票",
                    iconResId = R.drawable.bus86_common_ic_buy_ticket_temporarily_24,
                    subMenuText = lastCountText,
                    block = {
                        activity.seatDetailVM.sendActionIntent(
                            SeatDetailViewModel.Intent.ToggleBuyTickTemporarily(
                                true
                            )
                        )
                    }
                )
            )
            add(MenuBottomSheetDialog.MenuDivider())
            add(
                MenuBottomSheetDialog.MenuItem(
                    menuText = "提前收车",
                    textTintColor = R.color.bus86_common_ff4848,
                    block = {
                        activity.cancelSignConfirmDialog = ConfirmCancelSignBottomSheetDialog.show(
                            activity.supportFragmentManager
                        ) {
                            onClickConfirm {
                                // tid is read when the user confirms, not when the menu was built;
                                // if it is null by then, the tap sends nothing.
                                this@MoreMenuSetup.activity.seatDetailVM.seatFlow?.value?.tid?.let { tid ->
                                    this@MoreMenuSetup.activity.seatDetailVM.sendActionIntent(
                                        SeatDetailViewModel.Intent.CancelSignSeat(tid)
                                    )
                                }
                            }
                        }
                    }
                )
            )
        })
    }
}
