/*
 * Handles a successful route plan to a site. It first closes the sites bottom sheet. Then it
 * either prompts the driver to start service when they are already near the site, or sends a
 * route-to-site intent to the navigation view model.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.telrinex.android.bus86.feature.seat.data.model.Site

import kotlin.jvm.functions.Function3

internal class RoutePlanSuccessBlock(val activity: SeatDetailActivity) :
    Function3<BDLocation, Site, Boolean, Unit> {
    override fun invoke(currentLocation: BDLocation, goToSite: Site, isNearby: Boolean) {
        activity.sitesBottomSheet?.dismiss()
        // Straight-line distance, in meters, between the current location and the site.
        val distance = DistanceUtil.getDistance(
            LatLng(currentLocation.latitude, currentLocation.longitude),
            LatLng(goToSite.lat, goToSite.lng)
        )
        // 距离站点50米以内时不再规划路线，未签到则提示开启服务
        if (isNearby && distance in 0.0..50.0) {
            // If any link in this chain is null, signStatus is null and no prompt is shown.
            val signStatus = activity.seatDetailVM.seatFlow
                ?.value
                ?.seatStartList
                ?.seatDetail
                ?.signStatus
            // Only -1 shows the start-service prompt; any other status does nothing.
            if (signStatus == -1) {
                activity.showStartService()
            }
        } else {
            // Reached when isNearby is false or the distance is over 50 m. For example, isNearby
            // true at 80 m still plans a route.
            activity.naviVM.sendActionIntent(NaviViewModel.Intent.RouteToSite(currentLocation, goToSite))
        }
    }
}
