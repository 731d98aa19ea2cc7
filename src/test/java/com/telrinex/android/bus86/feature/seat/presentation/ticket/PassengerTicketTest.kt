/*
 * Tests the passengers, tickets and filing record of started trip 70001 under Robolectric, driving
 * the screens through the SeatTestSupport helper and checking the server's ticket state. For the
 * scanning test the camera is fed a picture: film draws a QR code on a white card, writes it as a
 * PNG to a temp file, and sets ProcessCameraProvider.IMAGE_PROPERTY to that path. tearDown clears
 * the property. Scan results are checked three ways: on screen, in the text spoken aloud, and in
 * the tickets' checked flags.
 */
package com.telrinex.android.bus86.feature.seat.presentation.ticket

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.telrinex.android.bus86.feature.seat.presentation.BeiAnInfoFragment
import com.telrinex.android.bus86.feature.seat.presentation.PassengerFragment
import com.telrinex.android.bus86.feature.seat.presentation.ScanTicketFragment
import com.telrinex.android.bus86.feature.seat.presentation.SeatBuyTicketTemporarilyFragment
import com.telrinex.android.bus86.feature.seat.presentation.SeatDetailActivity
import com.telrinex.android.bus86.feature.seat.presentation.SeatTestSupport
import com.telrinex.android.feature.bus86.seat.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowTextToSpeech
import java.io.File

/** J20–J23: the trip's passengers, tickets sold on board and the filing record. */
@RunWith(RobolectricTestRunner::class)
class PassengerTicketTest {
    private val t = SeatTestSupport()

    @After
    fun tearDown() {
        t.close()
        // Clearing the property stops a later test's camera from seeing this test's frame.
        System.clearProperty(ProcessCameraProvider.IMAGE_PROPERTY)
    }

    @Test
    fun thePassengerListShowsThePassengersAManualCheckMarksOneCheckedAndTheDialCallsOne() {
        val activity = t.openTrip70001()
        t.startService(activity)
        // Tapping the passenger count opens the list.
        t.tap(activity, "6")
        t.waitFor("passenger list") { t.fragment<PassengerFragment>(activity) }
        t.waitFor("passengers") { t.viewWithText(activity, "陈晓明") }

        t.tap(activity, "联系")
        // The contact button starts a dial intent with the number as a tel: URI, not a call.
        val dial = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertTrue(dial.data.toString(), dial.data.toString().startsWith("tel:137000000"))

        t.tap(activity, "确认检票")
        // Tapped twice in a row. The server must then hold at least one checked ticket, and the
        // screen shows the checked mark.
        t.tap(activity, "确认检票")
        t.waitFor("a ticket checked at the server") { t.server.state().trip("70001").tickets.firstOrNull { it.checked } }
        t.waitFor("checked mark") { t.viewWithText(activity, "已检票") }
    }

    @Test
    fun theFilingRecordShowsContractPlateCarrierRouteAndPassengers() {
        val activity = t.openTrip70001()
        t.startService(activity)
        t.tap(activity, "查看备案")
        t.waitFor("filing record") { t.fragment<BeiAnInfoFragment>(activity) }
        // A timeout is rethrown as an AssertionError listing the texts on screen, so a failure
        // shows what the record held.
        val texts = runCatching { t.waitFor("contract number") { t.texts(activity).joinToString("|").takeIf { "GZBC202400070001" in it } } }
            .getOrElse { throw AssertionError("no contract number among ${t.texts(activity)}") }
        // The whole joined text is the failure message for each missing item.
        listOf("粤A12345", "广州速达客运有限公司", "广州南站", "白云机场T2", "陈晓明").forEach { assertTrue(texts, it in texts) }
    }

