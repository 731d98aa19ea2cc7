/*
 * Checks the push connection held by CommonService once a driver is logged in. A login is stored
 * at the StubServer, and the launcher and main screen are run with the agreement accepted. The
 * service start the app requests is then driven by hand, since Robolectric only records it. The
 * server's admin push endpoint then sends messages, and the tests assert their effects: a timed
 * banner window, spoken TTS text, a trip-changed notice, a refreshed passenger count, and the
 * server-side close on logout. Services and screens are torn down before the server so nothing
 * reconnects afterwards.
 */
package com.telrinex.android.bus86.feature.common

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.card.MaterialCardView
import com.telrinex.android.bus86.call
import com.telrinex.android.bus86.driver.STAND_IN_SERVER
import com.telrinex.android.bus86.postForm
import com.telrinex.android.bus86.storeLogin
import com.telrinex.android.bus86.waitFor
import com.telrinex.android.bus86.driver.presentation.MainActivity
import com.telrinex.android.bus86.driver.presentation.startup.StartUpActivity
import com.telrinex.android.bus86.feature.common.service.CommonService
import com.telrinex.android.bus86.feature.seat.presentation.SeatDetailActivity
import com.telrinex.android.common.base.presentation.dialogs.AgreementDialog
import com.telrinex.android.common.base.presentation.dialogs.ConfirmDialog
import com.telrinex.android.common.databinding.CommonDialogAgreementBinding
import com.telrinex.android.common.databinding.CommonDialogConfirmBinding
import com.telrinex.android.feature.bus86.common.R as CommonR
import com.telrinex.android.feature.bus86.driver.R as DriverR
import com.telrinex.android.feature.bus86.seat.R as SeatR
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatActivitySeatDetailBinding
import com.tinder.scarlet.WebSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowWindowManagerImpl
import server.StubServer
import java.time.Duration

