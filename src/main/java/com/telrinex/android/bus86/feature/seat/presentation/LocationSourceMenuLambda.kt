/*
 * Fills a menu bottom sheet with three location-source rows separated by dividers. MenuTextBlock
 * supplies each row's label, EndIconBlock supplies the tick for the active source, and the
 * matching ChangeSeatSourceAction runs on click. All rows share the one fragment, so they read and
 * change the same view model.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.common.presentation.MenuBottomSheetDialog
import com.telrinex.android.bus86.feature.common.presentation.MenuBottomSheetDialog.MenuDivider
import com.telrinex.android.bus86.feature.common.presentation.MenuBottomSheetDialog.MenuItem

internal class LocationSourceMenuLambda(
    private val fragment: SeatArriveSiteAreaFragment
) : (MenuBottomSheetDialog) -> Unit {

    override fun invoke(p1: MenuBottomSheetDialog) {
        val fragment = fragment
        p1.setTitle("定位数据来源")

        val menuText = MenuTextBlock(fragment)
        val endIcon = EndIconBlock

        p1.setMenuItems(
            mutableListOf<Any>().apply {
                // The source type is read once while the list is built, so each row's tick comes
                // from this single value.
                val locationSourceType = fragment.seatDetailVM.seatLocationFlow.value.sourceType

                add(MenuItem(menuText(1), endIconResId = endIcon(1, locationSourceType), block = ChangeSeatSourceAction1(fragment)))
                add(MenuDivider())

                add(MenuItem(menuText(2), endIconResId = endIcon(2, locationSourceType), block = ChangeSeatSourceAction2(fragment)))
                add(MenuDivider())

                add(MenuItem(menuText(3), endIconResId = endIcon(3, locationSourceType), block = ChangeSeatSourceAction3(fragment)))
            }
        )
    }

}
