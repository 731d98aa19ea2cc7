/*
 * Checks that a login written straight into storage survives a fresh start of the main screen. It
 * then checks that once the server has logged that session out, the next start ends on the login
 * screen with the login cleared. The first openLogin and closeScreens answer the agreement before
 * the stored login is used.
 */
package com.telrinex.android.bus86.feature.driver.presentation.login

import com.telrinex.android.bus86.ajax
import com.telrinex.android.bus86.storeLogin
import com.telrinex.android.bus86.feature.driver.data.AuthRepositoryImpl
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J06: a stored login stays across starts; a session the server no longer knows ("8684") brings the login screen back. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val t = LoginTestSupport()

    @After
    fun tearDown() = t.close()

    @Test
    fun aStoredLoginStaysUntilTheServerRejectsTheSession() {
        t.openLogin()                                   // first start: agreement answered, login screen shown
        t.closeScreens()
        val dsid = t.server.storeLogin("13800138001")

        val later = t.startMain()
        // The start-up fragment is the gate; any other destination means the main screen got past
        // it.
        t.waitFor("main screen past the gate") {
            t.mainDestination(later)?.takeIf { it != com.telrinex.android.bus86.driver.R.id.startUpFragment }
        }
        t.settle()
        // Drains every intent the main screen started, so a login screen opened at any point is
        // found.
        val started = generateSequence { shadowOf(later).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(started.contains(LoginActivity::class.java.name))

        t.closeScreens()
        t.server.ajax("driver_logout", "dsid" to dsid)         // the session ends elsewhere
        val again = t.startMain()
        t.followToLogin(again)
        // The server logs each answer's code; 8684 is what it returned for the logged-out session.
        assertTrue(t.server.logLines().any { it.endsWith("code=8684") })
        assertNull(AuthRepositoryImpl().driverLoginInfo)
    }
}
