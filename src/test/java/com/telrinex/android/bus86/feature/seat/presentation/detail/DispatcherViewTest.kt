/*
 * Logs in a driver with persona 2, opens trip 70021 and waits until the map has a location. It
 * then taps two labels in turn and checks that the map moves to the locator's last position.
 */
package com.telrinex.android.bus86.feature.seat.presentation.detail

import com.telrinex.android.bus86.feature.seat.presentation.SeatTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J24: a dispatcher follows a trip being driven on the map. */
@RunWith(RobolectricTestRunner::class)
class DispatcherViewTest {
    private val t = SeatTestSupport()

    @After
    fun tearDown() = t.close()

    @Test
    fun theDispatcherSeesTheBusWhereItsLastPositionPutsIt() {
        t.login("13800138002", persona = 2)
        val activity = t.openTrip("70021").get()
        t.waitFor("bus on the map") { activity.mapView.map.locationData }
        t.tap(activity, "车队GPS")
        t.tap(activity, "定位器")
        // The map first shows latitude 22.9999; the wait ends once another position replaces it.
        val bus = t.waitFor("the locator's position") { activity.mapView.map.locationData?.takeIf { it.latitude != 22.9999 } }
        assertEquals(23.04010, bus.latitude, 1e-6)
        assertEquals(113.32650, bus.longitude, 1e-6)
    }
}
