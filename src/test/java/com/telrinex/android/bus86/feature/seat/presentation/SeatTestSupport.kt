package com.telrinex.android.bus86.feature.seat.presentation

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.telrinex.android.bus86.driver.STAND_IN_SERVER
import com.telrinex.android.bus86.feature.driver.data.AuthRepositoryImpl
import com.telrinex.android.bus86.feature.driver.data.model.DriverLoginInfo
import com.telrinex.android.bus86.driver.presentation.MainActivity
import com.telrinex.android.bus86.driver.presentation.startup.StartUpActivity
import com.telrinex.android.common.base.presentation.dialogs.AgreementDialog
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModelStores
import com.telrinex.android.common.databinding.CommonDialogAgreementBinding
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StubServer
import java.net.HttpURLConnection
import java.time.Duration
import java.net.URL
import java.net.URLEncoder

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
        post("user_active_1", "telephone" to phone)
        val data = post("driver_login_phone", "telephone" to phone, "telephonecode" to server.lastSmsCode(phone)!!, "persona" to "$persona")
        AuthRepositoryImpl().saveDriverLoginInfo(
            DriverLoginInfo(data["dsid"] as String, data["driver_id"] as String, persona = persona)
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun post(action: String, vararg params: Pair<String, String>): Map<String, Any?> {
        val c = URL("${server.baseUrl()}/ajax.php?do=$action").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { out -> out.write(params.joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v, "UTF-8")}" }.toByteArray()) }
        val body = c.inputStream.use { it.readBytes().decodeToString() }
        val envelope = Moshi.Builder().build().adapter(Map::class.java).fromJson(body) as Map<String, Any?>
        return envelope["data"] as Map<String, Any?>
    }

    /**
     * Starts the app at its launcher, accepts the agreement and waits for the trip list, which the trip
     * screen shares its view model with; then opens the trip screen with the tid as the list does.
     */
    fun openTrip(tid: String): ActivityController<SeatDetailActivity> {
        val launcher = Robolectric.buildActivity(StartUpActivity::class.java).setup().also { opened += it }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher.get()).nextStartedActivity).setup().also { opened += it }
        val agreement = waitFor("agreement dialog") { main.get().supportFragmentManager.findFragmentByTag("AgreementDialogfalse") as? AgreementDialog }
        CommonDialogAgreementBinding.bind(agreement.requireView()).btnPositive.performClick()
        waitFor("trip list") { shareViewModelStores["seat_main"] }
        // The driver has granted location and notifications.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.POST_NOTIFICATIONS"
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), SeatDetailActivity::class.java)
            .putExtra(SeatDetailActivity.INTENT_EXTRA_TID, tid)
        return Robolectric.buildActivity(SeatDetailActivity::class.java, intent).setup().also { opened += it }
    }

    fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(400) {
            // The app's timers run on the main looper's clock: each round lets 50 ms of it pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    companion object {
        const val LOCATION = "bus86.location"
    }
}
