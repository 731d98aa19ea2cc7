package com.telrinex.android.bus86.driver.presentation

import com.telrinex.android.bus86.feature.common.presentation.AuthFragmentActivity

/**
 * The main screen's base: an [AuthFragmentActivity], so the fragments it hosts (the start-up check) send the
 * login through it.
 */
abstract class DriverMainCompatActivity : AuthFragmentActivity()
