/*
 * Fills a bottom-sheet dialog with a title and three location-source items separated by dividers.
 * Each item's label and end icon are computed once, from the seat location flow's current value,
 * when invoke runs. Tapping an item sends ChangeSeatLocationSource with that item's type to the
 * seat detail view model.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.common.presentation.MenuBottomSheetDialog

// Source types: 1 = fleet GPS, 2 = driver app, 3 = locator device.
internal class GoingToSiteLightNaviLocationSourceMenu(
    private val fragment: GoingToSiteLightNaviFragment
) : (MenuBottomSheetDialog) -> Unit {
    override fun invoke(dialog: MenuBottomSheetDialog) {
        dialog.setTitle("定位数据来源")

        // Only the currently selected source gets the no-data suffix, and only when
        // locationUnavailable is true. For example, with sourceType 2 and locationUnavailable
        // true, only item 2 is marked. Types outside 1 to 3 get a fallback label.
        val menuTextBlock: (Int) -> String = { type ->
            val extra = fragment.seatDetailVM.seatLocationFlow.value.run {
                if (sourceType == type && locationUnavailable) {
                    "（无数据）"
                } else {
                    ""
                }
            }

            when (type) {
                1 -> "车队GPS$extra"
                2 -> "86司机App$extra"
                3 -> "定位器$extra"
                else -> "未知"
            }
        }

        // Returns the checked drawable when the item's type matches the selected type, and null
        // otherwise.
        val endIconBlock: (Int, Int) -> Int? = { type, checkType ->
            if (type == checkType) com.telrinex.android.feature.bus86.common.R.drawable.bus86_common_ic_checked_24 else null
        }

        // If the stored type is outside 1 to 3, no item gets the check icon.
        val sourceType = fragment.seatDetailVM.seatLocationFlow.value.sourceType

        dialog.setMenuItems(listOf(
            MenuBottomSheetDialog.MenuItem(
                menuTextBlock(1),
                endIconResId = endIconBlock(1, sourceType),
                block = {
                    fragment.seatDetailVM.sendActionIntent(
                        SeatDetailViewModel.Intent.ChangeSeatLocationSource(
                            1
                        )
                    )
                }
            ),
            MenuBottomSheetDialog.MenuDivider(),
            MenuBottomSheetDialog.MenuItem(
                menuTextBlock(2),
                endIconResId = endIconBlock(2, sourceType),
                block = {
                    fragment.seatDetailVM.sendActionIntent(
                        SeatDetailViewModel.Intent.ChangeSeatLocationSource(
                            2
                        )
                    )
                }
            ),
            MenuBottomSheetDialog.MenuDivider(),
            MenuBottomSheetDialog.MenuItem(
                menuTextBlock(3),
                endIconResId = endIconBlock(3, sourceType),
                block = {
                    fragment.seatDetailVM.sendActionIntent(
                        SeatDetailViewModel.Intent.ChangeSeatLocationSource(
                            3
                        )
                    )
                }
            ),
        ))
    }
}
