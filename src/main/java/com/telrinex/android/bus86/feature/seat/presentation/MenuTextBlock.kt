/*
 * Builds the label for a location-source type and adds a no-data suffix only when that type is the
 * current source and its location is unavailable.
 */
package com.telrinex.android.bus86.feature.seat.presentation

internal class MenuTextBlock(
    private val fragment: SeatArriveSiteAreaFragment
) : (Int) -> String {

    override fun invoke(p1: Int): String {
        val fragment = fragment
        val locationStateFlow = fragment.seatDetailVM.seatLocationFlow
        val state = locationStateFlow.value
        val ending = if (state.sourceType == p1 && state.locationUnavailable) {
            "（无数据）"
        } else {
            ""
        }
        val text = when (p1) {
            1 -> "车队GPS"
            2 -> "86司机App"
            3 -> "定位器"
            else -> return "未知"
        }
        return text + ending
    }

}
