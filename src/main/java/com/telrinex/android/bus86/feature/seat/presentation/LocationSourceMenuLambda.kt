package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.common.presentation.MenuBottomSheetDialog
import com.telrinex.android.bus86.feature.common.presentation.MenuBottomSheetDialog.MenuDivider
import com.telrinex.android.bus86.feature.common.presentation.MenuBottomSheetDialog.MenuItem

private class LocationSourceMenuLambda(
    private val fragment: SeatArriveSiteAreaFragment
) : (MenuBottomSheetDialog) -> Unit {

    override fun invoke(p1: MenuBottomSheetDialog) {
        val fragment = fragment
        p1.setTitle("定位数据来源")

        val menuText = MenuTextBlock(fragment)
        val endIcon = EndIconBlock

        // Dividers go only between items, so none follows the last entry.
        p1.setMenuItems(
            mutableListOf<Any>().apply {
                // The type is read once, so all three checkmarks compare against the same value.
                val locationSourceType = fragment.seatDetailVM.seatLocationFlow.value.sourceType

                add(MenuItem(menuText(1), endImageId = endIcon(1, locationSourceType), onClickEvent = ChangeSeatSourceAction1(fragment)))
                add(MenuDivider())

                add(MenuItem(menuText(2), endImageId = endIcon(2, locationSourceType), onClickEvent = ChangeSeatSourceAction2(fragment)))
                add(MenuDivider())

                add(MenuItem(menuText(3), endImageId = endIcon(3, locationSourceType), onClickEvent = ChangeSeatSourceAction3(fragment)))
            }
        )
    }

}
