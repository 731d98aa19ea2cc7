/*
 * Registers two push-message strategies with the shared push service when onCreate runs with the
 * Application. A Hilt entry point fetches the singleton-scoped PushServiceProvider from the
 * application's component. The type 100 strategy is then handed to that provider, followed by the
 * type 101 strategy.
 */
package com.telrinex.android.bus86.feature.seat

import android.app.Application
import com.velmelia.bootstrap.annotation.BootStrapApp
import com.velmelia.bootstrap.bridge.BootStrapProxy
import com.blankj.utilcode.util.LogUtils
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider
import com.telrinex.android.bus86.feature.seat.data.model.PushMsgType100Strategy
import com.telrinex.android.bus86.feature.seat.data.model.PushMsgType101Strategy
import com.telrinex.android.common.base.BaseApp
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@BootStrapApp(name = "SeatFeature")
class SeatBootStrap : BootStrapProxy() {

    override fun onCreate(application: Application) {
        // Only a BaseApp is used to reach the entry point; any other Application type skips
        // registration without logging or failing.
        if (application is BaseApp) {
            LogUtils.d("SeatBootStrap")
            val entryPoint =
                EntryPointAccessors.fromApplication(
                    application,
                    SeatBootStrapEntryPoint::class.java,
                )
            // The provider is looked up again for each registration, and type 100 is registered
            // before type 101.
            entryPoint
                .commonServiceProvider()
                .registerPushMessageStrategy(PushMsgType100Strategy())
            entryPoint
                .commonServiceProvider()
                .registerPushMessageStrategy(PushMsgType101Strategy())
        }
    }

    /**
     * Lets this class, which has no injected fields, pull the provider from the singleton
     * component on demand.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SeatBootStrapEntryPoint {
        fun commonServiceProvider(): PushServiceProvider
    }
}
