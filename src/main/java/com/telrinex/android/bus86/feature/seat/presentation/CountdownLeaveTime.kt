/*
 * Drives the "leaves in mm:ss" label in the seat fragment's bottom sheet, refreshing it once per
 * second. The arrival time comes from SeatStartList, and departure is taken as one minute later.
 * The label is hidden and the loop ends when that moment passes or when the site type is neither 0
 * nor 1. Otherwise it runs until its coroutine is cancelled, and it touches fragment.binding on
 * every pass, so it must run on the main thread while the fragment's view exists.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.telrinex.android.bus86.feature.seat.data.model.SeatStartList
import com.telrinex.android.bus86.feature.seat.data.model.Site
import com.telrinex.android.common.utils.sp2px
import kotlinx.coroutines.delay
import com.telrinex.android.common.R as CommonR
import com.telrinex.android.feature.bus86.common.R as Bus86CommonR

internal suspend fun countdownLeaveTime(
    site: Site,
    list: SeatStartList,
    fragment: SeatArriveSiteAreaFragment
) {
    while (true) {
        if (site.type == 0 || site.type == 1) {
            val siteArrivalTimeMillis = list.getSiteArrivalTimeMillis(site)
            if (siteArrivalTimeMillis != null) {
                // The bus leaves the site one minute after arriving
                val leaveSiteMillis = siteArrivalTimeMillis + 60 * 1000L
                // Example: an arrival at 10:00:00 gives a departure at 10:01:00, so at 10:00:15
                // this is 45000 ms left.
                val leaveSiteTimeTillMillis =
                    leaveSiteMillis - TimeUtils.getNowMills()
                if (leaveSiteTimeTillMillis >= 0L) {
                    fragment.binding.bottomSheet.tvLeaveSiteTime.visibility = View.VISIBLE
                    SpanUtils.with(fragment.binding.bottomSheet.tvLeaveSiteTime)
                        .append(TimeUtils.millis2String(leaveSiteTimeTillMillis, "mm:ss"))
                        .setForegroundColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_ff6d00))
                        .setFontSize(
                            fragment.resources.sp2px(22f)
                        )
                        .setBold()
                        .append(" 后离站")
                        .setForegroundColor(ColorUtils.getColor(CommonR.color.common_text))
                        .setFontSize(
                            fragment.resources.sp2px(14f)
                        )
                        .create()
                    delay(1000L)
                } else {
                    fragment.binding.bottomSheet.tvLeaveSiteTime.visibility = View.GONE
                    return
                }
            } else {
                // With no arrival time known yet, the label is left as it is and checked again a
                // second later instead of being hidden.
                delay(1000L)
            }
        } else {
            fragment.binding.bottomSheet.tvLeaveSiteTime.visibility = View.GONE
            return
        }
    }
}
