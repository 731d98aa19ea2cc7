/*
 * Tests the main screen of a logged-in driver under Robolectric on a phone-sized screen. Each test
 * logs in through the SeatTestSupport helper, opens the main screen as the launcher does, and
 * reads the trip list fragment through its view binding. The tests cover the calendar's marks and
 * day switching, the driving tab for persona 2, a saved session the server rejects, the profile
 * drawer, and the reminder for a trip being driven. After each test the main screens are destroyed
 * and their shared view model stores cleared before the helper closes.
 */
package com.telrinex.android.bus86.feature.seat.presentation.main

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.telrinex.android.bus86.feature.driver.data.AuthRepositoryImpl
import com.telrinex.android.bus86.driver.presentation.MainActivity
import com.telrinex.android.bus86.feature.driver.data.model.DriverLoginInfo
import com.telrinex.android.bus86.feature.driver.presentation.login.LoginActivity
import com.telrinex.android.bus86.feature.driver.presentation.profile.DriverInfoDrawerFragment
import com.telrinex.android.bus86.feature.driver.presentation.profile.DriverInfoFragment
import com.telrinex.android.bus86.feature.driver.presentation.profile.DriverSettingFragment
import com.telrinex.android.bus86.feature.seat.presentation.SeatDetailActivity
import com.telrinex.android.bus86.feature.seat.presentation.SeatDrivingAlertBottomSheetDialog
import com.telrinex.android.bus86.feature.seat.presentation.SeatTestSupport
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentDriverInfoDrawerBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate

