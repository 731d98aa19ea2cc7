/*
 * Registers the common push-message strategies as early as possible during app start. onCreate
 * receives the Application, and because this class is not built by Hilt, it pulls the
 * PushServiceProvider through a Hilt entry point. It then registers a notification strategy and a
 * TTS strategy on that provider.
 */
package com.telrinex.android.bus86.feature.common

import android.app.Application
import com.velmelia.bootstrap.annotation.BootStrapApp
import com.velmelia.bootstrap.bridge.BootStrapProxy
import com.blankj.utilcode.util.LogUtils
import com.telrinex.android.bus86.feature.common.data.model.PushMsgNotify1Strategy
import com.telrinex.android.bus86.feature.common.data.model.PushMsgTTS1Strategy
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider
import com.telrinex.android.common.base.BaseApp
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * - 若模块希望在App初始化时能够尽早执行某些操作时，可继承此类
 */
@BootStrapApp(
    name = "Bus86Common"
)
class Bus86CommonBootStrap : BootStrapProxy() {

    override fun onCreate(application: Application) {
        // 初始化操作
        if (application is BaseApp) {
            LogUtils.d("Bus86CommonBootStrap")

            val entryPoint =
                EntryPointAccessors.fromApplication(
                    application,
                    Bus86CommonBootStrapEntryPoint::class.java
                )
            // The provider is looked up twice, but the binding is a SingletonComponent singleton,
            // so both strategies land on one instance.
            entryPoint.commonServiceProvider()
                .registerPushMessageStrategy(PushMsgNotify1Strategy())

            entryPoint.commonServiceProvider()
                .registerPushMessageStrategy(PushMsgTTS1Strategy())
        }
    }

    /**
     * This entry point gives code outside Hilt injection access to the singleton graph, for use
     * with EntryPointAccessors.fromApplication.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Bus86CommonBootStrapEntryPoint {
        fun commonServiceProvider(): PushServiceProvider
    }
}
