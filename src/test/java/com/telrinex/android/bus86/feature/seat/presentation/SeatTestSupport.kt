package com.telrinex.android.bus86.feature.seat.presentation

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.telrinex.android.bus86.driver.STAND_IN_SERVER
import com.telrinex.android.bus86.storeLogin
import com.telrinex.android.bus86.driver.presentation.MainActivity
import com.telrinex.android.bus86.driver.presentation.startup.StartUpActivity
import com.telrinex.android.common.base.presentation.dialogs.AgreementDialog
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModelStores
import com.telrinex.android.common.databinding.CommonDialogAgreementBinding
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentSeatOverviewBinding
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StubServer
import java.time.Duration

/** Shared by the trip tests: the stand-in server, a stored login and the trip screen as the list opens it. */
class SeatTestSupport {
    val server: StubServer = StubServer.start(0).also { System.setProperty(STAND_IN_SERVER, it.baseUrl()) }
    private val opened = mutableListOf<ActivityController<*>>()

    fun close() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
        System.clearProperty(STAND_IN_SERVER)
        System.clearProperty(LOCATION)
    }

    /** Logs in at the server by SMS code and stores the answer as AuthRepositoryImpl saves a login. */
    fun login(phone: String, persona: Int = 1) {
        server.storeLogin(phone, persona)
    }

    /**
     * Starts the app at its launcher, accepts the agreement and waits for the trip list, which the trip
     * screen shares its view model with; then opens the trip screen with the tid as the list does.
     */
    fun openTrip(tid: String): ActivityController<SeatDetailActivity> {
        val launcher = Robolectric.buildActivity(StartUpActivity::class.java).setup().also { opened += it }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher.get()).nextStartedActivity).setup().also { opened += it }
        // The agreement is asked once per process start.
        val first = waitFor("agreement dialog or trip list") {
            main.get().supportFragmentManager.findFragmentByTag("AgreementDialogfalse") ?: shareViewModelStores["seat_main"]
        }
        if (first is AgreementDialog) CommonDialogAgreementBinding.bind(first.requireView()).btnPositive.performClick()
        waitFor("trip list") { shareViewModelStores["seat_main"] }
        // The driver has granted location and notifications.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.POST_NOTIFICATIONS"
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), SeatDetailActivity::class.java)
            .putExtra(SeatDetailActivity.INTENT_EXTRA_TID, tid)
        return Robolectric.buildActivity(SeatDetailActivity::class.java, intent).setup().also { opened += it }
    }

    /** Logs in driver 1001 at [at] (by default near the first stop of trip 70001, which departs in 30 min) and opens that trip. */
    fun openTrip70001(at: String = "22.98860,113.26930"): SeatDetailActivity {
        System.setProperty(LOCATION, at)
        login("13800138001")
        val activity = openTrip("70001").get()
        waitFor("overview") { fragment<SeatOverviewFragment>(activity)?.takeIf { activity.seatDetailVM.seatFlow?.value?.seatStartList != null } }
        return activity
    }

    /** Starts the service as the driver does: 签到发车, then 开始服务 on the sheet; waits for the guidance. */
    fun startService(activity: SeatDetailActivity) {
        val overview = fragment<SeatOverviewFragment>(activity)!!
        Bus86SeatFragmentSeatOverviewBinding.bind(overview.requireView()).bottomSheetSeatInfo.btnStartService.performClick()
        waitFor("start sheet") { fragment<StartDrivingServiceBottomSheetDialog>(activity) }.binding.btnStartService.performClick()
        waitFor("light navigation") { fragment<GoingToSiteLightNaviFragment>(activity) }
    }

    // The app's timers run on the main looper's clock: each round lets 50 ms of it pass.
    fun <T> waitFor(what: String, value: () -> T?): T = com.telrinex.android.bus86.waitFor(what, Duration.ofMillis(50), value = value)

    /** Every fragment of the activity, nested ones included. */
    fun fragments(activity: FragmentActivity): List<Fragment> {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager)
    }

    inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T? = fragments(activity).filterIsInstance<T>().firstOrNull()

    /** The screen's and its open dialogs' views. */
    fun roots(activity: FragmentActivity): List<View> = listOf(activity.window.decorView) +
        fragments(activity).filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }

    /** The shown view whose text (or first line) is [text] (searched in the dialogs first), or null. */
    fun viewWithText(activity: FragmentActivity, text: String): View? {
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && (v.text.toString() == text || v.text.startsWith("$text\n")) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return roots(activity).reversed().firstNotNullOfOrNull { find(it) }
    }

    /** Waits for the text on screen and taps it (its nearest clickable view), as the driver does. */
    fun tap(activity: FragmentActivity, text: String) {
        var view = runCatching { waitFor("\"$text\" on screen") { viewWithText(activity, text) } }
            .getOrElse { throw AssertionError("no \"$text\" among ${texts(activity)}") }
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }

    /** Every shown text, for assertions on what the screen says. */
    fun texts(activity: FragmentActivity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        roots(activity).forEach(::walk)
        return out
    }

    companion object {
        const val LOCATION = "bus86.location"
    }
}
