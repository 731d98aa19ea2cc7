package com.telrinex.android.bus86.feature.seat.presentation.detail

import android.app.Application
import android.view.View
import com.telrinex.android.feature.bus86.seat.R
import androidx.test.core.app.ApplicationProvider
import com.telrinex.android.bus86.feature.driver.service.DrivingService
import com.telrinex.android.bus86.feature.seat.presentation.FinishSeatBottomSheet
import com.telrinex.android.bus86.feature.seat.presentation.GoingToSiteLightNaviFragment
import com.telrinex.android.bus86.feature.seat.presentation.NaviViewModel
import com.telrinex.android.bus86.feature.seat.presentation.SeatArriveSiteAreaFragment
import com.telrinex.android.bus86.feature.seat.presentation.SeatDetailActivity
import com.telrinex.android.bus86.feature.seat.presentation.SeatOverviewFragment
import com.telrinex.android.bus86.feature.seat.presentation.SeatTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J13–J19: a trip from its detail screen through sign-in, driving and arrival to its end. */
@RunWith(RobolectricTestRunner::class)
class TripDrivingTest {
    private val t = SeatTestSupport()

    @After
    fun tearDown() = t.close()

    /** Logs in driver 1001 near the first stop of trip 70001 (departs in 30 min) and opens it. */
    private fun openTrip70001(): SeatDetailActivity {
        System.setProperty(SeatTestSupport.LOCATION, "22.98860,113.26930")
        t.login("13800138001")
        val activity = t.openTrip("70001").get()
        t.waitFor("overview") { t.fragment<SeatOverviewFragment>(activity)?.takeIf { activity.seatDetailVM.seatFlow?.value?.seatStartList != null } }
        return activity
    }

    /** The foreground service the app asked for, started as the system starts it. */
    private fun startDrivingService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = t.waitFor("driving service start") {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == DrivingService::class.java.name }
        }
        Robolectric.buildService(DrivingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun theTripShowsItsLineStopsAndPassengerCount() {
        val texts = t.texts(openTrip70001())
        assertTrue(texts.toString(), texts.containsAll(listOf("广州南站—白云机场T2", "广州南站、汉溪长隆", "白云机场T2", "签到发车", "6\n乘车人数")))
    }

    @Test
    fun moreThanAnHourBeforeDepartureTheTripCannotBeSigned() {
        t.login("13800138001")
        val activity = t.openTrip("70002").get()
        t.tap(activity, "未到签到时间")
        t.waitFor("the detail asked again") { t.server.logLines().filter { it.contains("seat_start_list") }.takeIf { it.size >= 2 } }
        assertTrue(t.viewWithText(activity, "签到发车") == null)
        assertTrue(t.server.logLines().none { it.contains("driver_sign1") })
        assertEquals(-1, t.server.state().trip("70002").signStatus())
    }

    @Test
    fun nearTheFirstStopStartingTheServiceSignsTheTripAndGuidesToTheStop() {
        val activity = openTrip70001()
        t.startService(activity)
        assertEquals(1, t.server.state().trip("70001").signStatus())
        assertTrue(activity.naviVM.naviState.value is NaviViewModel.NaviState.BDLightNavi)
        assertTrue(t.texts(activity).contains("广州南站"))
    }

    @Test
    fun theServicePostsThePositionAndInRangeTheArrivalIsConfirmedThenTheNextStopChosen() {
        val activity = openTrip70001()
        t.startService(activity)
        startDrivingService()
        t.waitFor("posted position") { t.server.logLines().firstOrNull { it.contains("driver_pos_set") } }
        t.waitFor("arrival range") { activity.seatDetailVM.drivingFlow?.value?.isArrivalRange?.takeIf { it } }

        t.tap(activity, "全部站点")
        t.tap(activity, "确认到达")
        t.tap(activity, "确认到达")
        t.waitFor("arrival area") { t.fragment<SeatArriveSiteAreaFragment>(activity) }
        assertEquals(2, t.server.state().trip("70001").arrivalStatus())

        t.tap(activity, "前往下一站")
        t.tap(activity, "确认前往")
        t.waitFor("going to the next stop") { t.server.state().trip("70001").gotoStationId().takeIf { it == "s102" } }
    }

    @Test
    fun endingEarlyAsksThenEndsTheTripAndShowsTheFinishedSheet() {
        val activity = openTrip70001()
        t.startService(activity)
        t.waitFor("more button") { activity.findViewById<View>(R.id.btn_More).takeIf { it.isShown } }.performClick()
        t.tap(activity, "提前收车")
        t.tap(activity, "确认收车")
        t.waitFor("finished sheet") { t.fragment<FinishSeatBottomSheet>(activity) }
        assertEquals(0, t.server.state().trip("70001").signStatus())
    }
}
