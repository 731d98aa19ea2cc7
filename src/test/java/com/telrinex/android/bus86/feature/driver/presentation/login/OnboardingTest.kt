package com.telrinex.android.bus86.feature.driver.presentation.login

import com.telrinex.android.bus86.ajax
import com.telrinex.android.bus86.storeLogin
import android.view.View
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentIntroBinding
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J05: the login screen starts on the page the account's status asks for: with the dashboard of a driver the server
 * marks 10 held when the session is rejected, the intro page; its login button leads to the phone page.
 * (Status 1, the register-success page, is RegisterTest's.)
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val t = LoginTestSupport()

    @After
    fun tearDown() = t.close()

    @Test
    fun aRejectedSessionOfAnAccountMarked10OpensTheIntroPage() {
        t.openLogin()
        t.closeScreens()
        t.server.state().driverByPhone("13800138001").auth_status = 10
        val dsid = t.server.storeLogin("13800138001")
        val main = t.startMain()
        t.waitFor("dashboard") { t.requests("driver_dashboard").takeIf { it > 0 } }
        t.settle()

        t.server.ajax("driver_logout", "dsid" to dsid)
        main.findViewById<View>(com.telrinex.android.feature.bus86.seat.R.id.fab_Refresh).performClick()
        val login = t.followToLogin(main)
        val intro = Bus86DriverFragmentIntroBinding.bind(t.page<IntroFragment>(login).requireView())

        intro.btnLogin.performClick()
        t.page<DriverLoginFragment>(login)
    }
}