/** J25: once logged in the app holds the push websocket; its messages reach the screen; logging out closes it. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private lateinit var server: StubServer
    /**
     * Holds controllers of any activity type (main and trip screens), which are destroyed newest
     * first.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * Nullable so a test that destroys the service itself can clear it and keep tearDown from
     * destroying it again.
     */
    private var service: ServiceController<CommonService>? = null
    /**
     * A getter, so each use fetches the application context of the current sandbox.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty(STAND_IN_SERVER, server.baseUrl())
    }

    @After
    fun tearDown() {
        // runCatching keeps a failing destroy from skipping the remaining teardown and the server
        // stop.
        runCatching { service?.destroy() }
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
        System.clearProperty(STAND_IN_SERVER)
    }

    /** The launcher, then the main screen (agreeing when asked); the service the login starts is run as Android would. */
    private fun startLoggedIn(): MainActivity {
        val launcher = Robolectric.buildActivity(StartUpActivity::class.java).setup()
        val next = shadowOf(launcher.get()).nextStartedActivity
        launcher.pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { opened += it }.get()
        // The agreement is asked once (an earlier test may have accepted it).
        val start = waitFor("push service start") {
            (main.supportFragmentManager.findFragmentByTag("AgreementDialogfalse") as? AgreementDialog)?.view?.let {
                CommonDialogAgreementBinding.bind(it).btnPositive.performClick()
            }
            shadowOf(app).nextStartedService
        }
        assertEquals(CommonService::class.java.name, start.component?.className)
        // Robolectric does not run started services on its own, so the recorded intent is used to
        // create the service and deliver one onStartCommand with flags 0 and startId 1.
        service = Robolectric.buildService(CommonService::class.java, start).create().startCommand(0, 1)
        return main
    }

    /** The in-app banner (layout bus86_common_view_notify1) among the windows the screen added. */
    private fun banner(main: MainActivity): View? =
        Shadow.extract<ShadowWindowManagerImpl>(main.windowManager).views.firstOrNull { it is MaterialCardView && it.findViewById<View>(CommonR.id.tv_Content) != null }

    @Test
    fun theLoggedInDriverGetsPushBannersAndLoggingOutClosesTheConnection() {
        val dsid = server.storeLogin("13800138001")
        val main = startLoggedIn()
        // takeIf returns null until the server lists this login's dsid among its open push
        // sessions.
        waitFor("open connection") { server.pushSessions().takeIf { dsid in it } }
        val pushVM = main.getPushViewModel()
        // Waits for the flow's current value to be the opened event; an earlier or later event
        // yields null.
        waitFor("connection opened") { pushVM.pushConnectionEventFlow.value as? WebSocket.Event.OnConnectionOpened<*> }
        val dot = main.findViewById<View>(SeatR.id.v_SocketConnectionState)
        assertEquals(View.VISIBLE, dot.visibility)
        // The connection-state dot must be visible and tinted green while the socket is open.
        assertEquals(Color.GREEN, dot.backgroundTintList?.defaultColor)

        // The endpoint answers with a JSON map whose data.sent value compares equal to 1.0, the
        // Double form of a count of one.
        assertEquals(1.0, server.call("/admin/push", "dsid" to dsid, "type" to "1", "title" to "调度通知", "content" to "请于8点前到达始发站")
            .let { (it["data"] as Map<*, *>)["sent"] })
        // Uses a 10 ms step, so polling stays well inside the banner's lifetime.
        val view = waitFor("banner", step = Duration.ofMillis(10)) { banner(main) }
        assertEquals("调度通知", view.findViewById<TextView>(CommonR.id.tv_Title).text.toString())
        assertEquals("请于8点前到达始发站", view.findViewById<TextView>(CommonR.id.tv_Content).text.toString())
        // Advances the clock to 2900 ms, when the banner is still attached. The next 100 ms brings
        // the total to 3000 ms, after which it must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertTrue(view.isAttachedToWindow)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(null, banner(main))

        server.call("/admin/push", "dsid" to dsid, "type" to "3", "tts" to "前方到站人民广场")
        // The TTS engine is the last instance Robolectric saw created; it is read after the type 3
        // message has been sent.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        waitFor("spoken text") { tts.lastSpokenText }
        assertEquals("前方到站人民广场", tts.lastSpokenText)

        main.findViewById<View>(DriverR.id.tv_Setting).performClick()
        // Waits for the settings content to be shown, then taps logout.
        waitFor("settings") { main.findViewById<View>(DriverR.id.vg_Logout) }.performClick()
        val confirm = waitFor("confirm dialog") { main.supportFragmentManager.findFragmentByTag("ConfirmDialog") as? ConfirmDialog }
        CommonDialogConfirmBinding.bind(confirm.requireView()).btnPositive.performClick()
        // Logging out must ask for CommonService to stop; Robolectric only records that request.
        val stop = waitFor("push service stop") { shadowOf(app).nextStoppedService }
        assertEquals(CommonService::class.java.name, stop.component?.className)
        // Destroyed by hand because the stop request alone does not end the service here. Clearing
        // the field keeps tearDown from destroying it again.
        service!!.destroy().also { service = null }
        // 1000 is the WebSocket normal-closure code, so the server must see an orderly close for
        // this dsid.
        waitFor("closed at the server") { server.logLines().firstOrNull { it == "push closed $dsid (1000)" } }
        assertTrue(server.pushSessions().isEmpty())
    }

    @Test
    fun aRestartedServiceHoldsOneConnectionAndShowsTheBanners() {
        val dsid = server.storeLogin("13800138001")
        val main = startLoggedIn()
        waitFor("open connection") { server.pushSessions().takeIf { dsid in it } }
        // Destroys the service and starts it again with a plain intent, rebuilding the restart
        // path.
        service!!.destroy()
        service = Robolectric.buildService(CommonService::class.java, Intent(app, CommonService::class.java)).create().startCommand(0, 1)
        // The server logs each open, so two or more open lines for the dsid mean the restarted
        // service has reconnected.
        waitFor("a new connection") { server.logLines().count { it == "push open $dsid" }.takeIf { it >= 2 } }
        // Gives the app about a second of clock, plus real sleeps, for any extra connection to
        // open before the single-session check.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        // Exactly one session, for this dsid: the old connection must not linger beside the new
        // one.
        assertEquals(listOf(dsid), server.pushSessions())
        server.call("/admin/push", "dsid" to dsid, "type" to "1", "title" to "调度通知", "content" to "请于8点前到达始发站")
        waitFor("banner", step = Duration.ofMillis(10)) { banner(main) }
    }

    @Test
    fun aTripChangedMessageNamingTheOpenTripShowsTheNoticeThere() {
        val dsid = server.storeLogin("13800138001")
        startLoggedIn()
        waitFor("open connection") { server.pushSessions().takeIf { dsid in it } }
        // The trip screen is opened on trip 70001, which the type 101 messages either name or
        // leave out.
        val detail = Robolectric.buildActivity(SeatDetailActivity::class.java,
            Intent(app, SeatDetailActivity::class.java).putExtra(SeatDetailActivity.INTENT_EXTRA_TID, "70001")).setup().also { opened += it }.get()
        val notice = { detail.supportFragmentManager.findFragmentByTag("SeatChangedNoticeFragment") }

        server.call("/admin/push", "dsid" to dsid, "type" to "101", "tid" to "70002")
        // Waits until the server has actually sent the first message, so an absent notice is not
        // just a late one.
        waitFor("pushed") { server.logLines().count { it.startsWith("push sent 101") }.takeIf { it == 1 } }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
        // A message naming only 70002 must not show the notice on trip 70001.
        assertEquals(null, notice())

        // A comma-separated tid list that includes 70001 must bring up the notice.
        server.call("/admin/push", "dsid" to dsid, "type" to "101", "tid" to "70002,70001")
        waitFor("trip-changed notice", step = Duration.ofMillis(10)) { notice() }
    }

    /** Type 100: a change to the open trip (a passenger buys an on-board ticket) refreshes the trip screen unasked. */
    @Test
    fun aTripChangeRefreshesTheOpenTrip() {
        val dsid = server.storeLogin("13800138001")
        startLoggedIn()
        waitFor("open connection") { server.pushSessions().takeIf { dsid in it } }
        // These location and notification permissions are granted before the trip screen opens.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.POST_NOTIFICATIONS")
        val detail = Robolectric.buildActivity(SeatDetailActivity::class.java,
            Intent(app, SeatDetailActivity::class.java).putExtra(SeatDetailActivity.INTENT_EXTRA_TID, "70001")).setup().also { opened += it }.get()
        // The first child of android.R.id.content is the root of the screen's inflated layout.
        val b = Bus86SeatActivitySeatDetailBinding.bind(detail.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // Only the first line of the count text is parsed. Text that is not a number gives null,
        // so waitFor keeps polling.
        val count = { b.tvPassengerCount.text.lines().first().toIntOrNull() }
        val before = waitFor("passenger count", step = Duration.ofMillis(10)) { count() }
        assertTrue(server.postForm("/pages/buy?tid=70001", "name" to "王芳").contains("购票成功"))
        waitFor("push") { server.logLines().firstOrNull { it == "push sent 100 to $dsid" } }
        // The count must rise by exactly one from the value read before the purchase; any other
        // value keeps polling until waitFor gives up.
        waitFor("refreshed count", step = Duration.ofMillis(100)) { count()?.takeIf { it == before + 1 } }
    }
}
