/*
 * Implements the driver app's navigation hooks: opening the main screen from a given context, and
 * resetting the app back to the startup screen.
 */
package com.telrinex.android.bus86.driver.presentation

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.telrinex.android.bus86.driver.presentation.startup.StartUpActivity
import com.telrinex.android.bus86.feature.common.presentation.DriverMainNavigator
import javax.inject.Inject

class DriverMainNavigatorImpl
@Inject
constructor() : DriverMainNavigator() {

    override fun navToMain(context: Context) {
        ActivityUtils.startActivity(Intent(context, MainActivity::class.java))
    }

    override fun finishToStart() {
        // Every open activity is finished before startup is launched, so the startup screen is
        // left as the only screen and back cannot return to earlier ones.
        ActivityUtils.finishAllActivities()
        ActivityUtils.startActivity(StartUpActivity::class.java)
    }
}
