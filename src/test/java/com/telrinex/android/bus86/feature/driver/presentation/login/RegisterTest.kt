/*
 * Drives the registration of a phone number the server does not know, through the login activity:
 * the phone entry, the captcha dialog filled with the server's captcha for that phone, then the
 * SMS code. It then checks the register-success page, the login that AuthRepositoryImpl holds
 * afterwards, and the intents started by the page's two buttons.
 */
package com.telrinex.android.bus86.feature.driver.presentation.login

import android.content.Intent
import com.telrinex.android.bus86.feature.driver.Constants
import com.telrinex.android.bus86.feature.driver.data.AuthRepositoryImpl
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentRegisterSuccessBinding
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentSecurityVerificationBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J04 and J05: an unknown phone registers after the captcha and the SMS code; the new account's status
 * (auth_status 1) brings the register-success page, whose buttons open the documents form and dial the service.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    private val t = LoginTestSupport()

    @After
    fun tearDown() = t.close()

    @Test
    fun anUnknownPhoneRegistersAndSeesTheRegisterSuccessPage() {
        val phone = CaptchaTest.NEW_PHONE
        val login = t.openLogin()
        t.enterPhone(login, phone)
        val captcha = Bus86DriverFragmentSecurityVerificationBinding.bind(t.captchaDialog(login).requireView())
        captcha.etVerificationCode.setText(t.captcha(phone))
        captcha.btnConfirm.performClick()
        t.enterSmsCode(login, phone)

        val page = Bus86DriverFragmentRegisterSuccessBinding.bind(t.page<DriverRegisterSuccessFragment>(login).requireView())
        // The page names a new driver with a fixed prefix plus the phone's characters from index 7
        // on; for an 11-digit number such as 13800138001 that is its last four, 8001.
        t.waitFor("driver's name") { page.tvUserName.text.toString().takeIf { it == "司机" + phone.substring(7) } }
        assertFalse(login.isFinishing)
        val driverId = t.server.state().driverByPhone(phone).id
        // The held login must carry the id the server gave the new driver, so registering also
        // logs the driver in.
        assertEquals(driverId, AuthRepositoryImpl().driverLoginInfo!!.driverId)

        page.btnUploadProfile.performClick()
        // nextStartedActivity removes each intent it returns, so each wait here sees only the
        // intent started by the tap just before it.
        t.waitFor("documents form") { shadowOf(login).nextStartedActivity }.let {
            assertEquals(Constants.UPLOAD_DRIVER_PROFILE_URL, it.getStringExtra("url"))
        }
        page.tvContactCustomerService.performClick()
        t.waitFor("dialler") { shadowOf(login).nextStartedActivity }.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:${Constants.CUSTOMER_SERVICE_PHONE}", it.dataString)
        }
    }
}
