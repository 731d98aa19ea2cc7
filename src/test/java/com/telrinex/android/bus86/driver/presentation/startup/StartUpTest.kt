/*
 * Checks the first-start agreement flow. The launcher must hand over to MainActivity and finish
 * itself. Accepting the agreement dialog leads to the login screen, and a second start only makes
 * the server's quick agreement call without showing the dialog. Declining twice finishes the main
 * screen. Each test gets its own StubServer, whose URL is set in STAND_IN_SERVER before any screen
 * is built. Every MainActivity controller is tracked in opened, so tearDown can destroy it before
 * the server stops.
 */
package com.telrinex.android.bus86.driver.presentation.startup

import android.os.Looper
import com.telrinex.android.bus86.driver.STAND_IN_SERVER
import com.telrinex.android.bus86.driver.presentation.MainActivity
import com.telrinex.android.bus86.feature.driver.presentation.login.LoginActivity
import com.telrinex.android.common.base.presentation.dialogs.AgreementDialog
import com.telrinex.android.common.databinding.CommonDialogAgreementBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StubServer

/** J01: the first start asks for the agreement the server returns; the answer decides what comes next. */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Port 0 is passed for every test, so no test depends on a fixed port.
        server = StubServer.start(0)
        System.setProperty(STAND_IN_SERVER, server.baseUrl())
    }

    /** Main screens still open; closed after each test, as the app's shared view models live as long as their screens. */
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() {
        // Screens are destroyed before the server stops, so they do not keep calling a server that
        // is gone.
        opened.forEach { it.pause().stop().destroy() }
        server.stop()
        System.clearProperty(STAND_IN_SERVER)
    }

    /**
     * Polls the shared helper for up to 300 rounds. It returns the first non-null value, so
     * callers turn "not yet" into null.
     */
    private fun <T> waitFor(what: String, value: () -> T?): T = com.telrinex.android.bus86.waitFor(what, rounds = 300, value = value)

    /** The launcher opens the main screen and closes; the main screen is started from its intent. */
    private fun startApp(): ActivityController<MainActivity> {
        val launcher = Robolectric.buildActivity(StartUpActivity::class.java).setup()
        // Reading nextStartedActivity consumes it, so the launcher's intent is taken exactly once
        // per start.
        val next = shadowOf(launcher.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(launcher.get().isFinishing)
        launcher.pause().stop().destroy()
        // The main screen is built from the launcher's own intent, so any extras the launcher set
        // reach it.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { opened += it }
    }

    private fun agreementDialog(main: MainActivity, askAgain: Boolean): CommonDialogAgreementBinding {
        // The tag is "AgreementDialog" followed by the flag: the first ask is tagged
        // "AgreementDialogfalse" and the ask-again dialog "AgreementDialogtrue".
        val dialog = waitFor("agreement dialog") {
            main.supportFragmentManager.findFragmentByTag("AgreementDialog$askAgain") as? AgreementDialog
        }
        // The binding is taken over the dialog fragment's existing view; requireView throws if
        // that view was never created.
        return CommonDialogAgreementBinding.bind(dialog.requireView())
    }

    @Test
    fun acceptingTheServersAgreementLeadsToTheLoginAndIsNotAskedAgain() {
        val app = startApp()
        val main = app.get()
        val binding = agreementDialog(main, askAgain = false)
        // Checks that the dialog body carries text from the agreement the server returned.
        assertTrue(binding.tvContent.text.contains("隐私政策"))

        binding.btnPositive.performClick()
        // Polls until the main screen starts another activity after the accept click.
        val login = waitFor("login screen") { shadowOf(main).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, login.component?.className)

        // Removed from opened before destroying it here, so tearDown does not destroy the same
        // controller a second time.
        opened.remove(app)
        app.pause().stop().destroy()
        // The second start runs in the same sandbox, so the accepted answer persists from the
        // first start.
        val again = startApp().get()
        // Once accepted, the main screen only makes the server's quick agreement call, as seen in
        // the server log.
        waitFor("quick agreement check") { server.logLines().firstOrNull { it.contains("agreement quick call") } }
        waitFor("login screen") { shadowOf(again).nextStartedActivity }
        // Only the first-ask tag is checked: no agreement dialog is added on the repeat start.
        assertNull(again.supportFragmentManager.findFragmentByTag("AgreementDialogfalse"))
    }

    @Test
    fun decliningTwiceClosesTheApp() {
        val main = startApp().get()
        // Declining the first ask does not close anything; it opens the ask-again dialog, tagged
        // with true.
        agreementDialog(main, askAgain = false).btnNegative.performClick()
        val askAgain = agreementDialog(main, askAgain = true)
        assertEquals("退出应用", askAgain.btnNegative.text.toString())
        askAgain.btnNegative.performClick()
        // takeIf turns false into null, so waitFor keeps polling until the activity is finishing.
        waitFor("the app closing") { main.isFinishing.takeIf { it } }
    }
}
