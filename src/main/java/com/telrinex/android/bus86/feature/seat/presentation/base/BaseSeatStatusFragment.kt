/*
 * Base for seat status fragments, giving them the map view of the hosting SeatDetailActivity, or
 * null when the host is any other activity.
 */
package com.telrinex.android.bus86.feature.seat.presentation.base

import com.baidu.mapapi.map.MapView
import com.telrinex.android.bus86.feature.common.presentation.BaseBusFragment
import com.telrinex.android.bus86.feature.seat.presentation.SeatDetailActivity

abstract class BaseSeatStatusFragment : BaseBusFragment() {
    /**
     * Read on each access; requireActivity throws if the fragment is not attached.
     */
    protected val mapView: MapView? get() = (requireActivity() as? SeatDetailActivity)?.mapView
}
