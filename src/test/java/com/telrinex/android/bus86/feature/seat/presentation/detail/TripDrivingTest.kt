/*
 * Runs a driver's trip screen under Robolectric, with the shared SeatTestSupport helper doing the
 * login, opening, tapping and polling. Each test opens a trip and taps its labelled buttons, then
 * checks the screen and also the server's recorded state: the sign status, the arrival status, the
 * station being driven to and the request log. Local helpers open trip 70021 at a fixed position
 * and tap a button inside a row of the stops sheet. They also start DrivingService by hand from
 * the intent the app queued, because Robolectric only records service starts.
 */
package com.telrinex.android.bus86.feature.seat.presentation.detail

import android.app.Application
import android.os.Looper
import android.view.View
import com.telrinex.android.feature.bus86.seat.R
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.telrinex.android.bus86.feature.driver.service.DrivingService
import com.telrinex.android.bus86.feature.seat.presentation.BDProNaviFragment
import com.telrinex.android.bus86.feature.seat.presentation.FinishSeatBottomSheet
import com.telrinex.android.bus86.feature.seat.presentation.GoingToSiteLightNaviFragment
import com.telrinex.android.bus86.feature.seat.presentation.NaviViewModel
import com.telrinex.android.bus86.feature.seat.presentation.SeatArriveEndAreaFragment
import com.telrinex.android.bus86.feature.seat.presentation.SeatArriveSiteAreaFragment
import com.telrinex.android.bus86.feature.seat.presentation.SeatDetailActivity
import com.telrinex.android.bus86.feature.seat.presentation.SeatTestSupport
import com.telrinex.android.bus86.feature.seat.presentation.SitesBottomSheet
import com.telrinex.android.bus86.feature.seat.presentation.main.NEW_ENERGY_GREEN
import com.telrinex.android.bus86.feature.seat.presentation.main.PLATE_BLUE
import com.telrinex.android.bus86.feature.seat.presentation.main.colourBehind
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** J13–J19: a trip from its detail screen through sign-in, driving and arrival to its end. */
@RunWith(RobolectricTestRunner::class)
class TripDrivingTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own helper, and tearDown
     * closes it.
     */
    private val t = SeatTestSupport()

    @After
    fun tearDown() = t.close()

    /** The foreground service the app asked for, started as the system starts it. */
    private fun startDrivingService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Polls until the app has asked for DrivingService. generateSequence drains the recorded
        // starts until the queue gives null, so starts of other services taken on the way are
        // dropped and not put back.
        val intent = t.waitFor("driving service start") {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == DrivingService::class.java.name }
        }
        // Builds the service from the caught intent and delivers one start command (flags 0,
        // startId 1), so the service runs its driving work inside the test.
        Robolectric.buildService(DrivingService::class.java, intent).create().startCommand(0, 1)
    }

    /** Logs in driver 1003 at the last stop of trip 70021, which is driven to its third stop, and opens it. */
    private fun openTrip70021(): SeatDetailActivity {
        // The reported position is set through this property before login, so the trip screen's
        // first fix already lies at that point.
        System.setProperty(SeatTestSupport.LOCATION, "23.39240,113.29900")
        t.login("13800138003")
        val activity = t.openTrip("70021").get()
        // Returns only once light navigation shows, so callers begin with the trip already being
        // driven.
        t.waitFor("light navigation") { t.fragment<GoingToSiteLightNaviFragment>(activity) }
        return activity
    }

    /** Taps the button of the stop at [position] in the stops sheet, scrolled to as the driver does. */
    private fun tapStop(activity: SeatDetailActivity, position: Int, button: Int) {
        // The sheet must be opened first. Its list is then looked up by id once the sheet's view
        // exists.
        t.tap(activity, "全部站点")
        val list = t.waitFor("stops") { t.fragment<SitesBottomSheet>(activity)?.view?.findViewById<RecyclerView>(R.id.rv) }
        // A RecyclerView binds holders only for rows on screen, so each poll scrolls to the row
        // until it has a holder. The given button inside that row is then clicked.
        t.waitFor("stop $position") { list.scrollToPosition(position); list.findViewHolderForAdapterPosition(position) }
            .itemView.findViewById<View>(button).performClick()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTripShowsItsLineStopsAndPassengerCount() {
        val activity = t.openTrip70001()
        val texts = t.texts(activity)
        // The whole list of texts is the failure message, so a miss shows what was on screen. The
        // label "6\n乘车人数" is a single view with the passenger count above its label.
        assertTrue(texts.toString(), texts.containsAll(listOf("广州南站—白云机场T2", "广州南站、汉溪长隆", "白云机场T2", "签到发车", "6\n乘车人数")))
        // colourBehind draws the window, which needs the NATIVE graphics mode set on this test.
        assertEquals(PLATE_BLUE, plateNumber(activity, "12345").colourBehind())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNewEnergyPlateShowsOnItsGreen() {
        t.login("13800138002")
        val activity = t.openTrip("70011").get()
        // This is the same check as the blue plate's, for trip 70011 and another driver. This
        // plate must be drawn on the green constant.
        assertEquals(NEW_ENERGY_GREEN, plateNumber(activity, "D12345").colourBehind())
    }

    @Test
    fun afterAPauseTheTripScreenLocatesAgain() {
        System.setProperty(SeatTestSupport.LOCATION, "22.98860,113.26930")
        t.login("13800138001")
        val controller = t.openTrip("70001")
        // First waits for any fix, before the screen is paused and resumed.
        t.waitFor("a fix") { controller.get().seatDetailVM.scanSpanLocationFlow.value.currLocation }
        controller.pause().resume()
        System.setProperty(SeatTestSupport.LOCATION, "22.99000,113.27000")
        // Only a fix taken after the resume can carry the moved latitude, read as exactly 22.99.
        t.waitFor("a fix after the pause") { controller.get().seatDetailVM.scanSpanLocationFlow.value.currLocation?.takeIf { it.latitude == 22.99 } }
    }

    /** The plate number on the trip sheet once it reads [number]. */
    private fun plateNumber(activity: SeatDetailActivity, number: String) = t.waitFor("plate $number") {
        // Polls because the sheet fills in after loading. It answers the TextView once its text
        // equals the number.
        activity.findViewById<android.widget.TextView>(R.id.tv_CarLicenseNum)?.takeIf { it.text.toString() == number }
    }

    @Test
    fun moreThanAnHourBeforeDepartureTheTripCannotBeSigned() {
        t.login("13800138001")
        val activity = t.openTrip("70002").get()
        // A tap on the not-yet-time label must make the screen ask for the detail again. The test
        // waits for a second seat_start_list line in the server log.
        t.tap(activity, "未到签到时间")
        t.waitFor("the detail asked again") { t.server.logLines().filter { it.contains("seat_start_list") }.takeIf { it.size >= 2 } }
        assertTrue(t.viewWithText(activity, "签到发车") == null)
        assertTrue(t.server.logLines().none { it.contains("driver_sign1") })
        // Nothing was signed: there is no sign button and no driver_sign1 request, and the
        // server's sign status stays -1.
        assertEquals(-1, t.server.state().trip("70002").signStatus())
    }

    @Test
    fun nearTheFirstStopStartingTheServiceSignsTheTripAndGuidesToTheStop() {
        val activity = t.openTrip70001()
        // This is the helper's own start flow, not startDrivingService. Afterwards the server
        // holds sign status 1 and navigation is in light mode.
        t.startService(activity)
        assertEquals(1, t.server.state().trip("70001").signStatus())
        assertTrue(activity.naviVM.naviState.value is NaviViewModel.NaviState.BDLightNavi)
        assertTrue(t.texts(activity).contains("广州南站"))
    }

    @Test
    fun theServicePostsThePositionAndInRangeTheArrivalIsConfirmedThenTheNextStopChosen() {
        val activity = t.openTrip70001()
        t.startService(activity)
        // The service started by hand is what posts the position (driver_pos_set) and raises the
        // arrival-range flag on the view model's driving flow.
        startDrivingService()
        t.waitFor("posted position") { t.server.logLines().firstOrNull { it.contains("driver_pos_set") } }
        // takeIf { it } turns false into null, so the wait goes on until the flag is true.
        t.waitFor("arrival range") { activity.seatDetailVM.drivingFlow?.value?.isArrivalRange?.takeIf { it } }

        t.tap(activity, "全部站点")
        t.tap(activity, "确认到达")
        // The same label is tapped a second time, and the second tap answers the prompt the first
        // one raised.
        t.tap(activity, "确认到达")
        t.waitFor("arrival area") { t.fragment<SeatArriveSiteAreaFragment>(activity) }
        // Arrival status 2 at the server is what this flow records once the stop is confirmed.
        assertEquals(2, t.server.state().trip("70001").arrivalStatus())

        t.tap(activity, "前往下一站")
        t.tap(activity, "确认前往")
        // Confirming the next stop sets s102 at the server as the station being driven to.
        t.waitFor("going to the next stop") { t.server.state().trip("70001").gotoStationId().takeIf { it == "s102" } }
    }

    @Test
    fun endingEarlyAsksThenEndsTheTripAndShowsTheFinishedSheet() {
        val activity = t.openTrip70001()
        t.startService(activity)
        // The wait is on isShown rather than on the view existing, because the button only shows
        // once the trip has started.
        t.waitFor("more button") { activity.findViewById<View>(R.id.btn_More).takeIf { it.isShown } }.performClick()
        t.tap(activity, "提前收车")
        t.tap(activity, "确认收车")
        t.waitFor("finished sheet") { t.fragment<FinishSeatBottomSheet>(activity) }
        // Ending early resets the server's sign status to 0.
        assertEquals(0, t.server.state().trip("70001").signStatus())
    }

    @Test
    fun fullNavigationOnRequestGuidesFromThePositionToTheStopAndBack() {
        // The trip opens 0.0056 degrees of latitude short of the point used as the stop below, so
        // full navigation has a route to follow.
        val activity = t.openTrip70001(at = "22.98300,113.26930")
        t.startService(activity)
        t.tap(activity, "导航")
        t.waitFor("full navigation") { t.fragment<BDProNaviFragment>(activity) }
        // A label starting with the remaining distance shows that a route was planned.
        t.waitFor("remaining distance") { t.texts(activity).firstOrNull { it.startsWith("剩余 ") } }
        // Moving the reported position onto the stop's point lets navigation announce its arrival.
        System.setProperty(SeatTestSupport.LOCATION, "22.98860,113.26930")
        t.waitFor("arrival") { t.viewWithText(activity, "已到达目的地") }
        t.tap(activity, "退出导航")
        // The wait needs both light navigation back and full navigation's fragment gone.
        t.waitFor("light navigation again") { t.fragment<GoingToSiteLightNaviFragment>(activity)?.takeIf { t.fragment<BDProNaviFragment>(activity) == null } }
        // The route tabs must still be held once light navigation is back.
        assertEquals(false, (activity.naviVM.naviState.value as NaviViewModel.NaviState.BDLightNavi).routeTabInfoList.isNullOrEmpty())
    }

    @Test
    fun aRoutePlanStoppedWhilePlanningEndsWithoutAFailure() {
        val activity = t.openTrip70001()
        // The first two stops of the loaded trip give a route to plan.
        val stops = activity.seatDetailVM.seatFlow!!.value.seatStartList!!.allSite
        // Two ways of stopping are tried in turn: going idle, and cancelling the plan.
        for (stop in listOf(NaviViewModel.Intent.IDLE, NaviViewModel.Intent.CancelRoutePlan)) {
            activity.naviVM.sendActionIntent(NaviViewModel.Intent.RouteSiteToSite(stops[0], stops[1]))
            // Idling once lets planning begin before it is stopped.
            shadowOf(Looper.getMainLooper()).idle()
            activity.naviVM.sendActionIntent(stop)
            // Two seconds of virtual time let any late planning result arrive. The state must
            // still be idle afterwards.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals("after $stop", NaviViewModel.NaviState.NaviIDLE, activity.naviVM.naviState.value)
        }
    }

    @Test
    fun skippingStopsWarnsFirstAndAPassedStopCanBeDrivenToAgain() {
        val activity = openTrip70021()
        // Row 4 is the last stop, s105. Going there from the third stop (row 2) skips row 3, so
        // the warning counts one skipped stop.
        tapStop(activity, 4, R.id.btn_GoTo)
        t.waitFor("warning") { t.viewWithText(activity, "确定要跳过1个站点\n直接前往「白云机场T2」吗？") }
        t.tap(activity, "确认前往")
        // Both the view model's going-to stop and the server must move to s105.
        t.waitFor("going to the last stop") { activity.seatDetailVM.seatFlow?.value?.seatStartList?.goingToSite?.takeIf { it.first.stationId == "s105" } }
        assertEquals("s105", t.server.state().trip("70021").gotoStationId())

        // Row 1 is a stop already passed. Its back-to button asks first, then drives there again,
        // and the server moves to s102.
        tapStop(activity, 1, R.id.btn_BackTo)
        t.waitFor("question") { t.viewWithText(activity, "「汉溪长隆」已过站") }
        t.tap(activity, "确认前往")
        t.waitFor("going back") { t.server.state().trip("70021").gotoStationId().takeIf { it == "s102" } }
    }

    @Test
    fun atTheLastStopTheArrivalIsConfirmedAndTheTripFinished() {
        val activity = openTrip70021()
        tapStop(activity, 4, R.id.btn_GoTo)
        t.tap(activity, "确认前往")
        // The service is started after the stop is chosen. The opening position lies at the last
        // stop, so arrival range can be raised there.
        startDrivingService()
        t.waitFor("arrival range") { activity.seatDetailVM.drivingFlow?.value?.isArrivalRange?.takeIf { it } }
        t.tap(activity, "全部站点")
        t.tap(activity, "确认到达")
        t.tap(activity, "确认到达")
        // Confirming arrival at the last stop opens the end area rather than the site area.
        t.waitFor("end area") { t.fragment<SeatArriveEndAreaFragment>(activity) }
        t.tap(activity, "收车")
        t.tap(activity, "确认收车")
        t.waitFor("finished sheet") { t.fragment<FinishSeatBottomSheet>(activity) }
        // Ending the trip from the end area resets the sign status to 0.
        assertEquals(0, t.server.state().trip("70021").signStatus())
    }
}