/** J07, J08, J26: the main screen of a logged-in driver against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE_SCREEN)
class SeatMainTest {
    private val s = SeatTestSupport()

    @After
    fun tearDown() {
        // The screens are torn down before the helper is closed.
        closeMainScreens()
        s.close()
    }

    private fun marks(calendar: CalendarView): Set<String> {
        @Suppress("UNCHECKED_CAST")
        val schemes = CalendarView::class.java.getDeclaredField("schemes").apply { isAccessible = true }.get(calendar) as Map<String, Calendar>
        // Only days marked with the scheme 班 are kept. Each is taken by its Calendar string, which
        // the test compares with yyyyMMdd keys.
        return schemes.values.filter { it.scheme == "班" }.map { it.toString() }.toSet()
    }

    /**
     * Pads month and day to two digits, so the ninth day of the second month ends in 0209.
     */
    private fun LocalDate.key() = "%04d%02d%02d".format(year, monthValue, dayOfMonth)

    /** J07: today's trips on the ready page, marked days, another day, back to today, a day without trips. */
    @Test
    fun driverSeesTheDaysTripsOnTheCalendar() {
        s.login("13800138001")
        val (mainFragment, b) = s.seatMain(s.openMainScreen())
        val today = LocalDate.now()
        // Three trips are ready today. For this driver the driving tab is hidden and the completed
        // tab shows.
        s.waitFor("today's ready trips") { b.tvTabReady.text.toString().takeIf { it == "待发车(3)" } }
        assertEquals(View.GONE, b.tvTabSigned.visibility)
        assertEquals(View.VISIBLE, b.tvTabCompleted.visibility)
        s.waitFor("the ready page") { b.vp.texts().takeIf { "广州南站—白云机场T2" in it } }
        // the server's schedule from today: trips today, tomorrow and in three days
        s.waitFor("calendar marks") { marks(b.calendarView).takeIf { it.isNotEmpty() } }
        // The marked set must equal exactly today, tomorrow and three days on; no other day may be
        // marked.
        assertEquals(setOf(today, today.plusDays(1), today.plusDays(3)).map { it.key() }.toSet(), marks(b.calendarView))

        // Picking another day hides the tabs and shows the back-to-today button. The list counts
        // one trip, and that trip's time appears.
        b.calendarView.tap(today.plusDays(1))
        s.waitFor("tomorrow's trip") { b.tvSeatCount.text.toString().takeIf { it == "— 共 1 个班次 —" } }
        assertEquals(View.GONE, b.tabLayout.visibility)
        assertEquals(View.VISIBLE, b.btnGotoToday.visibility)
        s.waitFor("tomorrow's list") { b.vp.texts().takeIf { "08:30" in it } }

        // Going back to today brings the tabs back and hides the button again.
        b.btnGotoToday.performClick()
        s.waitFor("today again") { b.tabLayout.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, b.btnGotoToday.visibility)

        // The day two days on has no trips, so the pager's empty state shows.
        b.calendarView.tap(today.plusDays(2))
        s.waitFor("the empty state") { b.stateSeatViewPager.texts().takeIf { "无班次安排" in it } }
    }

    /** J07: a dispatcher also sees the driving page, with the trip being driven on it. */
    @Test
    fun dispatcherSeesTheDrivingPage() {
        // Persona 2 is the login whose main screen shows the driving tab, here with one trip on
        // it.
        s.login("13800138002", persona = 2)
        val (_, b) = s.seatMain(s.openMainScreen())
        s.waitFor("the driving tab") { b.tvTabSigned.text.toString().takeIf { it == "行车中(1)" } }
        assertEquals(View.VISIBLE, b.tvTabSigned.visibility)
    }

    /** J07: a login the server no longer knows leads to the login screen. */
    @Test
    fun anUnknownSessionAsksForTheLoginAgain() {
        // A session is saved straight into the repository that the server does not know. Opening
        // the main screen must then start the login screen.
        AuthRepositoryImpl().saveDriverLoginInfo(DriverLoginInfo("no-such-session", "1001", persona = 1))
        val main = s.openMainScreen()
        // takeIf skips intents without a component, since those name no screen.
        val login = s.waitFor("login screen") { shadowOf(main).nextStartedActivity?.takeIf { it.component != null } }
        assertEquals(LoginActivity::class.java.name, login.component?.className)
    }

    /** J08: the avatar opens the drawer with the driver's summary; its rows open the profile and settings. */
    @Test
    fun avatarOpensTheDriverDrawer() {
        s.login("13800138001")
        val main = s.openMainScreen()
        val (_, b) = s.seatMain(main)
        // The drawer is looked for in the whole window.
        val drawer = main.window.decorView.allViews().filterIsInstance<DrawerLayout>().first()
        b.ivProfilePhoto.performClick()
        // The drawer's open state only changes as its slide runs, so each poll lets the clock run
        // through settle.
        s.waitFor("open drawer") { main.window.decorView.settle(); drawer.isDrawerOpen(android.view.Gravity.START).takeIf { it } }
        val card = Bus86DriverFragmentDriverInfoDrawerBinding.bind(
            main.supportFragmentManager.fragments.filterIsInstance<DriverInfoDrawerFragment>().single().requireView()
        )
        s.waitFor("driver name") { card.tvName.text.toString().takeIf { it == "张建国" } }
        assertEquals("3次", card.tvTotalGo.text.toString())
        assertEquals("广州速达客运有限公司", card.tvCarrier.text.toString())

        val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The profile row navigates inside the nav host and also closes the drawer.
        card.vUserInfo.performClick()
        s.waitFor("profile page") { host.childFragmentManager.primaryNavigationFragment as? DriverInfoFragment }
        s.waitFor("drawer closed") { main.window.decorView.settle(); (!drawer.isDrawerOpen(android.view.Gravity.START)).takeIf { it } }
        // After popping back, the settings row is checked the same way.
        host.navController.popBackStack()
        card.tvSetting.performClick()
        s.waitFor("settings page") { host.childFragmentManager.primaryNavigationFragment as? DriverSettingFragment }
    }

    /** J26: while one of the driver's trips is being driven, the reminder shows it (its plate on the plate blue) and opens it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTripBeingDrivenShowsTheReminder() {
        // This driver has trip 70021 being driven, so the trip list shows the reminder dialog,
        // which is found by its tag.
        s.login("13800138003")
        val main = s.openMainScreen()
        val (fragment, _) = s.seatMain(main)
        val dialog = s.waitFor("driving reminder") {
            fragment.childFragmentManager.findFragmentByTag("SeatDrivingAlertBottomSheetDialog") as? SeatDrivingAlertBottomSheetDialog
        }
        val texts = s.waitFor("reminder texts") { dialog.view?.texts()?.takeIf { "广州南站—白云机场T2" in it } }
        assertTrue(texts.contains("您有正在行车中的班次"))
        // The plate view is found by id inside the dialog. Its text must be 66688, drawn on the
        // plate blue.
        val plate = dialog.requireView().allViews().first { it.id == com.telrinex.android.feature.bus86.seat.R.id.tv_CarLicenseNum }
        assertEquals("66688", (plate as android.widget.TextView).text.toString())
        assertEquals(PLATE_BLUE, plate.colourBehind())
        // The confirm button must start SeatDetailActivity with 70021 as its trip id extra.
        dialog.requireView().allViews().first { it.id == com.telrinex.android.feature.bus86.seat.R.id.btn_Confirm }.performClick()
        val detail = s.waitFor("trip screen") { shadowOf(main).nextStartedActivity?.takeIf { it.component != null } }
        assertEquals(SeatDetailActivity::class.java.name, detail.component?.className)
        assertEquals("70021", detail.getStringExtra(SeatDetailActivity.INTENT_EXTRA_TID))
    }
}
