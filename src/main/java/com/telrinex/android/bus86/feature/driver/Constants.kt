/*
 * Fixed strings for the driver feature: a cache key, a support phone number and a form address.
 */
package com.telrinex.android.bus86.feature.driver

object Constants {
    const val CACHE_KEY_DRIVER_LOGIN_INFO = "driver_login_info"
    const val CUSTOMER_SERVICE_PHONE = "010-55550123"
    const val UPLOAD_DRIVER_PROFILE_URL = "https://forms.example/share/base/form/FORM_ID";
}
