package com.telrinex.android.bus86.feature.driver.presentation.login

import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentSecurityVerificationBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J03: a phone the server doesn't know passes the image captcha before an SMS code is sent. */
@RunWith(RobolectricTestRunner::class)
class CaptchaTest {
    private val t = LoginTestSupport()

    @After
    fun tearDown() = t.close()

    @Test
    fun anUnknownPhoneGetsItsSmsCodeOnlyWithTheRightCaptcha() {
        val login = t.openLogin()
        t.enterPhone(login, NEW_PHONE)
        val dialog = t.captchaDialog(login)
        val b = Bus86DriverFragmentSecurityVerificationBinding.bind(dialog.requireView())

        b.etVerificationCode.setText(t.captcha(NEW_PHONE).reversed() + "X")
        b.btnConfirm.performClick()
        t.waitFor("captcha refused") { b.tvError.text.toString().takeIf { it.contains("图形验证码错误") } }
        assertNull(t.server.lastSmsCode(NEW_PHONE))

        b.tvChange.performClick()
        t.waitFor("a new captcha") { t.server.logLines().count { it.startsWith("CAPTCHA for $NEW_PHONE") }.takeIf { it == 2 } }
        b.etVerificationCode.setText(t.captcha(NEW_PHONE).lowercase())
        b.btnConfirm.performClick()

        t.page<DriverInputSMSCodeFragment>(login)
        t.waitFor("dialog closed") { dialog.isAdded.takeIf { !it } }
        assertEquals(6, t.server.lastSmsCode(NEW_PHONE)!!.length)
    }

    companion object {
        const val NEW_PHONE = "13912345678"
    }
}
