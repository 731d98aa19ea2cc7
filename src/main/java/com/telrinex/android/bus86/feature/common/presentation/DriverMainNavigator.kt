/*
 * Driver-side navigation contract: subclasses open the main screen and finish back to the start.
 */
package com.telrinex.android.bus86.feature.common.presentation

import android.content.Context

/**
 * 司机版路由约定
 *
 * */
abstract class DriverMainNavigator : IModuleActivityNavigator {

    abstract fun navToMain(context: Context)

    abstract fun finishToStart()
}