    @Test
    fun sellingATicketOnBoardShowsTheServersQrCodeAndTheSeatsLeft() {
        val activity = t.openTrip70001()
        t.startService(activity)
        t.waitFor("more button") { activity.findViewById<View>(R.id.btn_More).takeIf { it.isShown } }.performClick()
        t.tap(activity, "乘客补票")
        val sheet = t.waitFor("ticket sheet") { t.fragment<SeatBuyTicketTemporarilyFragment>(activity) }
        t.waitFor("purchase QR code") { t.server.logLines().firstOrNull { it.contains("seat_bp_qrcode") } }
        // The sheet's image only gets a drawable after the server's QR request has been answered.
        t.waitFor("QR image") { (sheet.requireView().findViewById<View>(R.id.iv_QRCode) as? ImageView)?.drawable }
        // 45 seats, 6 sold (1, 2, 5, 7, 8, 11): the count and the first free seats, the 12th cell an ellipsis.
        t.waitFor("free seats") { t.viewWithText(activity, "···") }
        val texts = t.texts(activity).joinToString("|")
        // Joining with | makes the order count. 45 − 6 gives 39 free seats, then the first eleven
        // free seat numbers, then the ellipsis cell.
        assertTrue(texts, "剩余 39 个未分配座位|03|04|06|09|10|12|13|14|15|16|17|···" in texts)
    }

    /** The camera films a white card with [text]'s QR code in the middle of the view finder. */
    private fun film(text: String) {
        // A 120×120 QR matrix is drawn black at offset (90, 160) on a 300×440 card. That centres
        // it across (90 + 120 + 90 = 300) and covers rows 160 to 279.
        val qr = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120)
        val card = Bitmap.createBitmap(300, 440, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for (x in 0 until 120) for (y in 0 until 120) if (qr[x, y]) card.setPixel(90 + x, 160 + y, Color.BLACK)
        // The temp file is deleted when the JVM exits.
        val file = File.createTempFile("frame", ".png").apply { deleteOnExit() }
        file.outputStream().use { card.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty(ProcessCameraProvider.IMAGE_PROPERTY, file.path)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scanningATicketChecksItOnceThenAnswersAlreadyCheckedAndRefusesAnotherTripsTicket() {
        val activity = t.openTrip70001()
        t.startService(activity)
        // Camera permission is granted before the scanner opens.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        // The same ticket object is asserted checked once the scan succeeds.
        val ticket = t.server.state().trip("70001").tickets.first()
        film(ticket.qrData())
        t.waitFor("more button") { activity.findViewById<View>(R.id.btn_More).takeIf { it.isShown } }.performClick()
        // Frames at a display's pace: the scanner lays its banner out again after every layout.
        ShadowChoreographer.setPaused(true)
        t.tap(activity, "扫码检票")
        t.waitFor("checked") { t.viewWithText(activity, "检票成功") }
        assertTrue(ticket.checked)
        // The camera keeps filming the same ticket.
        val again = "${ticket.name} ${ticket.seat}号座 已检票"
        t.waitFor("already checked") { t.viewWithText(activity, again) }
        // Filming a ticket of trip 70002 must be refused.
        film(t.server.state().trip("70002").tickets.first().qrData())
        val refused = t.waitFor("refused") { t.texts(activity).firstOrNull { it.startsWith("非本班次车票") } }
        val spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList
        // Each of the three results must also have been spoken.
        assertTrue("$spoken", spoken.containsAll(listOf("检票成功", again, refused)))

        // The scanner's view made again (as when the scanner comes back from the back stack) films too.
        val next = t.server.state().trip("70001").tickets[1]
        film(next.qrData())
        val scanner = t.fragment<ScanTicketFragment>(activity)!!
        // Detaching and attaching with commitNow destroys and remakes the fragment's view at once,
        // without a back-stack entry.
        activity.supportFragmentManager.beginTransaction().detach(scanner).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(scanner).commitNow()
        t.waitFor("checked with the new view") { t.viewWithText(activity, "检票成功") }
        // The second ticket must be checked through the remade view.
        assertTrue(next.checked)
    }
}
