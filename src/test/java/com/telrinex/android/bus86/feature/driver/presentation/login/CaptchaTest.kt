/*
 * Checks the image captcha shown for a phone the server does not know. A wrong answer is refused
 * and no SMS code is issued. A redrawn captcha answered in lower case leads to the SMS page with a
 * 6-digit code. The shared LoginTestSupport holds the server and opened screens. The second test
 * swaps the server for a local HttpServer that refuses every call, to count how often the dialog
 * asks.
 */
package com.telrinex.android.bus86.feature.driver.presentation.login

import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentSecurityVerificationBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/** J03: a phone the server doesn't know passes the image captcha before an SMS code is sent. */
@RunWith(RobolectricTestRunner::class)
class CaptchaTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own support object and server.
     */
    private val t = LoginTestSupport()

    @After
    fun tearDown() = t.close()

    @Test
    fun anUnknownPhoneGetsItsSmsCodeOnlyWithTheRightCaptcha() {
        val login = t.openLogin()
        t.enterPhone(login, NEW_PHONE)
        val dialog = t.captchaDialog(login)
        val b = Bus86DriverFragmentSecurityVerificationBinding.bind(dialog.requireView())

        // Reversing the answer and appending X always yields a string of a different length, so it
        // is wrong whatever case rules the check uses.
        b.etVerificationCode.setText(t.captcha(NEW_PHONE).reversed() + "X")
        b.btnConfirm.performClick()
        t.waitFor("captcha refused") { b.tvError.text.toString().takeIf { it.contains("图形验证码错误") } }
        // A refused captcha must leave the server without any SMS code for this phone.
        assertNull(t.server.lastSmsCode(NEW_PHONE))

        b.tvChange.performClick()
        // Tapping change must make the server draw a second captcha, seen as a second log line.
        t.waitFor("a new captcha") { t.server.logLines().count { it.startsWith("CAPTCHA for $NEW_PHONE") }.takeIf { it == 2 } }
        // The lower-cased answer passing shows the captcha check ignores case.
        b.etVerificationCode.setText(t.captcha(NEW_PHONE).lowercase())
        b.btnConfirm.performClick()

        t.page<DriverInputSMSCodeFragment>(login)
        t.waitFor("dialog closed") { dialog.isAdded.takeIf { !it } }
        // The SMS code the server logged after the right captcha is 6 characters long.
        assertEquals(6, t.server.lastSmsCode(NEW_PHONE)!!.length)
    }

    @Test
    fun whileTheServerRefusesTheCaptchaItIsAskedOnceMoreAndTheErrorStays() {
        val login = t.openLogin()
        t.enterPhone(login, NEW_PHONE)
        val b = Bus86DriverFragmentSecurityVerificationBinding.bind(t.captchaDialog(login).requireView())
        // Waits until the first captcha has been drawn, so that request is finished before the
        // server goes away.
        t.captcha(NEW_PHONE)
        val port = t.server.port()
        t.server.stop()
        // In the server's place, one that refuses every call, counting them.
        val asked = AtomicInteger()
        // Binds the same port, so the app's stored base URL reaches this server instead.
        val busy = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        busy.createContext("/") { ex ->
            asked.incrementAndGet()
            // The refusal comes with HTTP 200 and the error only in the JSON body.
            val body = """{"error_code":"1006","error_message":"请求过于频繁"}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        busy.start()
        try {
            b.tvChange.performClick()
            t.waitFor("the error") { b.tvError.text.toString().takeIf { it == "请求过于频繁" } }
            t.settle()
            // Two calls: the change request plus one automatic retry, with no further asks after
            // settling.
            assertEquals(2, asked.get())
            assertEquals("请求过于频繁", b.tvError.text.toString())
        } finally {
            busy.stop(0)
        }
    }

    companion object {
        const val NEW_PHONE = "13912345678"
    }
}
