/*
 * Checks the phone-and-SMS login through LoginTestSupport. A driver with one persona logs in and
 * the main screen moves past its start-up destination. A two-persona phone first picks a persona.
 * A wrong code is refused twice and leaves nothing stored. Invalid phone entries never reach the
 * server, and asking for a second code at once shows the countdown. SMS codes are read from the
 * server's log, and the login result is read back through AuthRepositoryImpl.
 */
package com.telrinex.android.bus86.feature.driver.presentation.login

import com.telrinex.android.bus86.feature.driver.data.AuthRepositoryImpl
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentDriverInputSmsCodeBinding
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentSelectPersonaBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J02: a driver logs in with phone and SMS code (read from the stand-in server's log); the checks on the way. */
@RunWith(RobolectricTestRunner::class)
class LoginByPhoneTest {
    private val t = LoginTestSupport()

    @After
    fun tearDown() = t.close()

    @Test
    fun aDriverWithOnePersonaLogsInWithTheSmsCode() {
        // The main screen is kept, so its navigation can be checked after the login screen closes.
        val main = t.startMain()
        val login = t.openLogin(main)
        t.enterPhone(login, "13800138001")
        t.enterSmsCode(login, "13800138001")

        t.waitFor("login screen closing") { login.isFinishing.takeIf { it } }
        // The dsid comes from the stored login and must match the one the server logged for
        // persona 1.
        val dsid = AuthRepositoryImpl().driverLoginInfo!!.dsid
        assertTrue(t.server.logLines().contains("LOGIN 13800138001 persona 1 dsid $dsid"))
        t.waitFor("main screen past the gate") {
            // takeIf gives null while the main screen still shows startUpFragment, so waiting ends
            // only once it has moved on.
            t.mainDestination(main)?.takeIf { it != com.telrinex.android.bus86.driver.R.id.startUpFragment }
        }
    }

    @Test
    fun withTwoPersonasTheDriverPicksOneFirst() {
        val login = t.openLogin()
        t.enterPhone(login, "13800138002")
        val page = Bus86DriverFragmentSelectPersonaBinding.bind(t.page<SelectPersonaFragment>(login).requireView())
        t.waitFor("two personas") { page.vgPersonaList.takeIf { it.childCount == 2 } }
        page.vgPersonaList.getChildAt(1).performClick()   // 调度
        // Next is only enabled once a persona is picked; the second entry in the list is chosen.
        t.waitFor("persona chosen") { page.btnNextStep.takeIf { it.isEnabled } }.performClick()
        t.enterSmsCode(login, "13800138002")

        t.waitFor("login screen closing") { login.isFinishing.takeIf { it } }
        // The stored login records the chosen persona, which is 2 for the second entry.
        assertEquals(2, AuthRepositoryImpl().driverLoginInfo!!.persona)
    }

    @Test
    fun aWrongSmsCodeIsRefusedAndTheCodePageStays() {
        val login = t.openLogin()
        t.enterPhone(login, "13800138001")
        val right = t.waitFor("SMS code") { t.server.lastSmsCode("13800138001") }
        // Picks whichever of the two fixed codes differs from the real one, so the typed code is
        // always wrong.
        val page = t.enterSmsCode(login, "13800138001", code = if (right == "000000") "111111" else "000000")

        // The server log line for the login call must end with error code 1002.
        t.waitFor("refusal") { t.server.logLines().lastOrNull { it.contains("do=driver_login_phone") && it.endsWith("code=1002") } }
        t.waitFor("verify enabled again") { page.btnVerify.isEnabled.takeIf { it } }
        // The retry sends the typed code again.
        page.btnVerify.performClick()
        // Exactly two login calls, both ending in code=1002: the retry must not pass either.
        t.waitFor("second refusal") { t.server.logLines().filter { it.contains("do=driver_login_phone") }.takeIf { it.size == 2 } }
            .forEach { assertTrue(it, it.endsWith("code=1002")) }
        assertFalse(login.isFinishing)
        // After a refused code, no login is stored.
        assertNull(AuthRepositoryImpl().driverLoginInfo)
        t.page<DriverInputSMSCodeFragment>(login)
    }

    @Test
    fun anEmptyOrMalformedPhoneOrAnUntickedTreatyIsStoppedBeforeTheServer() {
        val login = t.openLogin()
        // An empty phone never enables next, so enterPhone's wait ends on the blank phone instead.
        val page = t.enterPhone(login, "")
        assertFalse(page.btnNextStep.isEnabled)
        // A 10-digit number, a number starting with 2, and an unticked treaty are each tried; none
        // may send a request.
        t.enterPhone(login, "1380013800")
        t.enterPhone(login, "23800138001")
        t.enterPhone(login, "13800138001", treaty = false)
        t.settle()

        // Zero persona lookups reached the server, and the login screen is still on the phone
        // page.
        assertEquals(0, t.requests("driver_persona_by_phone"))
        t.page<DriverLoginFragment>(login)
    }

    @Test
    fun askingForASecondCodeAtOnceShowsTheCountdown() {
        val login = t.openLogin()
        t.enterPhone(login, "13800138001")
        t.page<DriverInputSMSCodeFragment>(login)
        // Back returns to the phone page, so the same number can request a code again right away.
        login.onBackPressedDispatcher.onBackPressed()
        t.page<DriverLoginFragment>(login)
        t.enterPhone(login, "13800138001")

        // The server refuses the second code request for this phone with code -1.
        t.waitFor("refusal") { t.server.logLines().lastOrNull { it.contains("do=user_active_1") && it.endsWith("code=-1") } }
        val again = Bus86DriverFragmentDriverInputSmsCodeBinding.bind(t.page<DriverInputSMSCodeFragment>(login).requireView())
        val text = t.waitFor("countdown") { again.btnRequestSMS.text.toString().takeIf { it.contains("s 后可重新请求") } }
        // The countdown reads between 50 and 60 seconds, depending on how much time has passed
        // since the first code was sent.
        assertTrue(text, Regex("没有收到验证码？(\\d+)s").find(text)!!.groupValues[1].toInt() in 50..60)
        assertFalse(again.btnRequestSMS.isEnabled)
        // Only the first request produced an SMS.
        assertEquals(1, t.server.logLines().count { it.startsWith("SMS to 13800138001") })
    }
}
