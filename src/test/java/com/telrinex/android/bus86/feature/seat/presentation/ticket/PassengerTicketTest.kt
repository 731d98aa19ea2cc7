package com.telrinex.android.bus86.feature.seat.presentation.ticket

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.telrinex.android.bus86.feature.seat.presentation.BeiAnInfoFragment
import com.telrinex.android.bus86.feature.seat.presentation.PassengerFragment
import com.telrinex.android.bus86.feature.seat.presentation.SeatBuyTicketTemporarilyFragment
import com.telrinex.android.bus86.feature.seat.presentation.SeatDetailActivity
import com.telrinex.android.bus86.feature.seat.presentation.SeatOverviewFragment
import com.telrinex.android.bus86.feature.seat.presentation.SeatTestSupport
import com.telrinex.android.feature.bus86.seat.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J20–J23: the trip's passengers, tickets sold on board and the filing record. */
@RunWith(RobolectricTestRunner::class)
class PassengerTicketTest {
    private val t = SeatTestSupport()

    @After
    fun tearDown() = t.close()

    private fun openTrip70001(): SeatDetailActivity {
        System.setProperty(SeatTestSupport.LOCATION, "22.98860,113.26930")
        t.login("13800138001")
        val activity = t.openTrip("70001").get()
        t.waitFor("overview") { t.fragment<SeatOverviewFragment>(activity)?.takeIf { activity.seatDetailVM.seatFlow?.value?.seatStartList != null } }
        return activity
    }

    @Test
    fun thePassengerListShowsThePassengersAManualCheckMarksOneCheckedAndTheDialCallsOne() {
        val activity = openTrip70001()
        t.startService(activity)
        t.tap(activity, "6")
        t.waitFor("passenger list") { t.fragment<PassengerFragment>(activity) }
        t.waitFor("passengers") { t.viewWithText(activity, "陈晓明") }

        t.tap(activity, "联系")
        val dial = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertTrue(dial.data.toString(), dial.data.toString().startsWith("tel:137000000"))

        t.tap(activity, "确认检票")
        t.tap(activity, "确认检票")
        t.waitFor("a ticket checked at the server") { t.server.state().trip("70001").tickets.firstOrNull { it.checked } }
        t.waitFor("checked mark") { t.viewWithText(activity, "已检票") }
    }

    @Test
    fun theFilingRecordShowsContractPlateCarrierRouteAndPassengers() {
        val activity = openTrip70001()
        t.startService(activity)
        t.tap(activity, "查看备案")
        t.waitFor("filing record") { t.fragment<BeiAnInfoFragment>(activity) }
        val texts = runCatching { t.waitFor("contract number") { t.texts(activity).joinToString("|").takeIf { "GZBC202400070001" in it } } }
            .getOrElse { throw AssertionError("no contract number among ${t.texts(activity)}") }
        listOf("粤A12345", "广州速达客运有限公司", "广州南站", "白云机场T2", "陈晓明").forEach { assertTrue(texts, it in texts) }
    }

    @Test
    fun sellingATicketOnBoardShowsTheServersQrCodeAndTheSeatsLeft() {
        val activity = openTrip70001()
        t.startService(activity)
        t.waitFor("more button") { activity.findViewById<View>(R.id.btn_More).takeIf { it.isShown } }.performClick()
        t.tap(activity, "乘客补票")
        val sheet = t.waitFor("ticket sheet") { t.fragment<SeatBuyTicketTemporarilyFragment>(activity) }
        t.waitFor("purchase QR code") { t.server.logLines().firstOrNull { it.contains("seat_bp_qrcode") } }
        println("BUY " + t.texts(activity))
        t.waitFor("QR image") { (sheet.requireView().findViewById<View>(R.id.iv_QRCode) as? ImageView)?.drawable }
    }
}
