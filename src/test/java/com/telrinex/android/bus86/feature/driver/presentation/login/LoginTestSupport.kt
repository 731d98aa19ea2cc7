package com.telrinex.android.bus86.feature.driver.presentation.login

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.telrinex.android.bus86.driver.STAND_IN_SERVER
import com.telrinex.android.bus86.driver.presentation.MainActivity
import com.telrinex.android.bus86.driver.presentation.startup.StartUpActivity
import com.telrinex.android.common.base.presentation.dialogs.AgreementDialog
import com.telrinex.android.common.databinding.CommonDialogAgreementBinding
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentDriverInputSmsCodeBinding
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentDriverLoginBinding
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StubServer
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.SPUtils
import com.telrinex.android.common.utils.StorageUtils
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModelStores
import java.time.Duration

/** Shared by the login tests: the stand-in server, the app started from its launcher, the login screen's pages. */
class LoginTestSupport {
    val server: StubServer = StubServer.start(0).also { System.setProperty(STAND_IN_SERVER, it.baseUrl()) }
    private val opened = mutableListOf<ActivityController<*>>()

    init {
        // blankj's SPUtils/CacheDiskUtils and the shared view-model stores live in statics, which outlive one test (one app)
        // in Robolectric's sandbox: each test starts as a first start (no agreement answered, no stored login).
        SPUtils.getInstance().clear(true)
        StorageUtils.getUserLoginInfoCacheUtils().clear()
        shareViewModelStores.values.forEach { it.viewModelStore.clear() }
        shareViewModelStores.clear()
    }

    /** Closes the screens opened so far, as when the app is left. */
    fun closeScreens() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        // Robolectric records started activities for the whole application: what the closed screens asked for goes with them.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    }

    fun close() {
        closeScreens()
        server.stop()
        System.clearProperty(STAND_IN_SERVER)
    }

    // the pages' delays and timers run on the clock
    fun <T> waitFor(what: String, value: () -> T?): T = com.telrinex.android.bus86.waitFor(what, Duration.ofMillis(20), value = value)

    /** Lets answers that may still come arrive (half a second). */
    fun settle() = repeat(25) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }

    /** The launcher hands over to the main screen, as the app starts. */
    fun startMain(): MainActivity {
        val launcher = Robolectric.buildActivity(StartUpActivity::class.java).setup()
        val next = shadowOf(launcher.get()).nextStartedActivity
        launcher.pause().stop().destroy()
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { opened += it }.get()
    }

    /** Accepts the agreement on a first start and opens the login screen the main screen asks for. */
    fun openLogin(main: MainActivity = startMain()): LoginActivity {
        waitFor("agreement dialog") { main.supportFragmentManager.findFragmentByTag("AgreementDialogfalse") as? AgreementDialog }
            .let { CommonDialogAgreementBinding.bind(it.requireView()).btnPositive.performClick() }
        return followToLogin(main)
    }

    fun followToLogin(main: MainActivity): LoginActivity {
        val intent = waitFor("login screen") { shadowOf(main).nextStartedActivity?.takeIf { it.component != null } }
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().also { opened += it }.get()
    }

    /** The page the login screen's nav host shows, once it is of type [T] and has its view. */
    inline fun <reified T : Fragment> page(login: LoginActivity): T = waitFor(T::class.java.simpleName) {
        val host = login.supportFragmentManager.findFragmentById(androidx.navigation.fragment.R.id.nav_host_fragment_container) as? NavHostFragment
        (host?.childFragmentManager?.primaryNavigationFragment as? T)?.takeIf { it.view != null && it.isResumed }
    }

    /** Types the phone, ticks the treaty (or not) and taps next on the phone page. */
    fun enterPhone(login: LoginActivity, phone: String, treaty: Boolean = true): Bus86DriverFragmentDriverLoginBinding {
        val b = Bus86DriverFragmentDriverLoginBinding.bind(page<DriverLoginFragment>(login).requireView())
        b.etPhone.setText(phone)
        b.cbTreaty.isChecked = treaty
        waitFor("next enabled") { b.btnNextStep.isEnabled.takeIf { it } ?: phone.isBlank().takeIf { it } }
        b.btnNextStep.performClick()
        return b
    }

    /** On the SMS code page: types the code the server logged for the phone and taps verify. */
    fun enterSmsCode(login: LoginActivity, phone: String, code: String? = null): Bus86DriverFragmentDriverInputSmsCodeBinding {
        val b = Bus86DriverFragmentDriverInputSmsCodeBinding.bind(page<DriverInputSMSCodeFragment>(login).requireView())
        b.etVerifyCode.setText(code ?: waitFor("SMS code") { server.lastSmsCode(phone) })
        waitFor("verify enabled") { b.btnVerify.isEnabled.takeIf { it } }
        b.btnVerify.performClick()
        return b
    }

    /** The captcha dialog the phone page opens for a phone the server doesn't know. */
    fun captchaDialog(login: LoginActivity): SecurityVerificationFragment = waitFor("captcha dialog") {
        (page<DriverLoginFragment>(login).childFragmentManager.findFragmentByTag("SecurityVerificationFragment") as? SecurityVerificationFragment)
            ?.takeIf { it.view != null && it.isResumed }
    }

    /** The captcha answer the server drew last for the phone (its log holds it, as it does the SMS code). */
    fun captcha(phone: String): String =
        waitFor("captcha") { server.logLines().lastOrNull { it.startsWith("CAPTCHA for $phone: ") } }.substringAfter(": ")

    /** How often the server got the action (do=...). */
    fun requests(action: String): Int = server.logLines().count { it.contains("do=$action") }

    /** The destination the main screen's navigation shows. */
    fun mainDestination(main: MainActivity): Int? =
        Navigation.findNavController(main.findViewById<View>(androidx.navigation.fragment.R.id.nav_host_fragment_container)).currentDestination?.id
}
